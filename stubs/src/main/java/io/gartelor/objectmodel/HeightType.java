// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: an element's "height".
package io.gartelor.objectmodel;

public enum HeightType {
    Auto, Stretch
}
