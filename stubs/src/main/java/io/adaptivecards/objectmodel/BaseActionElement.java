// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: an action (button or select action).
package io.adaptivecards.objectmodel;

import org.json.JSONException;

public class BaseActionElement extends BaseElement {
    private final ActionType elementType;
    private final String typeName;
    private String title = "";

    BaseActionElement(ActionType elementType, String typeName) {
        this.elementType = elementType;
        this.typeName = typeName;
    }

    BaseActionElement(ActionType elementType) {
        this(elementType, elementType.typeName);
    }

    public ActionType GetElementType() {
        return elementType;
    }

    /** The JSON "type", also for actions this model keeps only as Unknown. */
    public String GetElementTypeString() {
        return typeName;
    }

    public String GetTitle() {
        return title;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        title = reader.string("title", "");
    }
}
