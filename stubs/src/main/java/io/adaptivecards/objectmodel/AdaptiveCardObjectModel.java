// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: static helpers of the object model.
package io.adaptivecards.objectmodel;

public final class AdaptiveCardObjectModel {
    private AdaptiveCardObjectModel() {
    }

    /** The JSON "type" name of an element type, e.g. "Input.Text" for TextInput. */
    public static String CardElementTypeToString(CardElementType type) {
        return type.typeName;
    }
}
