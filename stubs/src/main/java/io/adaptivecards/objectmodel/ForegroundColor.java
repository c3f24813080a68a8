// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the named text colours of a host config.
package io.adaptivecards.objectmodel;

public enum ForegroundColor {
    Default, Dark, Light, Accent, Good, Warning, Attention
}
