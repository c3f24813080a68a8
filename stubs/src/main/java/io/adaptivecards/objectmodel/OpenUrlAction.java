// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "Action.OpenUrl" action.
package io.adaptivecards.objectmodel;

import org.json.JSONException;

public class OpenUrlAction extends BaseActionElement {
    private String url = "";

    OpenUrlAction() {
        super(ActionType.OpenUrl);
    }

    /** The action itself if it is an OpenUrlAction, else null. */
    public static OpenUrlAction dynamic_cast(BaseActionElement action) {
        return action instanceof OpenUrlAction ? (OpenUrlAction) action : null;
    }

    public String GetUrl() {
        return url;
    }

    @Override
    void read(ElementReader reader) throws JSONException {
        super.read(reader);
        url = reader.string("url", "");
    }
}
