// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: a text block's "horizontalAlignment".
package io.gartelor.objectmodel;

public enum HorizontalAlignment {
    Left, Center, Right
}
