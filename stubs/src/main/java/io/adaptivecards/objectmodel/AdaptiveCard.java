// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a card and its JSON parser.
package io.adaptivecards.objectmodel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdaptiveCard {
    private final BaseCardElementVector body = new BaseCardElementVector();
    private final List<BaseActionElement> actions = new ArrayList<>();
    private BaseActionElement selectAction;
    private String speak = "";

    AdaptiveCard() {
    }

    /**
     * Parses Adaptive Card JSON. TextBlock, Input.Text, Input.Number and Input.Date are read in
     * full; other body types are kept as plain elements, other action types as plain actions.
     * The renderer version is not checked against the card's "version".
     *
     * @throws IOException when the text is not a JSON object
     */
    public static ParseResult DeserializeFromString(String json, String rendererVersion) throws IOException {
        try {
            JSONObject root = new JSONObject(json);
            AdaptiveCard card = new AdaptiveCard();
            card.speak = root.optString("speak", "");
            JSONArray body = root.optJSONArray("body");
            for (int i = 0; body != null && i < body.length(); i++) {
                JSONObject item = body.optJSONObject(i);
                if (item != null) {
                    card.body.add(readElement(item));
                }
            }
            JSONArray actions = root.optJSONArray("actions");
            for (int i = 0; actions != null && i < actions.length(); i++) {
                JSONObject item = actions.optJSONObject(i);
                if (item != null) {
                    card.actions.add(readAction(item));
                }
            }
            JSONObject selectAction = root.optJSONObject("selectAction");
            card.selectAction = selectAction == null ? null : readAction(selectAction);
            return new ParseResult(card);
        } catch (JSONException e) {
            throw new IOException("Invalid Adaptive Card JSON", e);
        }
    }

    /** A card whose body is one TextBlock with the text; the language is not kept. */
    public static AdaptiveCard MakeFallbackTextCard(String fallbackText, String language, String speak) {
        AdaptiveCard card = new AdaptiveCard();
        TextBlock textBlock = new TextBlock();
        textBlock.SetText(fallbackText);
        card.body.add(textBlock);
        card.speak = speak;
        return card;
    }

    private static BaseCardElement readElement(JSONObject json) throws JSONException {
        String type = json.optString("type");
        BaseCardElement element;
        if (type.equals(CardElementType.TextBlock.typeName)) {
            element = new TextBlock();
        } else if (type.equals(CardElementType.TextInput.typeName)) {
            element = new TextInput();
        } else if (type.equals(CardElementType.NumberInput.typeName)) {
            element = new NumberInput();
        } else if (type.equals(CardElementType.DateInput.typeName)) {
            element = new DateInput();
        } else {
            element = new BaseCardElement(CardElementType.Unknown, type);
        }
        element.deserialize(json);
        return element;
    }

    private static BaseActionElement readAction(JSONObject json) throws JSONException {
        String type = json.optString("type");
        BaseActionElement action;
        if (type.equals(ActionType.Submit.typeName)) {
            action = new SubmitAction();
        } else if (type.equals(ActionType.ShowCard.typeName)) {
            action = new ShowCardAction();
        } else if (type.equals(ActionType.OpenUrl.typeName)) {
            action = new OpenUrlAction();
        } else {
            action = new BaseActionElement(ActionType.Unknown, type);
        }
        action.deserialize(json);
        return action;
    }

    public BaseCardElementVector GetBody() {
        return body;
    }

    /**
     * A live java.util.List, where the library returns a BaseActionElementVector; changes made
     * through it change the card.
     */
    public List<BaseActionElement> GetActions() {
        return actions;
    }

    /** The card-wide action run on a tap anywhere on the card, or null. */
    public BaseActionElement GetSelectAction() {
        return selectAction;
    }

    public String GetSpeak() {
        return speak;
    }
}
