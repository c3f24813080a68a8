// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: body element types and their JSON "type" names.
package io.adaptivecards.objectmodel;

/**
 * Only four element types are modelled here; the real library has its own CardElementType
 * constants for Image, Container, ColumnSet and the other standard elements, which this stub keeps
 * as Unknown.
 */
public enum CardElementType {
    TextBlock("TextBlock"), TextInput("Input.Text"), NumberInput("Input.Number"), DateInput("Input.Date"),
    /** Any other JSON type, kept as a plain BaseCardElement. */
    Unknown("Unknown");

    final String typeName;

    CardElementType(String typeName) {
        this.typeName = typeName;
    }
}
