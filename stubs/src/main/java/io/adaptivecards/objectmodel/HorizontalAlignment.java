// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a text block's "horizontalAlignment".
package io.adaptivecards.objectmodel;

public enum HorizontalAlignment {
    Left, Center, Right
}
