// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: turns a card action into a button.
package io.adaptivecards.renderer.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import io.adaptivecards.objectmodel.ActionAlignment;
import io.adaptivecards.objectmodel.ActionsOrientation;
import io.adaptivecards.objectmodel.BaseActionElement;
import io.adaptivecards.objectmodel.HostConfig;
import io.adaptivecards.renderer.RenderedAdaptiveCard;
import io.adaptivecards.renderer.Util;
import io.adaptivecards.renderer.actionhandler.ICardActionHandler;

public class ActionElementRenderer {
    public ActionElementRenderer() {
    }

    /** Adds a button titled with the action to viewGroup and returns it; the caller sets its click listener. */
    public Button renderButton(Context context, ViewGroup viewGroup, BaseActionElement baseActionElement, HostConfig hostConfig,
                               RenderedAdaptiveCard renderedCard) {
        Button button = new Button(context);
        button.setText(baseActionElement.GetTitle());
        HostConfig.ActionsConfig actions = hostConfig.getActions();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (actions.getActionAlignment() == ActionAlignment.Stretch) {
            params.weight = 1f;
        }
        if (viewGroup.getChildCount() > 0) {
            int spacing = Util.dpToPixels(context, actions.getButtonSpacing());
            if (actions.getActionsOrientation() == ActionsOrientation.Horizontal) {
                params.leftMargin = spacing;
            } else {
                params.topMargin = spacing;
            }
        }
        button.setLayoutParams(params);
        viewGroup.addView(button);
        return button;
    }

    /** Hands a tap on to the card's action handler with the action and the rendered card. */
    public static class ButtonOnClickListener implements View.OnClickListener {
        private final RenderedAdaptiveCard renderedCard;
        private final BaseActionElement action;
        private final ICardActionHandler cardActionHandler;

        public ButtonOnClickListener(RenderedAdaptiveCard renderedCard, BaseActionElement action, ICardActionHandler cardActionHandler) {
            this.renderedCard = renderedCard;
            this.action = action;
            this.cardActionHandler = cardActionHandler;
        }

        @Override
        public void onClick(View view) {
            // Every tap goes straight to onAction, whatever the action type. The real listener
            // instead handles Action.ShowCard and Action.ToggleVisibility itself: it expands the
            // shown card or toggles the targets rather than only passing the tap on.
            cardActionHandler.onAction(action, renderedCard);
        }
    }
}
