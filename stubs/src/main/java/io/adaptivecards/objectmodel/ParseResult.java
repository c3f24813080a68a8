// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: what AdaptiveCard.DeserializeFromString returns.
package io.adaptivecards.objectmodel;

public class ParseResult {
    private final AdaptiveCard adaptiveCard;

    ParseResult(AdaptiveCard adaptiveCard) {
        this.adaptiveCard = adaptiveCard;
    }

    public AdaptiveCard GetAdaptiveCard() {
        return adaptiveCard;
    }
}
