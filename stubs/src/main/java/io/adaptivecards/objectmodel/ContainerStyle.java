// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the palette a container draws its text with.
package io.adaptivecards.objectmodel;

public enum ContainerStyle {
    Default, Emphasis
}
