/*
 * Wraps a native registry that maps action type strings to parsers, holding only a pointer to it
 * and calling into it through JNI. An instance made by the public constructor owns the native
 * object and frees it once, on delete or finalization.
 */
package io.adaptivecards.objectmodel;

public class ActionParserRegistration {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ActionParserRegistration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ActionParserRegistration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Being synchronized and zeroing the pointer makes repeated calls harmless; a non-owning wrapper
   * just forgets the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AdaptiveCardObjectModelJNI.delete_ActionParserRegistration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ActionParserRegistration() {
    this(AdaptiveCardObjectModelJNI.new_ActionParserRegistration(), true);
  }

  public void AddParser(String type, ActionElementParser parser) {
    AdaptiveCardObjectModelJNI.ActionParserRegistration_AddParser(swigCPtr, this, type, ActionElementParser.getCPtr(parser), parser);
  }

  public void RemoveParser(String type) {
    AdaptiveCardObjectModelJNI.ActionParserRegistration_RemoveParser(swigCPtr, this, type);
  }

  public ActionElementParser GetParser(String type) {
    long cPtr = AdaptiveCardObjectModelJNI.ActionParserRegistration_GetParser(swigCPtr, this, type);
    // An unknown type gives a zero pointer and so null.
    return (cPtr == 0) ? null : new ActionElementParser(cPtr, true);
  }

}
