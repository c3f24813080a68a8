/*
 * Two Compose buttons, one filled and one outlined, run a save and show its progress. On each tap
 * they ask the caller for a LiveData of resources, observe it with the current lifecycle owner,
 * and only then run the save action. Observing first means any status the action posts is
 * delivered to the observer. Each status updates a local spinner flag, which also disables the
 * button, and sets the caller's error flag. The previous tap's observer is detached before the new
 * one is attached. A preview renders the filled button.
 */
package com.dalredor.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.continueTextStyle
import com.dalredor.android.common.ui.theme.color.Colors

/**
 * Filled button that starts a save and reflects its progress. T only types the observed resource;
 * its data is never read, and onSuccess always receives an empty string. The button is enabled
 * only while no load is showing and isSaveEnabled holds true.
 */
@Composable
fun <T> SaveButton(
    defaultText: String,
    loadingText: String = "",
    isSaveEnabled: MutableState<Boolean>,
    showErrorLayout: MutableState<Boolean>,
    saveButtonAction: () -> Unit,
    saveResponse: () -> LiveData<LiveDataResource<T>>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onSuccess: (String) -> Unit = {}
) {
    // LiveData removes an observer on its own once this owner is destroyed, so observations do not
    // outlive the screen hosting the button.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest observation, replaced on each tap so observers do not accumulate.
    val activeObservations = remember { mutableListOf<Pair<LiveData<LiveDataResource<T>>, Observer<LiveDataResource<T>>>>() }

    // Set only by the observer, so the spinner, the loading label and the disabled state all
    // follow the latest status delivered to the observer.
    var showLoadingIndicator by remember {
        mutableStateOf(false)
    }

    // With loadingText "Saving", a LOADING status shows "Saving". With the default blank
    // loadingText, the label stays defaultText and only the spinner appears.
    val buttonText = if (showLoadingIndicator && loadingText.isNotBlank()) loadingText else defaultText

    Column(
        modifier = Modifier.padding(top = Dimensions.dpSixteen, bottom = Dimensions.dpSixteen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // saveResponse is called on every tap, so the caller may return a new LiveData each time.
        // The previous pair is removed before the new observer is added, so at most one pair is
        // held once a tap completes.
        TextButton(
            onClick = {

                val response: LiveData<LiveDataResource<T>> = saveResponse()
                activeObservations.forEach { (data, previous) -> data.removeObserver(previous) }
                activeObservations.clear()
                val observer = Observer<LiveDataResource<T>> { response ->


                    when (response?.status) {
                        // SUCCESS clears the error flag, hides the spinner and re-enables the
                        // button before notifying the caller.
                        Status.SUCCESS -> {
                            showErrorLayout.value = false
                            showLoadingIndicator = false
                            onSuccess("")
                        }
                        // LOADING disables the button through showLoadingIndicator, which blocks
                        // repeat taps until a later status arrives.
                        Status.LOADING -> {
                            showErrorLayout.value = false
                            showLoadingIndicator = true
                        }
                        // UNSET only hides the spinner and leaves the caller's error flag as it
                        // was.
                        Status.UNSET -> {
                            showLoadingIndicator = false
                        }
                        else -> {
                            // Any other status, including a null resource whose status evaluates
                            // to null, is treated as a failure and shows the error layout.
                            showErrorLayout.value = true
                            showLoadingIndicator = false
                        }
                    }
                }

                response.observe(lifecycleOwner, observer)
                activeObservations.add(response to observer)
                saveButtonAction()
            },
            modifier = modifier
                .height(Dimensions.materialButtonHeight).testTag(defaultText),
            enabled = !showLoadingIndicator && isSaveEnabled.value,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = Colors.disabledButtonColor
            )
        ) {
            // Places the spinner, when shown, to the left of the label inside the button.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // The 18dp box fixes the spinner's size so the button height does not change while
                // loading.
                if(showLoadingIndicator) {
                    Row(
                        modifier = Modifier
                            .width(Dimensions.dpEighteen)
                            .height(Dimensions.dpEighteen),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // A 2dp stroke in the inverted colour keeps the spinner visible against
                        // the filled button.
                        CircularProgressIndicator(color = Colors.inverted, strokeWidth = Dimensions.dpTwo)
                    }
                }
                // The 5dp start padding separates the label from the spinner and still applies
                // when no spinner is shown.
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(start = Dimensions.dpFive),
                    style = continueTextStyle
                )
            }
        }
    }
}

/**
 * Outlined version of SaveButton with the same tap, observe and status flow. It differs only in
 * appearance: outlined colours, a 1dp primary border and label text in the primary colour.
 */
@Composable
fun <T> OutlinedActionButton(
    defaultText: String,
    loadingText: String = "",
    isSaveEnabled: MutableState<Boolean>,
    showErrorLayout: MutableState<Boolean>,
    saveButtonAction: () -> Unit,
    saveResponse: () -> LiveData<LiveDataResource<T>>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onSuccess: (String) -> Unit = {}
) {
    // Observers bound to this owner are removed by LiveData once the owner is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest observation, replaced on each tap so observers do not accumulate.
    val activeObservations = remember { mutableListOf<Pair<LiveData<LiveDataResource<T>>, Observer<LiveDataResource<T>>>>() }

    // Updated only by the observer below; it drives the spinner, the label and the enabled state.
    var showLoadingIndicator by remember {
        mutableStateOf(false)
    }

    // Uses loadingText only while loading and only when it is not blank. Otherwise the label is
    // defaultText.
    val buttonText = if (showLoadingIndicator && loadingText.isNotBlank()) loadingText else defaultText

    Column(
        modifier = Modifier.padding(top = Dimensions.dpSixteen, bottom = Dimensions.dpSixteen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // Same order as the filled button: detach the old observer, observe the new LiveData, then
        // run the action.
        OutlinedButton(
            onClick = {

                val response = saveResponse()
                activeObservations.forEach { (data, previous) -> data.removeObserver(previous) }
                activeObservations.clear()
                val observer = Observer<LiveDataResource<T>> { resource ->
                    when (resource?.status) {
                        // On success the error layout is hidden, the button is re-enabled and
                        // onSuccess is called with an empty string.
                        Status.SUCCESS -> {
                            showErrorLayout.value = false
                            showLoadingIndicator = false
                            onSuccess("")
                        }
                        // While loading, the button is disabled and the spinner is shown.
                        Status.LOADING -> {
                            showErrorLayout.value = false
                            showLoadingIndicator = true
                        }
                        // UNSET leaves showErrorLayout unchanged.
                        Status.UNSET -> {
                            showLoadingIndicator = false
                        }
                        else -> {
                            // A null resource or any status not matched above shows the error
                            // layout.
                            showErrorLayout.value = true
                            showLoadingIndicator = false
                        }
                    }
                }

                response.observe(lifecycleOwner, observer)
                activeObservations.add(response to observer)
                saveButtonAction()
            },
            modifier = modifier.height(Dimensions.materialButtonHeight).testTag(defaultText),
            enabled = !showLoadingIndicator && isSaveEnabled.value,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.outlinedButtonColors(
                disabledContainerColor = Colors.disabledButtonColor
            ),
            border = BorderStroke(1.dp, Colors.primary)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // The spinner is shown only while the last delivered status was LOADING.
                if(showLoadingIndicator) {
                    Row(
                        modifier = Modifier
                            .width(Dimensions.dpEighteen)
                            .height(Dimensions.dpEighteen),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        CircularProgressIndicator(color = Colors.inverted, strokeWidth = Dimensions.dpTwo)
                    }
                }
                // The text style is copied with the primary colour so the label matches the
                // outlined border instead of the filled style.
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(start = Dimensions.dpFive),
                    style = continueTextStyle.copy(color = Colors.primary)
                )
            }
        }
    }
}

/**
 * The LiveData is created already holding a success resource, so observing it delivers SUCCESS at
 * once. The spinner therefore never stays visible in this preview.
 */
@Preview
@Composable
fun SaveButtonPreview() {
    SaveButton(
        defaultText = "Save",
        loadingText = "Saving",
        isSaveEnabled = remember { mutableStateOf(true) },
        showErrorLayout = remember { mutableStateOf(false) },
        saveButtonAction = {},
        saveResponse = { MediatorLiveData(LiveDataResource.success("")) },
        onSuccess = {})
}
