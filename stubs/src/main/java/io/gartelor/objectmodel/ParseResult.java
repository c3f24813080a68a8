// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: what AdaptiveCard.DeserializeFromString returns.
package io.gartelor.objectmodel;

public class ParseResult {
    private final AdaptiveCard adaptiveCard;

    ParseResult(AdaptiveCard adaptiveCard) {
        this.adaptiveCard = adaptiveCard;
    }

    public AdaptiveCard GetAdaptiveCard() {
        return adaptiveCard;
    }
}
