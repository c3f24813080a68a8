// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the input handler of a built-in Input.Date field.
package io.adaptivecards.renderer.inputhandler;

import android.widget.EditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import io.adaptivecards.objectmodel.DateInput;

/** The field holds the date as yyyy-MM-dd text, the form Adaptive Cards submit dates in. */
public class DateInputHandler extends TextInputHandler {
    public static final DateFormat s_simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public DateInputHandler(DateInput dateInput, EditText editText) {
        super(dateInput, editText);
    }
}
