/*
 * Renders a titled vertical list of single-choice radio rows whose selection lives in each
 * option's observable isSelected state rather than in the composable. A row click walks the whole
 * options list, setting isSelected true only at the clicked index and false elsewhere, then
 * reports that index through onSelect; Compose then recomposes the radio and label style from
 * those states. The caller owns the option list and must keep the same state objects across
 * recompositions, as the preview does with remember.
 */
package com.dalredor.android.ui.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dalredor.android.common.ui.theme.NoRippleInteractionSource
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common.ui.theme.submitNewClaimTextFieldWithoutLineHeightTextStyle

@Composable
fun LeftRadioButtonWithLabel(
    title: String,
    options: List<RadioButtonOption>,
    onSelect: (Int) -> Unit = { },
    style: TextStyle = submitNewClaimTextFieldWithoutLineHeightTextStyle,
    selectedStyle: TextStyle = submitNewClaimTextFieldWithoutLineHeightTextStyle,
) {
    // The group modifier tells accessibility services that the rows form one mutually exclusive
    // set.
    Column(
        Modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each full-width row is the click target; tapping index 1 of three options leaves their
        // states false, true, false.
        options.forEachIndexed { index, option ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .testTag(option.name)
                    .selectableGroup()
                    .selectable(
                        selected = option.isSelected.value,
                        interactionSource = NoRippleInteractionSource(),
                        indication = LocalIndication.current,
                        role = Role.RadioButton,
                        onClick = {
                            options.forEachIndexed { idx, option ->
                                option.isSelected.value = index == idx
                            }
                            onSelect(index)
                        },
                    )
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // onClick is null, so the button only reflects the state and the row's selectable
                // handles each tap once.
                RadioButton(
                    selected = option.isSelected.value,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Colors.primary
                    )
                )

                Text(
                    text = option.name,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .semantics {
                            // Screen readers announce, for example, " Option Two for" followed by
                            // the title text.
                            contentDescription = " ${option.name} for $title";
                        },
                    style = if (option.isSelected.value) selectedStyle else style
                )
            }
        }
    }
}

/**
 * The preview starts with all three options unselected.
 */
@Preview
@Composable
fun LabeledRadioButtonsSingleSelectionPreview() {
    // remember keeps the same option states between recompositions, so a chosen option is not
    // reset to false.
    val options = remember {
        mutableListOf("Option One", "Option Two", "Option Three").map {
            RadioButtonOption(it, mutableStateOf(false))
        }
    }
    // Sets the same exclusive selection that the row click has already applied.
    val onSelect: (Int) -> Unit = { index ->
        options.forEachIndexed { idx, option ->
            option.isSelected.value = index == idx
        }
    }
    LeftRadioButtonWithLabel(
        "What kind of vision services are you receiving?",
        options,
        onSelect
    )
}
