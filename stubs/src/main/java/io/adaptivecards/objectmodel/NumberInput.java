// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "Input.Number" element.
package io.adaptivecards.objectmodel;

import org.json.JSONException;

public class NumberInput extends BaseInputElement {
    private int value;
    private String placeholder = "";

    NumberInput() {
        super(CardElementType.NumberInput);
    }

    /** The element itself if it is a NumberInput, else null. */
    public static NumberInput dynamic_cast(BaseCardElement element) {
        return element instanceof NumberInput ? (NumberInput) element : null;
    }

    /** A whole number (a fraction in the JSON is cut off); 0 when the card gives none. */
    public int GetValue() {
        return value;
    }

    public String GetPlaceholder() {
        return placeholder;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        value = (int) reader.number("value", 0);
        placeholder = reader.string("placeholder", "");
    }
}
