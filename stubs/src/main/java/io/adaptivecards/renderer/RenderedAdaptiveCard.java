// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a card's view with its inputs and warnings.
package io.adaptivecards.renderer;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.adaptivecards.objectmodel.AdaptiveCard;
import io.adaptivecards.renderer.inputhandler.IInputHandler;

public class RenderedAdaptiveCard {
    private final AdaptiveCard adaptiveCard;
    private final List<IInputHandler> inputHandlers = new ArrayList<>();
    private final List<AdaptiveWarning> warnings = new ArrayList<>();
    private View view;

    public RenderedAdaptiveCard(AdaptiveCard adaptiveCard) {
        this.adaptiveCard = adaptiveCard;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public AdaptiveCard getAdaptiveCard() {
        return adaptiveCard;
    }

    public void registerInputHandler(IInputHandler handler) {
        inputHandlers.add(handler);
    }

    /** A new map, id → current value, of every registered input, in registration order; the caller may change it. */
    public Map<String, String> getInputs() {
        Map<String, String> inputs = new LinkedHashMap<>();
        for (IInputHandler handler : inputHandlers) {
            inputs.put(handler.getId(), handler.getInput());
        }
        return inputs;
    }

    public void addWarning(AdaptiveWarning warning) {
        warnings.add(warning);
    }

    public List<AdaptiveWarning> getWarnings() {
        return warnings;
    }
}
