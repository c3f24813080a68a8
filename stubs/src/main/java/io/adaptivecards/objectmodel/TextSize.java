// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a text block's "size".
package io.adaptivecards.objectmodel;

public enum TextSize {
    Small, Default, Medium, Large, ExtraLarge
}
