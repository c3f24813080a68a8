// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: builds a card's views.
package io.adaptivecards.renderer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import io.adaptivecards.objectmodel.ActionsOrientation;
import io.adaptivecards.objectmodel.AdaptiveCard;
import io.adaptivecards.objectmodel.BaseActionElement;
import io.adaptivecards.objectmodel.BaseCardElement;
import io.adaptivecards.objectmodel.ContainerStyle;
import io.adaptivecards.objectmodel.HostConfig;
import io.adaptivecards.objectmodel.Spacing;
import io.adaptivecards.renderer.action.ActionElementRenderer;
import io.adaptivecards.renderer.actionhandler.ICardActionHandler;
import io.adaptivecards.renderer.registration.CardRendererRegistration;

public class AdaptiveCardRenderer {
    /**
     * The real renderer is obtained through AdaptiveCardRenderer.getInstance(), while this stub
     * has no such method and is created with its public constructor.
     */
    public AdaptiveCardRenderer() {
    }

    public RenderedAdaptiveCard render(Context context, FragmentManager fragmentManager, AdaptiveCard adaptiveCard,
                                       ICardActionHandler cardActionHandler, HostConfig hostConfig) {
        RenderedAdaptiveCard renderedCard = new RenderedAdaptiveCard(adaptiveCard);
        renderedCard.setView(internalRender(renderedCard, context, fragmentManager, adaptiveCard, cardActionHandler, hostConfig, false));
        return renderedCard;
    }

    /**
     * A vertical LinearLayout holding each body element, drawn by the renderer registered for its
     * type (elements without one are skipped with a warning), then a row of the action buttons
     * (only when the host supports interactivity). A select action makes the whole layout
     * clickable. isInlineShowCard (a card shown by an Action.ShowCard) changes nothing here.
     */
    public View internalRender(RenderedAdaptiveCard renderedCard, Context context, FragmentManager fragmentManager,
                               AdaptiveCard adaptiveCard, ICardActionHandler cardActionHandler, HostConfig hostConfig,
                               boolean isInlineShowCard) {
        CardRendererRegistration registration = CardRendererRegistration.getInstance();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (BaseCardElement element : adaptiveCard.GetBody()) {
            BaseCardElementRenderer renderer = registration.getRenderer(element.GetElementTypeString());
            if (renderer == null) {
                renderedCard.addWarning(new AdaptiveWarning(AdaptiveWarning.UNKNOWN_ELEMENT_TYPE,
                        "Unsupported card element type: " + element.GetElementTypeString()));
                continue;
            }
            renderer.render(renderedCard, context, fragmentManager, layout, element, cardActionHandler, hostConfig, ContainerStyle.Default);
        }

        if (!adaptiveCard.GetActions().isEmpty() && hostConfig.getSupportsInteractivity()) {
            HostConfig.ActionsConfig actionsConfig = hostConfig.getActions();
            LinearLayout actionLayout = new LinearLayout(context);
            actionLayout.setOrientation(actionsConfig.getActionsOrientation() == ActionsOrientation.Horizontal
                    ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            switch (actionsConfig.getActionAlignment()) {
                case Center: actionLayout.setGravity(Gravity.CENTER_HORIZONTAL); break;
                case Right: actionLayout.setGravity(Gravity.END); break;
                default: actionLayout.setGravity(Gravity.START);
            }
            actionLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseCardElementRenderer.setSpacingAndSeparator(context, layout, Spacing.Default, false, hostConfig, true);
            layout.addView(actionLayout);
            ActionElementRenderer actionRenderer = registration.getActionRenderer();
            for (BaseActionElement action : adaptiveCard.GetActions()) {
                Button button = actionRenderer.renderButton(context, actionLayout, action, hostConfig, renderedCard);
                button.setOnClickListener(new ActionElementRenderer.ButtonOnClickListener(renderedCard, action, cardActionHandler));
            }
        }

        BaseActionElement selectAction = adaptiveCard.GetSelectAction();
        if (selectAction != null && hostConfig.getSupportsInteractivity()) {
            layout.setOnClickListener(new ActionElementRenderer.ButtonOnClickListener(renderedCard, selectAction, cardActionHandler));
        }
        return layout;
    }
}
