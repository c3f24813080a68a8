// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: whether action buttons stack or sit in a row.
package io.adaptivecards.objectmodel;

public enum ActionsOrientation {
    Vertical, Horizontal
}
