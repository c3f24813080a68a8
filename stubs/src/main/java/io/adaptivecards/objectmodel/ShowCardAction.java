// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the "Action.ShowCard" action.
package io.adaptivecards.objectmodel;

public class ShowCardAction extends BaseActionElement {
    ShowCardAction() {
        super(ActionType.ShowCard);
    }

    /** The action itself if it is a ShowCardAction, else null. */
    public static ShowCardAction dynamic_cast(BaseActionElement action) {
        return action instanceof ShowCardAction ? (ShowCardAction) action : null;
    }
}
