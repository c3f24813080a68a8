// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: handle of a custom action parser, for ActionParserRegistration.
package io.adaptivecards.objectmodel;

/** Like ActionParserRegistration, a Java handle; here the handle is a number issued by AdaptiveCardObjectModelJNI. */
public class ActionElementParser {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ActionElementParser(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public ActionElementParser() {
        this(AdaptiveCardObjectModelJNI.new_ActionElementParser(), true);
    }

    protected static long getCPtr(ActionElementParser obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
