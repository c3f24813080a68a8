// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a body element the user fills in, named by its id.
package io.adaptivecards.objectmodel;

public class BaseInputElement extends BaseCardElement {
    BaseInputElement(CardElementType elementType) {
        super(elementType);
    }
}
