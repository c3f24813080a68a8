// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: how action buttons line up.
package io.adaptivecards.objectmodel;

public enum ActionAlignment {
    Left, Center, Right, Stretch
}
