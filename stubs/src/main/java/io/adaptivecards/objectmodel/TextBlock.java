// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "TextBlock" element.
package io.adaptivecards.objectmodel;

import org.json.JSONException;

public class TextBlock extends BaseCardElement {
    private String text = "";
    private boolean wrap;
    private long maxLines;
    private TextSize textSize = TextSize.Default;
    private TextWeight textWeight = TextWeight.Default;
    private ForegroundColor textColor = ForegroundColor.Default;
    private boolean isSubtle;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.Left;

    public TextBlock() {
        super(CardElementType.TextBlock);
    }

    /** The element itself if it is a TextBlock, else null. */
    public static TextBlock dynamic_cast(BaseCardElement element) {
        return element instanceof TextBlock ? (TextBlock) element : null;
    }

    public String GetText() {
        return text;
    }

    public void SetText(String text) {
        this.text = text;
    }

    public boolean GetWrap() {
        return wrap;
    }

    public void SetWrap(boolean wrap) {
        this.wrap = wrap;
    }

    /** 0 means no limit. */
    public long GetMaxLines() {
        return maxLines;
    }

    public TextSize GetTextSize() {
        return textSize;
    }

    public void SetTextSize(TextSize textSize) {
        this.textSize = textSize;
    }

    public TextWeight GetTextWeight() {
        return textWeight;
    }

    public ForegroundColor GetTextColor() {
        return textColor;
    }

    public boolean GetIsSubtle() {
        return isSubtle;
    }

    public HorizontalAlignment GetHorizontalAlignment() {
        return horizontalAlignment;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        // A missing "text" gives "" in this stub, unlike the library, where "text" is a required
        // key of a TextBlock and its absence fails the parse.
        text = reader.string("text", "");
        wrap = reader.bool("wrap", false);
        maxLines = reader.number("maxLines", 0);
        textSize = reader.enumValue("size", TextSize.Default);
        textWeight = reader.enumValue("weight", TextWeight.Default);
        textColor = reader.enumValue("color", ForegroundColor.Default);
        isSubtle = reader.bool("isSubtle", false);
        horizontalAlignment = reader.enumValue("horizontalAlignment", HorizontalAlignment.Left);
    }
}
