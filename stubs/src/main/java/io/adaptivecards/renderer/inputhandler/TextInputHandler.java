// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the input handler of the built-in input renderer.
package io.adaptivecards.renderer.inputhandler;

import android.widget.EditText;

import io.adaptivecards.objectmodel.BaseInputElement;

public class TextInputHandler implements IInputHandler {
    private final BaseInputElement inputElement;
    protected final EditText editText;

    public TextInputHandler(BaseInputElement inputElement, EditText editText) {
        this.inputElement = inputElement;
        this.editText = editText;
    }

    @Override
    public String getId() {
        return inputElement.GetId();
    }

    @Override
    public String getInput() {
        return editText.getText().toString();
    }

    @Override
    public void setInput(String text) {
        editText.setText(text);
    }
}
