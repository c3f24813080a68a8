// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: what card elements and actions share.
package io.adaptivecards.objectmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseElement {
    private String id = "";
    private JSONObject additionalProperties = new JSONObject();

    BaseElement() {
    }

    public String GetId() {
        return id;
    }

    /** Every JSON key of the element that the model does not read, as one JSON object. */
    public JsonValue GetAdditionalProperties() {
        return new JsonValue(additionalProperties.toString());
    }

    /** Reads the known keys (subclasses add theirs), then keeps the others as additional properties. */
    final void deserialize(JSONObject json) throws JSONException {
        ElementReader reader = new ElementReader(json);
        read(reader);
        additionalProperties = reader.unknown();
    }

    void read(ElementReader reader) throws JSONException {
        reader.raw("type");
        id = reader.string("id", "");
    }
}
