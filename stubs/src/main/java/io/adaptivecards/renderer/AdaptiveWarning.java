// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: a problem met while rendering, kept on the rendered card.
package io.adaptivecards.renderer;

public class AdaptiveWarning {
    public static final int UNKNOWN_ELEMENT_TYPE = 1;
    /** The code the app gives "Input is not allowed". */
    public static final int INTERACTIVITY_DISALLOWED = 3;

    private final int code;
    private final String message;

    public AdaptiveWarning(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
