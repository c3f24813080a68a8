// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: how action buttons line up.
package io.gartelor.objectmodel;

public enum ActionAlignment {
    Left, Center, Right, Stretch
}
