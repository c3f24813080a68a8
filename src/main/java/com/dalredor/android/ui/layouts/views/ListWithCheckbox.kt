/*
 * Draws two kinds of selectable vertical lists in Compose and keeps their selection in
 * SnapshotStateLists owned by the model objects, so that changing those lists recomposes the rows.
 * The first list tracks selection by row index and allows a single selection. The second tracks
 * selection by item value, allows one or many selections, and gives each row a trailing control
 * chosen by its role. In both lists a tap on the row or on its trailing control goes through a
 * private update helper. That helper changes the selection list first and then calls onStatusCheck
 * with the row index. Two Modifier extensions style the rows, and a preview builds sample data.
 */
package com.dalredor.android.ui.layouts.views

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.NoRippleInteractionSource
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.brandSwitchColors
import com.dalredor.android.common.ui.theme.color.Colors

/**
 * Renders one row per entry in items.list, each with model-supplied content on the left and a
 * checkbox on the right. A row counts as selected when its index appears in items.selectedIndexes.
 * Selection is single: through updateUI, any tap leaves either nothing selected or only the tapped
 * index.
 */
@Composable
fun <T> CreateListWithCheckbox(
    items: CheckboxModel<T>,
    onStatusCheck: (controlCheckBoxIndex: Int) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row is highlighted and marked selectable from the same check, so the background,
        // the semantics and the checkbox stay in step with one list.
        items.list.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .selectedProviderRowModifier(
                        selected = items.selectedIndexes.contains(index)
                    )
                    .addPaddingTopAndDown(index == 0)
                    .selectableGroup()
                    .selectable(
                        selected = items.selectedIndexes.contains(index),
                        interactionSource = NoRippleInteractionSource(),
                        indication = LocalIndication.current,
                        role = Role.Checkbox,
                        onClick = remember(items, index, onStatusCheck) {
                            {
                                // The list is read when the click happens, not when the lambda is
                                // created. This is why the remembered lambda still sees the
                                // current selection after other rows change it.
                                val selectedIndexes = items.selectedIndexes
                                val isSelected = selectedIndexes.contains(index)
                                updateUI(isSelected, selectedIndexes, index, onStatusCheck)
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights 0.9 and 0.1 split the row width about nine to one between the
                // content and the checkbox column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(0.9f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    items.content(item)
                }

                Column(
                    modifier = Modifier
                        .padding(start = Dimensions.dpEight)
                        .fillMaxWidth()
                        .weight(0.1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {

                    // The checkbox and the whole row toggle the same state. For example, with
                    // selectedIndexes [2], tapping row 0 gives [0] and calls onStatusCheck(0), and
                    // tapping row 0 again gives [] and calls onStatusCheck(0).
                    val isSelected = items.selectedIndexes.contains(index)
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = remember(items, index, onStatusCheck) {
                            { isChecked ->
                                updateUI(!isChecked, items.selectedIndexes, index, onStatusCheck)
                            }
                        },
                        modifier = Modifier.padding(0.dp).defaultMinSize(0.dp, 0.dp),
                        enabled = true,
                        colors = CheckboxDefaults.colors(
                            checkedColor = Colors.primary,
                            uncheckedColor = Colors.disabledButtonColor,
                            checkmarkColor = Colors.inverted
                        ),
                        interactionSource = NoRippleInteractionSource()
                    )
                }
            }
            // A divider goes after every row except the last, so three rows get two dividers and a
            // single row gets none.
            if(items.list.size > 1){
                if (index < items.list.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.border(
                            width = 0.5.dp,
                            Colors.primary
                        )
                    )
                }
            }
        }
    }
}
/**
 * Renders rows whose selection is keyed by lineItem.item in items.selectedItems. When multiSelect
 * is true, selections add up; when it is false, each new selection replaces the others. The
 * trailing control depends on lineItem.role.
 */
@Composable
fun <T> CreateListWithCustomRoleType(
    items: CustomRoleTypeListLineItem<T>,
    multiSelect : Boolean = true,
    onStatusCheck: (controlCheckBoxIndex: Int) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A row with Role.Button is never given the highlight background, even when its item is in
        // selectedItems.
        items.list.forEachIndexed { index, lineItem ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .selectedProviderRowModifier(selected = (items.selectedItems.contains(lineItem.item) && lineItem.role != Role.Button))
                    .padding(start = Dimensions.dpThirtyTwo , end = Dimensions.dpThirtyTwo)
                    .selectableGroup()
                    .selectable(
                        selected = items.selectedItems.contains(lineItem.item),
                        interactionSource = NoRippleInteractionSource(),
                        indication = LocalIndication.current,
                        role = lineItem.role,
                        onClick = remember(items,lineItem,index, onStatusCheck,multiSelect) {
                            {
                                // With multiSelect true and selectedItems ["A"], tapping row "B"
                                // gives ["A","B"]; with multiSelect false it gives ["B"]. In both
                                // cases onStatusCheck receives the row index, not the item.
                                val selectedItems = items.selectedItems
                                val isSelected = selectedItems.contains(lineItem.item)
                                updateCustomRoleTypeListUI(isSelected, selectedItems, index, onStatusCheck,lineItem.item,multiSelect)
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(0.9f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    items.content(lineItem)
                }

                Column(
                    modifier = Modifier
                        .padding(start = Dimensions.dpEight)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(0.1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // Only the checkbox, switch and radio-button roles read selection state in the
                    // trailing column; any other role shows no selection control there.
                    if (lineItem.role == Role.Checkbox){
                        Checkbox(
                            checked = items.selectedItems.contains(lineItem.item),
                            onCheckedChange = remember(items,index,lineItem, multiSelect, onStatusCheck) {
                                { isChecked ->
                                    updateCustomRoleTypeListUI(!isChecked, items.selectedItems, index, onStatusCheck,lineItem.item,multiSelect)
                                }
                            },
                            modifier = Modifier.padding(0.dp).defaultMinSize(0.dp, 0.dp),
                            enabled = true,
                            colors = CheckboxDefaults.colors(
                                checkedColor = Colors.primary,
                                uncheckedColor = Colors.disabledButtonColor,
                                checkmarkColor = Colors.inverted
                            ),
                            interactionSource = NoRippleInteractionSource()
                        )
                    }else if(lineItem.role == Role.Switch) {
                        // The switch shows on if the item is in selectedItems or its own selected
                        // state is true. Tapping it changes selectedItems, and turning it off also
                        // clears lineItem.selected.
                        val isChecked = items.selectedItems.contains(lineItem.item) || lineItem.selected.value

                        Switch(
                            checked = isChecked,
                            onCheckedChange = remember(items,index,lineItem, multiSelect, onStatusCheck) {
                                { isChecked ->
                                    if (!isChecked) lineItem.selected.value = false
                                    // Turning the switch off removes the item from selectedItems
                                    // if it is present. Turning it on adds the item, and with
                                    // multiSelect false it first clears the others.
                                    // lineItem.selected is never set to true here.
                                    updateCustomRoleTypeListUI(!isChecked, items.selectedItems, index, onStatusCheck,lineItem.item,multiSelect)
                                }
                            },
                            modifier = Modifier.width(34.dp),
                            colors = brandSwitchColors()
                        )
                    } else if(lineItem.role == Role.RadioButton){
                        // A RadioButton role is drawn as a Switch and follows exactly the same on,
                        // off and clearing rules as the Switch branch above.
                        val isChecked = items.selectedItems.contains(lineItem.item) || lineItem.selected.value
                        Switch(
                            checked = isChecked,
                            onCheckedChange = remember(items,index,lineItem, multiSelect, onStatusCheck) {
                                { isChecked ->
                                    if (!isChecked) lineItem.selected.value = false
                                    updateCustomRoleTypeListUI(!isChecked, items.selectedItems, index, onStatusCheck,lineItem.item,multiSelect)
                                }
                            },
                            modifier = Modifier.width(34.dp),
                            colors = brandSwitchColors()
                        )
                    }else {

                            // Any role other than checkbox, switch or radio button calls
                            // Chevron.Create(). The row's selectable click still updates
                            // selectedItems.
                            Chevron.Create()

                    }
                }
            }
            // Unlike the first list, this one draws a divider after every row, including the last.
            HorizontalDivider(modifier = Modifier.border(width = 0.5.dp, Colors.neutral5))
        }
    }
}
// Single selection: selecting a row replaces any previous selection.
private fun updateUI(isSelected: Boolean , selectedItems: SnapshotStateList<Int> , index: Int , onStatusCheck: (controlCheckBoxIndex: Int) -> Unit ){
    // remove(index) removes the value equal to index, not the element at that position, because
    // the list holds row indexes. For example, with [3], deselecting row 3 leaves [], while
    // selecting row 1 clears the list and leaves [1].
    if(isSelected == true){
        selectedItems.remove(index)
    }else{
        selectedItems.clear()
        selectedItems.add(index)
    }
    onStatusCheck.invoke(index)
}
/**
 * isSelected is the state before the tap. When it is true the item is removed; otherwise the item
 * is added, after clearing the list when multiSelect is false. The callback fires only after the
 * list has changed, so onStatusCheck already sees the new selection.
 */
private fun <T> updateCustomRoleTypeListUI(isSelected: Boolean ,selectedItems: SnapshotStateList<T> , index: Int , onStatusCheck: (controlCheckBoxIndex: Int) -> Unit ,item:T , multiSelect : Boolean){
    if(isSelected == true){
        selectedItems.remove(item)
    }else{
        if(!multiSelect){
            selectedItems.clear()
        }
        selectedItems.add(item)
    }
    onStatusCheck.invoke(index)
}


/**
 * Builds a preview of the role-based list: three Button rows, two rows made without a role
 * argument, and one Switch row. Each row has its own remembered selected flag.
 */
@Composable
@Preview
private fun Prev() {
    val os1 = remember {
        mutableStateOf(false)
    }
    val os = remember {
        mutableStateOf(false)
    }
    val os2 = remember {
        mutableStateOf(true)
    }
    // The three Button rows never read their selected flags, so os, os1 and os2 do not change how
    // those rows look.
    val list = mutableListOf(
        CustomRoleLineItem("Asian", "Asian", Role.Button, os),
        CustomRoleLineItem("Black or African American", "Black or African American", Role.Button, os1),
        CustomRoleLineItem("White", "White", Role.Button, os2)).toMutableList()

    val os3 = remember {
        mutableStateOf(true)
    }
    val os4 = remember {
        mutableStateOf(true)
    }
    val os5 = remember {
        mutableStateOf(false)
    }

    val additionalList = listOf(
        CustomRoleLineItem("Other", "Other", selected = os3),
        CustomRoleLineItem(
            "I don't know",
            "I don't know",
            selected = os4
        ),
        CustomRoleLineItem("Prefer not to answer", "Prefer not to answer", Role.Switch, os5)
    )
    // Appending the additional rows gives the preview six rows, in the order shown.
    list.addAll(additionalList)


    Spacer(modifier = Modifier.height(2.dp))
    // The selection starts empty, so only the rows' own selected flags can make a switch show as
    // on at first. The os5 flag is false, so the Switch row starts off.
    val item = remember {
        mutableStateListOf<String>()
    }

    // multiSelect is left at its default of true, so tapping several rows keeps all of them
    // selected.
    CreateListWithCustomRoleType(CustomRoleTypeListLineItem(list,
        { lineItem -> Text(text = lineItem.item) }, item))

}
/**
 * Adds the brand6 background only when selected is true; otherwise it returns the receiver
 * unchanged, so the modifier chain continues with no extra element.
 */
fun Modifier.selectedProviderRowModifier(selected: Boolean = false) = if(selected){
    this.background(brandColors.brand6)
}else{
    this
}
/**
 * Called with index == 0, so the first row gets zero padding and every later row gets
 * Dimensions.dpTwelve above and below. Despite the parameter name, true here means no vertical
 * padding.
 */
fun Modifier.addPaddingTopAndDown(selected: Boolean = false) = if(selected){
    this.padding(0.dp )
}else{
    this.padding(top = Dimensions.dpTwelve, bottom = Dimensions.dpTwelve)
}
