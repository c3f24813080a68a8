// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: an element's "height".
package io.adaptivecards.objectmodel;

public enum HeightType {
    Auto, Stretch
}
