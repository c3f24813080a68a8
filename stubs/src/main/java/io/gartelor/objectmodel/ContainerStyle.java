// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: the palette a container draws its text with.
package io.gartelor.objectmodel;

public enum ContainerStyle {
    Default, Emphasis
}
