/*
 * Compose inputs for a claim-submission form: amount fields, with or without a label, that show an
 * error below the field when a currency-formatted amount is outside a min/max range; a text field
 * whose error the caller switches on; a read-only date field that opens the platform date picker;
 * and a length-capped field with a character counter. The caller owns all field values: each
 * composable renders `inputText` and reports edits through a callback. The amount check,
 * `isNotInRange`, runs on every recomposition against the current text. `isNotInRange` and
 * `validateField` are plain functions, so they can also run outside composition.
 */
package com.dalredor.android.ui.components

import android.app.DatePickerDialog
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dalredor.android.common.CurrencyTransformation
import com.dalredor.android.common.parseAmount
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.brandTextFieldColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common.ui.theme.errorTextFieldTextStyle
import com.dalredor.android.common.ui.theme.submitNewClaimLabelTextStyle
import com.dalredor.android.common.ui.theme.submitNewClaimTexFieldInputStyle
import com.dalredor.android.common.ui.theme.submitNewClaimTextFieldTextStyle
import com.dalredor.android.common_ui.R
import java.util.Calendar

/**
 * Edits go to the caller unfiltered. The range error appears only when `visualTransformation` is a
 * `CurrencyTransformation`, so the default `VisualTransformation.None` never shows it. By default
 * the allowed range is 0.00 to 25000.00, both ends inclusive.
 */
@Composable
fun SubmitClaimOutlinedTextFieldWithLabel(
    @StringRes label: String,
    inputText: String,
    onInputTextChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Decimal,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    @StringRes errorMessage: String? = stringResource(R.string.set_error_message),
    maxValue: Double = 25000.00,
    minValue: Double = 00.00,
    singleLine: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The focus manager is read during composition so that the Done key's action can clear focus,
    // which closes the keyboard.
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TextField(
            value = inputText,
            onValueChange = onInputTextChange,
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Colors.inverted, shape = RoundedCornerShape(4.dp)
                )
                .border(
                    2.dp,
                    color = Colors.neutral1,
                    shape = RoundedCornerShape(4.dp)
                )
                .testTag(stringResource(R.string.text_field_with_label)),
            textStyle = submitNewClaimTextFieldTextStyle,
            label = {
                Text(
                    text = label, style = submitNewClaimLabelTextStyle, modifier = modifier
                )
            },
            placeholder = { Text(text = inputText) },
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            singleLine = singleLine,
            colors = brandTextFieldColors()
        )
        // The error is recomputed from the current text on each recomposition. It appears and
        // disappears as the user types, and the caller does not need to pass an error flag.
        ShowErrorMessage(visualTransformation, inputText, maxValue, minValue, errorMessage)
    }
}

/**
 * The caller's `isError` drives the error state here. It also switches the `TextField` to its
 * error colors, so the caller decides when the text is invalid.
 */
@Composable
fun OutlinedTextFieldWithLabelAndErrorMessage(
    @StringRes label: String,
    inputText: String,
    onInputTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    @StringRes
    errorMessage: String? = stringResource(R.string.error_message_text),
    isError: Boolean = false,
    singleLine: Boolean = true
) {
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Leading whitespace is removed on every keystroke. A space typed at the end stays in the
        // field, so words can be separated as they are typed.
        TextField(
            value = inputText,
            onValueChange = {
                onInputTextChange(it.trimStart())
            },
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Colors.inverted, shape = RoundedCornerShape(4.dp)
                )
                .border(
                    2.dp,
                    color = Colors.neutral1,
                    shape = RoundedCornerShape(4.dp)
                )
                .testTag(stringResource(R.string.text_field_with_label)),
            textStyle = submitNewClaimTextFieldTextStyle,
            label = {
                Text(
                    text = label, style = submitNewClaimLabelTextStyle, modifier = modifier
                )
            },
            placeholder = { Text(text = inputText) },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            singleLine = singleLine,
            colors = brandTextFieldColors()
        )
        // A message is shown only when `isError` is true and `errorMessage` is non-null. With a
        // null message the field still uses error colors but no text appears below it.
        if (isError) {
            errorMessage?.let {
                ShowErrorMessage(
                    errorMessage = it
                )
            }
        }
    }
}

/**
 * Overload that shows only the message. The message text is focusable, so keyboard and
 * accessibility focus can land on it.
 */
@Composable
private fun ShowErrorMessage(
    @StringRes errorMessage: String?,
) {
    errorMessage?.let {
        Text(
            text = it,
            style = errorTextFieldTextStyle,
            modifier = Modifier
                .testTag(stringResource(R.string.error_message_text))
                .focusable())
    }
}

/**
 * Range-checking overload. For example, with a `CurrencyTransformation`, the default bounds and an
 * input of "30000", `isNotInRange` returns true and a spacer and the message are drawn. With any
 * other transformation nothing is drawn. The spacer is drawn even when `errorMessage` is null.
 */
@Composable
private fun ShowErrorMessage(
    visualTransformation: VisualTransformation,
    inputText: String,
    maxValue: Double,
    minValue: Double,
    @StringRes errorMessage: String?,
) {
    if (visualTransformation is CurrencyTransformation && isNotInRange(
            inputText, maxValue, minValue
        )
    ) {
        Spacer(modifier = Modifier.padding(Dimensions.dpEight))
        errorMessage?.let {
            Text(
                text = it,
                style = errorTextFieldTextStyle,
                modifier = Modifier
                    .testTag(stringResource(R.string.error_message_text))
                    .focusable()
            )
        }

    }
}

/**
 * `isNotInRange` treats empty text as in range, so the explicit `isEmpty` check is what rejects
 * blank input. Only the default bounds of 0.00 to 25000.00 are checked here.
 */
fun validateField(input: String): Boolean {
    if (input.isEmpty() || isNotInRange(input))
        return false
    return true
}

/**
 * Empty text counts as in range, so no error shows before the user types. Both bounds are
 * inclusive: exactly 0.00 or 25000.00 passes, and with the default maximum a value of 25000.01
 * returns true.
 */
fun isNotInRange(
    amount: String,
    maxValue: Double = 25000.00,
    minValue: Double = 00.00
): Boolean {
    if (amount.isEmpty())
        return false
    // The raw text is passed through the currency transformation's `filter`, the displayed text is
    // passed to `parseAmount`, and the result is then read as a `Double`.
    val filteredInput = parseAmount(CurrencyTransformation.getInstance().filter(AnnotatedString(amount)).text.text)
    // A null or non-numeric result becomes 0.00. That value is inside the default range, so
    // unreadable text reports no error unless `minValue` is above zero.
    val value = filteredInput?.toDoubleOrNull() ?: 0.00
    if (minValue <= value && value <= maxValue)
        return false
    return true
}

/**
 * Same behavior as the labelled amount field, but with no label, always single-line, and a
 * different test tag.
 */
@Composable
fun SubmitClaimOutlinedTextField(
    modifier: Modifier = Modifier,
    inputText: String,
    onInputTextChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Decimal,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorMessage: String? = stringResource(R.string.set_error_message),
    maxValue: Double = 25000.00,
    minValue: Double = 00.00
) {
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TextField(value = inputText,
            onValueChange = onInputTextChange,
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Colors.inverted, shape = RoundedCornerShape(4.dp)
                )
                .border(
                    2.dp,
                    color = Colors.neutral1,
                    shape = RoundedCornerShape(4.dp)
                )
                .testTag(stringResource(R.string.submit_claim_outlined_text_field)),
            textStyle = submitNewClaimTextFieldTextStyle,
            placeholder = { Text(text = inputText) },
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            singleLine = true,
            colors = brandTextFieldColors()
        )
        ShowErrorMessage(visualTransformation, inputText, maxValue, minValue, errorMessage)
    }
}

@Preview(
    showSystemUi = true,
    name = "SubmitClaimOutlinedTextFieldPreview",
    showBackground = true
)
@Composable
private fun SubmitClaimOutlinedTextFieldPreview() {
    // With empty input and the default `VisualTransformation.None`, the preview renders no error
    // text.
    SubmitClaimOutlinedTextField(
        inputText = "",
        onInputTextChange = {}
    )
}

@Preview(
    showSystemUi = true,
    name = "SubmitClaimOutlinedTextFieldWithLabelPreview",
    showBackground = true
)
@Composable
private fun SubmitClaimOutlinedTextFieldWithLabelPreview() {
    SubmitClaimOutlinedTextFieldWithLabel(
        label = "Label",
        inputText = "",
        onInputTextChange = {}
    )
}

/**
 * The `TextField` is disabled, so it cannot be typed into. The value changes only through the date
 * picker, which opens when the field or its trailing icon is tapped. The chosen date is sent as
 * month/day/year without zero padding: month index 2 and day 5 give "3/5/" followed by the year.
 */
@Composable
fun SubmitClaimDatePickerTextField(
    selectedDate: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.background(Colors.inverted),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // `showDialog` is a one-shot trigger. A tap sets it, the next composition shows the dialog
        // and clears it.
        var showDialog by remember { mutableStateOf(false) }
        TextField(value = selectedDate,
            onValueChange = onValueChange,
            enabled = false,
            textStyle = submitNewClaimTexFieldInputStyle,
            placeholder = { Text(text = "MM/DD/YYYY") },
            trailingIcon = {
                IconButton(onClick = { showDialog = true }) {
                }
            },
            singleLine = false,
            maxLines = 1,
            modifier = modifier
                .fillMaxWidth()
                .clickable {
                    // Tapping anywhere on the field opens the picker, not only the icon.
                    showDialog = true
                }
                .border(1.dp, Colors.neutral5, RoundedCornerShape(0.dp))
                .testTag("date"),
            colors = brandTextFieldColors()
        )

        // The dialog is shown as a side effect during composition, and the flag is then reset in
        // the same pass. Resetting the flag triggers one more recomposition that skips this block,
        // so each tap opens one dialog. The dialog itself is owned by the platform, not by the
        // composition.
        if (showDialog) {
            val context = LocalContext.current
            // A fresh `Calendar` starts at the current date, so the picker always opens on today
            // rather than on `selectedDate`.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            // The listener is remembered per `onValueChange`. `DatePickerDialog` reports months
            // starting at zero, so the month index is increased by one before formatting.
            val onDateSet = remember(onValueChange) {
                DatePickerDialog.OnDateSetListener { _, _year, _month, _day ->
                    onValueChange("${_month + 1}/$_day/$_year")
                }
            }
            DatePickerDialog(context, onDateSet, year, month, day).show()
            showDialog = false
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun SubmitClaimDatePickerTextFieldPreview() {
    // The preview keeps the date in local state, so a picked date shows in the field.
    var date by remember {
        mutableStateOf("")
    }
    SubmitClaimDatePickerTextField(selectedDate = date, onValueChange = { date = it })
}

/**
 * Each edit is capped by `trimToMaxCharacters` before it reaches the caller, so the caller never
 * receives more than `characterLimit` characters. A counter is right-aligned below the field.
 */
@Composable
fun TextFieldWithCharacterLimit(
    @StringRes label: String,
    inputText: String,
    onInputTextChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Ascii,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    characterLimit: Int = 1000,
    @StringRes counterText: Int,
    maxLines: Int = 1,
    modifier: Modifier = Modifier
) {
    // `maxLines` of 1 makes the field single-line. Any other value lets it wrap up to `maxLines`.
    val singleLine = maxLines == 1
    val textFieldTextStyle = submitNewClaimTextFieldTextStyle
    val colors = brandTextFieldColors()
    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType, imeAction = ImeAction.Done
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        TextField(
            value = inputText,
            onValueChange = { onInputTextChange(trimToMaxCharacters(it, characterLimit)) },
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Colors.inverted, shape = RoundedCornerShape(4.dp)
                )
                .border(
                    2.dp,
                    color = Colors.neutral1,
                    shape = RoundedCornerShape(4.dp)
                )
                .testTag(stringResource(R.string.text_field_with_character_limit)),
            textStyle = textFieldTextStyle,
            label = {
                Text(
                    text = label, style = submitNewClaimLabelTextStyle, modifier = modifier
                )
            },
            placeholder = { Text(text = inputText) },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = colors
        )
        // `counterText` is a format resource that takes the current length and then the limit, for
        // example 120 and 1000.
        val readOutText = stringResource(counterText, inputText.length, characterLimit)
        Text(
            text = readOutText,
            style = submitNewClaimLabelTextStyle,
            modifier = Modifier
                .focusable(true)
                .semantics(mergeDescendants = false) {
                    // The screen reader hears the remaining count instead of the visible counter.
                    // With a limit of 1000 and 120 characters typed, it says 880. The count is
                    // negative only if the caller passes text longer than the limit.
                    contentDescription = "Number of " + "characters remaining, " + (characterLimit - inputText.length)
                })
    }
}

// One character over the limit drops the last character; longer text is cut to the limit.
private fun trimToMaxCharacters(
    originalText: String, maxCharacterLimit: Int
) = when {
    // Both over-limit branches keep the first `maxCharacterLimit` characters. With a limit of 5,
    // "abcdef" and "abcdefgh" both become "abcde".
    originalText.length == (maxCharacterLimit + 1) -> originalText.substring(
        0, endIndex = originalText.length.minus(1)
    )
    // Text within the limit, including empty text, passes through unchanged.
    originalText.length <= maxCharacterLimit -> originalText
    else -> originalText.substring(0, maxCharacterLimit)
}
