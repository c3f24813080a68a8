// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "Input.Date" element.
package io.adaptivecards.objectmodel;

import org.json.JSONException;

public class DateInput extends BaseInputElement {
    private String value = "";
    private String placeholder = "";

    DateInput() {
        super(CardElementType.DateInput);
    }

    /** The element itself if it is a DateInput, else null. */
    public static DateInput dynamic_cast(BaseCardElement element) {
        return element instanceof DateInput ? (DateInput) element : null;
    }

    /** The date as the card gives it (yyyy-MM-dd in Adaptive Cards JSON), or "". */
    public String GetValue() {
        return value;
    }

    public String GetPlaceholder() {
        return placeholder;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        value = reader.string("value", "");
        placeholder = reader.string("placeholder", "");
    }
}
