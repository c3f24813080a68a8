// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: which renderer draws each element type and the actions.
package io.adaptivecards.renderer.registration;

import java.util.HashMap;
import java.util.Map;

import io.adaptivecards.objectmodel.AdaptiveCardObjectModel;
import io.adaptivecards.objectmodel.CardElementType;
import io.adaptivecards.renderer.BaseCardElementRenderer;
import io.adaptivecards.renderer.action.ActionElementRenderer;
import io.adaptivecards.renderer.input.InputRenderer;
import io.adaptivecards.renderer.readonly.TextBlockRenderer;

/** Starts with the built-in renderers; registerRenderer replaces the one for a type. */
public class CardRendererRegistration {
    private static CardRendererRegistration instance;

    private final Map<String, BaseCardElementRenderer> renderers = new HashMap<>();
    private ActionElementRenderer actionRenderer = new ActionElementRenderer();

    private CardRendererRegistration() {
        // Only TextBlock and the text, number and date inputs get built-in renderers, so
        // getRenderer gives null for types such as Image or Container. The real registration has
        // built-in renderers for every standard element type.
        InputRenderer inputRenderer = new InputRenderer();
        renderers.put(AdaptiveCardObjectModel.CardElementTypeToString(CardElementType.TextBlock), new TextBlockRenderer());
        renderers.put(AdaptiveCardObjectModel.CardElementTypeToString(CardElementType.TextInput), inputRenderer);
        renderers.put(AdaptiveCardObjectModel.CardElementTypeToString(CardElementType.NumberInput), inputRenderer);
        renderers.put(AdaptiveCardObjectModel.CardElementTypeToString(CardElementType.DateInput), inputRenderer);
    }

    public static synchronized CardRendererRegistration getInstance() {
        if (instance == null) {
            instance = new CardRendererRegistration();
        }
        return instance;
    }

    /** type is the JSON element type, e.g. "Input.Text". */
    public void registerRenderer(String type, BaseCardElementRenderer renderer) {
        renderers.put(type, renderer);
    }

    /** The renderer for a JSON element type, or null when there is none. */
    public BaseCardElementRenderer getRenderer(String type) {
        return renderers.get(type);
    }

    public void registerActionRenderer(ActionElementRenderer renderer) {
        actionRenderer = renderer;
    }

    public ActionElementRenderer getActionRenderer() {
        return actionRenderer;
    }

    /** Told of every change of an input's value. Nothing can subscribe to it here, so it has no effect. */
    public void notifyInputChange(String id, String value) {
    }
}
