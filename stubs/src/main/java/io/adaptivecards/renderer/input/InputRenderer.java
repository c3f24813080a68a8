// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the built-in renderer of Input.Text, Input.Number and Input.Date.
package io.adaptivecards.renderer.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import io.adaptivecards.objectmodel.BaseCardElement;
import io.adaptivecards.objectmodel.BaseInputElement;
import io.adaptivecards.objectmodel.ContainerStyle;
import io.adaptivecards.objectmodel.DateInput;
import io.adaptivecards.objectmodel.HostConfig;
import io.adaptivecards.objectmodel.NumberInput;
import io.adaptivecards.objectmodel.TextInput;
import io.adaptivecards.renderer.AdaptiveWarning;
import io.adaptivecards.renderer.BaseCardElementRenderer;
import io.adaptivecards.renderer.RenderedAdaptiveCard;
import io.adaptivecards.renderer.actionhandler.ICardActionHandler;
import io.adaptivecards.renderer.inputhandler.DateInputHandler;
import io.adaptivecards.renderer.inputhandler.TextInputHandler;

/** An EditText per input, registered on the rendered card; dates are typed as yyyy-MM-dd. */
public class InputRenderer extends BaseCardElementRenderer {
    @Override
    public View render(RenderedAdaptiveCard renderedCard, Context context, FragmentManager fragmentManager, ViewGroup viewGroup,
                       BaseCardElement baseCardElement, ICardActionHandler cardActionHandler, HostConfig hostConfig,
                       ContainerStyle containerStyle) {
        if (!hostConfig.getSupportsInteractivity()) {
            renderedCard.addWarning(new AdaptiveWarning(AdaptiveWarning.INTERACTIVITY_DISALLOWED, "Input is not allowed"));
            return null;
        }
        EditText editText = new EditText(context);
        TextInputHandler handler;
        // A date is plain typed text with no picker. The real renderer opens a date picker dialog
        // when the field is tapped.
        if (baseCardElement instanceof DateInput) {
            DateInput dateInput = (DateInput) baseCardElement;
            editText.setText(dateInput.GetValue());
            editText.setHint(dateInput.GetPlaceholder());
            editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
            handler = new DateInputHandler(dateInput, editText);
        } else if (baseCardElement instanceof NumberInput) {
            NumberInput numberInput = (NumberInput) baseCardElement;
            editText.setText(String.valueOf(numberInput.GetValue()));
            editText.setHint(numberInput.GetPlaceholder());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            handler = new TextInputHandler(numberInput, editText);
        } else if (baseCardElement instanceof TextInput) {
            TextInput textInput = (TextInput) baseCardElement;
            editText.setText(textInput.GetValue());
            editText.setHint(textInput.GetPlaceholder());
            int variation;
            switch (textInput.GetTextInputStyle()) {
                case Tel: variation = InputType.TYPE_CLASS_PHONE; break;
                case Url: variation = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI; break;
                case Email: variation = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS; break;
                default: variation = InputType.TYPE_CLASS_TEXT;
            }
            editText.setInputType(textInput.GetIsMultiline() ? variation | InputType.TYPE_TEXT_FLAG_MULTI_LINE : variation);
            if (textInput.GetMaxLength() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) Math.min(textInput.GetMaxLength(), Integer.MAX_VALUE))});
            }
            handler = new TextInputHandler(textInput, editText);
        } else {
            throw new IllegalArgumentException("Not an input: " + baseCardElement.GetElementTypeString());
        }
        editText.setTag(handler);
        renderedCard.registerInputHandler(handler);
        setSpacingAndSeparator(context, viewGroup, baseCardElement.GetSpacing(), baseCardElement.GetSeparator(), hostConfig, true);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.addView(editText);
        return editText;
    }
}
