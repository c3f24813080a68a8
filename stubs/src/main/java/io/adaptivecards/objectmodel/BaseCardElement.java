// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a body element.
package io.adaptivecards.objectmodel;

import org.json.JSONException;

/**
 * Unlike the library class, which keeps its state in native code behind JNI, this stub holds the
 * parsed values in plain Java fields.
 */
public class BaseCardElement extends BaseElement {
    private final CardElementType elementType;
    private final String typeName;
    private Spacing spacing = Spacing.Default;
    private boolean separator;
    private HeightType height = HeightType.Auto;

    BaseCardElement(CardElementType elementType, String typeName) {
        this.elementType = elementType;
        this.typeName = typeName;
    }

    BaseCardElement(CardElementType elementType) {
        this(elementType, elementType.typeName);
    }

    public CardElementType GetElementType() {
        return elementType;
    }

    /** The JSON "type", also for elements this model keeps only as Unknown. */
    public String GetElementTypeString() {
        return typeName;
    }

    public Spacing GetSpacing() {
        return spacing;
    }

    public void SetSpacing(Spacing spacing) {
        this.spacing = spacing;
    }

    public boolean GetSeparator() {
        return separator;
    }

    public HeightType GetHeight() {
        return height;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        spacing = reader.enumValue("spacing", Spacing.Default);
        separator = reader.bool("separator", false);
        height = reader.enumValue("height", HeightType.Auto);
    }
}
