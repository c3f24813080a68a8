// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: a text block's "weight".
package io.gartelor.objectmodel;

public enum TextWeight {
    Lighter, Default, Bolder
}
