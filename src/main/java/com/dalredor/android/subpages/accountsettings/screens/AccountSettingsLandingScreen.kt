/*
 * Builds the account settings landing list by collecting a string resource id for each enabled
 * option, in a fixed order, and showing them in a lazy list. Which options appear depends on the
 * view model's configuration flags and its observed survey response. The survey fetch starts once
 * when the screen enters composition. The survey row appears only after a response arrives whose
 * data reports valid.
 */
package com.dalredor.android.subpages.accountsettings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dalredor.android.more_tab.R
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.ui.layouts.common.RowWithIconLabelCountAndChevron

@Composable
fun AccountSettingsLandingScreen(
    viewModel: AccountSettingsViewModel,
    onClickAction: ((action: String) -> Unit)?
) {
    // The list is rebuilt on every recomposition, and the order of the adds below sets the row
    // order.
    val optionsMap = mutableListOf<Int>()
    val getAccountSettingsConfiguration = remember { { viewModel.accountSettingsConfiguration } }
    val accountSettingsConfiguration = getAccountSettingsConfiguration()
    // Until the LiveData emits, the value is null, so showRel is null and the survey option stays
    // hidden.
    val relSurveyResultData = remember { viewModel.getRelSurveyResponse }.observeAsState().value
    val fetchSurveyData = remember<() -> Unit> { { viewModel.fetch() } }
    // The Unit key runs the fetch once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        fetchSurveyData()
    }

    if (accountSettingsConfiguration.contactInformationEnabled) {
        optionsMap.add(R.string.ac_contact_information)
    }

    if (accountSettingsConfiguration.multiplePlansEnabled) {
        optionsMap.add(R.string.ac_multiple_plans)
    }

    val showRel = relSurveyResultData?.data?.isValid()
    if (accountSettingsConfiguration.relSurveyEnabled && showRel == true) {
        optionsMap.add(R.string.ac_rel_option)
    }

    // When no option is enabled, nothing is drawn at all.
    if (optionsMap.isNotEmpty())
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Content(
                optionsMap = optionsMap,
                onClickAction = onClickAction
            )
        }
}

@Composable
private fun Content(
    optionsMap: MutableList<Int>,
    onClickAction: ((action: String) -> Unit)?
) {
    LazyColumn {
        items(
            count = optionsMap.size,
            key = { index -> optionsMap[index] },
        ) { index ->
            val titleStringId = optionsMap[index]
            // The localized label text, not the id, is what onClickAction receives, so callers
            // match on the displayed string.
            val titleActionString = stringResource(id = titleStringId)
            RowWithIconLabelCountAndChevron(
                modifier = Modifier.wrapContentHeight(),
                iconDescription = "",
                label = titleStringId,
                onClick = {
                    onClickAction?.invoke(titleActionString)
                }
            )
        }
    }
}
