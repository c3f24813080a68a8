// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a text block's "weight".
package io.adaptivecards.objectmodel;

public enum TextWeight {
    Lighter, Default, Bolder
}
