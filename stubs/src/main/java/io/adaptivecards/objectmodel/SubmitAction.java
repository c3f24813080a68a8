// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "Action.Submit" action.
package io.adaptivecards.objectmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAction extends BaseActionElement {
    private String dataJson = "{}";

    SubmitAction() {
        super(ActionType.Submit);
    }

    /** The action itself if it is a SubmitAction, else null. */
    public static SubmitAction dynamic_cast(BaseActionElement action) {
        return action instanceof SubmitAction ? (SubmitAction) action : null;
    }

    /** The "data" value as JSON text; an action without data gives "{}". */
    public String GetDataJson() {
        return dataJson;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        Object data = reader.raw("data");
        if (data != null) {
            dataJson = data instanceof String ? JSONObject.quote((String) data) : data.toString();
        }
    }
}
