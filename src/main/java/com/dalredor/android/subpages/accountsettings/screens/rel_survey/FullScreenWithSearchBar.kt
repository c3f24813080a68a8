/*
 * Renders a full-screen, searchable list of role items in which the user picks one or more
 * entries, and hands the picked values back when the screen is left. FullScreenWithSearchBar
 * builds a FullScreenSearchBarViewModel once. ListWithSearchBar reads that view model's search
 * text, expanded flag and filtered list as state, and feeds typed or spoken queries back into it.
 * Voice input runs in two steps: first a microphone permission request, then a speech recognition
 * activity whose first result becomes the query. DisplayItems draws the filtered list, keeping an
 * item whose name ends with the non-specific text apart from the others, and both parts share one
 * selection list.
 */
package com.dalredor.android.subpages.accountsettings.screens.rel_survey

import android.Manifest
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.more_tab.R
import com.dalredor.android.ui.components.UploadAttachmentErrorDialogs
import com.dalredor.android.ui.layouts.views.CreateListWithCustomRoleType
import com.dalredor.android.ui.layouts.views.CustomRoleLineItem
import com.dalredor.android.ui.layouts.views.CustomRoleTypeListLineItem
import com.dalredor.android.ui.layouts.views.InfoDialog

@Composable
fun <T> FullScreenWithSearchBar(
    list: () -> List<CustomRoleLineItem<T>>?,
    multiSelect: Boolean = true,
    onClickAction: (List<T>) -> Unit = {},
) {
    // The lambda is read on every recomposition, and nothing is drawn while it returns null.
    val currentList = list()
    if (currentList != null) {
        // This is remembered without a key, so the view model is built from the first non-null
        // list; later lists returned by the lambda are never passed to it.
        val viewModel = remember { FullScreenSearchBarViewModel(currentList) }
        ListWithSearchBar(viewModel, multiSelect, onClickAction)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> ListWithSearchBar(
    viewModel: FullScreenSearchBarViewModel<T>,
    multiSelect: Boolean,
    onClickAction: (List<T>) -> Unit = {},
) {
    val searchText by viewModel.searchText.collectAsState()
    val isSearching by viewModel.isSearching.collectAsState()
    val finalList by viewModel.finalList.collectAsState()
    // This is passed to DisplayItems next to finalList, and DisplayItems searches it, rather than
    // finalList, for the non-specific item to deselect.
    val list = viewModel.list
    val isRecordingSetter: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Seeded once from the items whose selected flag is set, so later changes to finalList do not
    // reseed it. Because it is a snapshot list, every addition or removal recomposes each reader.
    val selectedItems = remember { finalList.filter { item -> item.selected.value }.map { item -> item.item }.toMutableStateList() }

    // Intercepts system back and reports the current selections through onClickAction in place of
    // the default back handling.
    BackHandler { onClickAction(selectedItems) }

    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            it.data?.let { data ->
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first string of the recognizer's results is used as the query. A result
                // with no data, or an empty list, leaves the query unchanged.
                result?.firstOrNull()?.let { viewModel.onSearchTextChange(it) }
            }
        }
    )

    // Takes a permission name rather than an intent, because the speech activity is started from
    // this launcher's result callback and not from the microphone icon directly.
    val launcher: ManagedActivityResultLauncher<String, Boolean> =
        managedActivityResultLauncher(isRecordingSetter, activityResultLauncher)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // zIndex(1f) draws the search bar column above the list laid out after it, so the expanded
        // bar covers that list.
        Column(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .zIndex(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val searchBarShape = MaterialTheme.shapes.medium
            val searchBarColors = SearchBarDefaults.colors(
                containerColor = Colors.inverted,
                dividerColor = Colors.neutral1
            )

            // Both expanded callbacks ignore the requested value and call onToggleSearch, so each
            // open or close request flips the view model's flag.
            SearchBar(
                inputField = {
                    SearchBarDefaults.InputField(
                        query = searchText,
                        expanded = isSearching,
                        onQueryChange = viewModel::onSearchTextChange,
                        onSearch = viewModel::onSearchTextChange,
                        onExpandedChange = { viewModel.onToggleSearch() },
                        placeholder = {},
                        leadingIcon = {
                            // Leaves the list as back does; voice search is the trailing icon.
                            IconButton(onClick = { onClickAction(selectedItems)  }) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = stringResource(R.string.back)
                                )
                            }
                        },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.ic_microphone),
                                contentDescription = stringResource(R.string.cd_voice_search),
                                tint = brandColors.brand1,
                                modifier = Modifier.clickable{
                                    // This only asks for the permission; recognition starts from
                                    // the permission result once it is granted.
                                    launcher.launch(Manifest.permission.RECORD_AUDIO)
                                }
                            )
                        },
                        colors = SearchBarDefaults.inputFieldColors().copy(
                            focusedTextColor = Colors.neutral1,
                            unfocusedTextColor = Colors.neutral1,
                            disabledTextColor = Colors.neutral1
                        )
                    )
                },
                expanded = isSearching,
                onExpandedChange = { viewModel.onToggleSearch() },
                modifier = Modifier
                    .fillMaxWidth(),
                shape = searchBarShape,
                colors = searchBarColors
            ) {
                // While the bar is expanded, results appear only after something is typed. This
                // copy and the one below share selectedItems, so a tick in either one shows in
                // both.
                if (searchText.isNotEmpty()) {
                    DisplayItems(list, finalList, selectedItems, multiSelect)
                }
            }
        }
        // Always drawn under the search bar from the same filtered finalList.
        DisplayItems(list, finalList, selectedItems, multiSelect)
    }
}

@Composable
private fun NoResultsFound() {
    Column(
        modifier = Modifier.padding(
            start = Dimensions.dpThirtyTwo,
            end = Dimensions.dpThirtyTwo,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LineItem(
            stringResource(R.string.no_results_found)
        )
    }
    HorizontalDivider(Modifier.border(1.dp, Colors.neutral5))
}

// Asks for the microphone permission and starts speech recognition once it is granted.
@Composable
private fun managedActivityResultLauncher(
    isRecordingSetter: MutableState<Boolean>,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
): ManagedActivityResultLauncher<String, Boolean> {
    // Rebuilt on each composition. It asks for free-form recognition and shows the voice search
    // text as the prompt.
    val voiceToTextParametersIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        putExtra(RecognizerIntent.EXTRA_PROMPT, stringResource(R.string.cd_voice_search))
    }
    val microphonePermissions : InfoDialog = UploadAttachmentErrorDialogs.microphonePermissionsDeniedDialog()

    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            isRecordingSetter.value = isGranted
            if (isGranted) {
                // On grant, the denial dialog flag is cleared first so a dialog left from an
                // earlier refusal closes, and then recognition starts. A refusal sets the flag
                // instead.
                microphonePermissions.showDialog.value = false
                activityResultLauncher.launch(voiceToTextParametersIntent)
            } else {
                microphonePermissions.showDialog.value = true
            }
        }
    )
}

@Composable
private fun <T> DisplayItems(
    list: List<CustomRoleLineItem<T>>,
    finalList: List<CustomRoleLineItem<T>>,
    selectedItems: SnapshotStateList<T>,
    multiSelect: Boolean
) {
    val nonSpecificText = stringResource(R.string.non_specific)
    // The check is by suffix: any item whose display name ends with the non_specific text counts
    // as the non-specific choice, whatever precedes it.
    val nonSpecific: (String) -> Boolean = remember { { it.endsWith(nonSpecificText) }}

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first matching item in finalList is shown here, as a one-item single-select
        // list above the heading. If the search filters it out, this block is skipped.
        finalList.find { nonSpecific(it.displayName) }?.let {
            CreateListWithCustomRoleType(
                items = CustomRoleTypeListLineItem(mutableListOf(it), { LineItem(it.displayName) }, selectedItems),
                multiSelect = false,
                onStatusCheck = remember(finalList, selectedItems) {{ index ->
                    selectedItems.apply {
                        // For example, with [A, B, N] selected and the finalList item at that
                        // index being N, the list is cleared and N is added back, leaving [N]. If
                        // that item is not selected, nothing changes.
                        if (contains(finalList[index].item)) {
                            clear()
                            add(finalList[index].item)
                        }
                    }
                }}
            )
        }
        SelectAllThatApplyText()
        // An empty filtered list shows the no-results row in place of the items, while the heading
        // above stays.
        if (finalList.isEmpty()) {
            NoResultsFound()
        } else {
            CreateListWithCustomRoleType(
                items = CustomRoleTypeListLineItem(finalList.filter { !nonSpecific(it.displayName) }, { LineItem(it.displayName) }, selectedItems),
                multiSelect = multiSelect,
                onStatusCheck = remember(list, selectedItems) {{ _: Int ->
                    list.find { nonSpecific(it.displayName) }?.let { selectedItems.remove(it.item) }
                }}
            )
        }
    }
}

@Composable
private fun SelectAllThatApplyText() {
    // Matching spacers above and below the heading separate it from the lists around it.
    Spacer(Modifier.height(Dimensions.dpSixteen))

    Text(
        text = stringResource(R.string.select_all_that_apply),
        modifier = Modifier.padding(
            start = Dimensions.dpThirtyTwo,
            end = Dimensions.dpThirtyTwo
        ),
        style = TextStyles.bodyPrimary
    )

    Spacer(Modifier.height(Dimensions.dpSixteen))
}
