// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: a body element the user fills in, named by its id.
package io.gartelor.objectmodel;

public class BaseInputElement extends BaseCardElement {
    BaseInputElement(CardElementType elementType) {
        super(elementType);
    }
}
