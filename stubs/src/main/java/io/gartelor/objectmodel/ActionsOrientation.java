// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: whether action buttons stack or sit in a row.
package io.gartelor.objectmodel;

public enum ActionsOrientation {
    Vertical, Horizontal
}
