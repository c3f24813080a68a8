// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: a text block's "size".
package io.gartelor.objectmodel;

public enum TextSize {
    Small, Default, Medium, Large, ExtraLarge
}
