// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a JSON value kept as its text.
package io.adaptivecards.objectmodel;

public class JsonValue {
    private final String string;

    public JsonValue(String string) {
        this.string = string;
    }

    /** The value as JSON text, e.g. {"style":"Body"}. */
    public String getString() {
        return string;
    }
}
