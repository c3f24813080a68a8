// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: an element's "spacing" above it.
package io.adaptivecards.objectmodel;

public enum Spacing {
    Default, None, Small, Medium, Large, ExtraLarge, Padding
}
