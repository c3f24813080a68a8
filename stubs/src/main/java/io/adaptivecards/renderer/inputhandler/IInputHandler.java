// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: one rendered input, read on submit.
package io.adaptivecards.renderer.inputhandler;

public interface IInputHandler {
    /** The input element's id, the key of its value in the submitted inputs. */
    String getId();

    String getInput();

    void setInput(String text);
}
