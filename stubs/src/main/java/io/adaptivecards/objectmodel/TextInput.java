// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "Input.Text" element.
package io.adaptivecards.objectmodel;

import org.json.JSONException;

public class TextInput extends BaseInputElement {
    private String value = "";
    private String placeholder = "";
    private TextInputStyle textInputStyle = TextInputStyle.Text;
    private boolean isMultiline;
    private long maxLength;

    TextInput() {
        super(CardElementType.TextInput);
    }

    /** The element itself if it is a TextInput, else null. */
    public static TextInput dynamic_cast(BaseCardElement element) {
        return element instanceof TextInput ? (TextInput) element : null;
    }

    public String GetValue() {
        return value;
    }

    public String GetPlaceholder() {
        return placeholder;
    }

    public TextInputStyle GetTextInputStyle() {
        return textInputStyle;
    }

    public boolean GetIsMultiline() {
        return isMultiline;
    }

    /** 0 means no limit. */
    public long GetMaxLength() {
        return maxLength;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        value = reader.string("value", "");
        placeholder = reader.string("placeholder", "");
        textInputStyle = reader.enumValue("style", TextInputStyle.Text);
        isMultiline = reader.bool("isMultiline", false);
        maxLength = reader.number("maxLength", 0);
    }
}
