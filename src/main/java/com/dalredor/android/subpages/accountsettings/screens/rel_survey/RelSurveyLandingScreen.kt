/*
 * Renders the screen where the user picks a member for the survey, with each member's completion
 * status and an optional external link at the bottom. RelSurveyLandingScreen takes the LiveData
 * and the fetch, sort and option-setup callbacks from AccountSettingsViewModel, remembers them,
 * and passes them to SelectAMember. SelectAMember starts the fetch once it enters composition. It
 * then hands the observed state to the generic Content, which shows a loading indicator, an error
 * layout with retry, or the member list, depending on the resource status. Each member row passes
 * its entity to onMemberClick, and the status icon and label come from the two top-level mappers.
 */
package com.dalredor.android.subpages.accountsettings.screens.rel_survey

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Navigator
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.ErrorLayout
import com.dalredor.android.common_ui.LoadingIndicator
import com.dalredor.android.model.RelSurveyDataCollection
import com.dalredor.android.model.accountsettings.relsurvey.MemberStatus
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveyMemberEntity
import com.dalredor.android.more_tab.R
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.ui.layouts.views.Chevron

@Composable()
fun RelSurveyLandingScreen(viewModel: AccountSettingsViewModel, onMemberClick: (RelSurveyMemberEntity) -> Unit = {}) {
    val context = LocalContext.current
    // Resolved here because stringResource can only run during composition; onSuccessAction later
    // passes this text on to the view model.
    val nonSpecific = stringResource(id = R.string.non_specific)

    // remember reads the property once, so later recompositions keep observing the same object
    // even if the getter would return another.
    val data = remember {
        viewModel.getRelSurveyResponse
    }

    // Holds null until the LiveData first emits, and Content renders nothing in that case.
    val state = data.observeAsState()

    // Wrapped in remember so the same function instance goes to SelectAMember and the retry
    // handler on every recomposition.
    val fetchSurveyData = remember {
        {
            viewModel.fetch()
        }
    }

    // Read on every composition; a null URL hides the link row, but both dividers around it still
    // draw.
    val healthEquityUrl = viewModel.healthEquityUrl

    val sortMembers = remember {
        { list: List<RelSurveyMemberEntity> ->
            viewModel.sortMembers(list)
        }
    }

    // This is invoked from inside the success content, so it runs on each composition of that
    // content, not just once per fetch.
    val onSuccessAction = remember {
        {
            viewModel.setupQuestionnaireScreenOptions(nonSpecific)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(Dimensions.dpThirtyTwo, Dimensions.dpSixteen, Dimensions.dpThirtyTwo, Dimensions.dpSixteen)){

        // Weight 1 gives the title and member list all leftover height, which pushes the dividers
        // and link row to the bottom.
        Column(modifier = Modifier.weight(1.0f)) {
            RelTitleAndDescription()
            SelectAMember(fetchSurveyData, state, onSuccessAction, sortMembers, onMemberClick)
        }

        HorizontalDivider(color = Colors.neutral5)

        healthEquityUrl?.let {
            MoreOnHealthEquity(context = context, url = healthEquityUrl)
        }

        HorizontalDivider(color = Colors.neutral5)
    }
}

@Composable
private fun RelTitleAndDescription() {
    Text(
        text = stringResource(id = R.string.rel_title),
        style = TextStyles.baseTitleTextStyle.copy(fontSize = Dimensions.spanTwenty)
    )

    val description = stringResource(id = R.string.rel_description)

    Text(
        text = description,
        modifier = Modifier.padding(top = Dimensions.dpSixteen),
        style = TextStyles.bodySmallNeutralOne)
}

/**
 * Shows the "select a member" heading over a column at least 200dp tall, whose body follows the
 * survey resource status.
 */
@Composable
private fun SelectAMember(
    fetchSurveyData: () -> Unit = {},
    state: State<LiveDataResource<RelSurveyDataCollection>?>,
    onSuccessAction: () -> Unit,
    sortMembers: (members: List<RelSurveyMemberEntity>) -> List<RelSurveyMemberEntity>,
    onClickAction: (RelSurveyMemberEntity) -> Unit
){
    Text(
        text = stringResource(id = R.string.select_a_member),
        modifier = Modifier.padding(top = Dimensions.dpThirtyTwo, bottom = Dimensions.dpTen),
        style = TextStyles.bodyNeutralOne.copy(fontWeight = FontWeight.SemiBold))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 200.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Content(
            liveData = state,
            onSuccess = { result: RelSurveyDataCollection? ->
                onSuccessAction()

                Column {

                    // If the result, its data or memberSelection is null, this renders an empty
                    // column.
                    result?.data?.memberSelection?.let {

                        val list = sortMembers(it.members)

                        for(member in list) {
                            // Reduces to selection valid or member valid. For a valid selection
                            // every sorted member is listed; for an invalid one only members whose
                            // own isValid is true are listed, each followed by a divider.
                            if(it.isValid() || (!it.isValid() && member.isValid())) {
                                MemberLineItem(onClickAction, member)

                                HorizontalDivider(color = Colors.neutral5)
                            }
                        }
                    }
                }
            },
            onRetry = { fetchSurveyData() }
        )

        // Keyed on Unit, so the fetch runs once when this composable enters composition and not on
        // recomposition; leaving and re-entering the screen fetches again.
        LaunchedEffect(Unit) {
            fetchSurveyData()
        }
    }
}

/**
 * Maps a LiveDataResource status to UI. It is generic over the payload, so the success slot
 * receives the raw data, which may be null.
 */
@Composable
private fun <T> Content(
    liveData: State<LiveDataResource<T>?>,
    onSuccess: @Composable (data: T?) -> Unit,
    onRetry: () -> Unit) {

    // Holds a remembered lambda, not a value. The status is read when targetState is invoked
    // inside the content block, and that read of the State is what lets the block recompose when
    // the status changes.
    val currentStatus = remember { { liveData.value?.status } }

    val source = remember { MutableInteractionSource() }

    AnimatedContent(
        currentStatus,
        // Consumes clicks on the content area without showing an indication
        modifier = Modifier.clickable(interactionSource = source, indication = null, onClick = {}),
        transitionSpec = { fadeIn(animationSpec = tween()) togetherWith fadeOut(animationSpec = tween()) },
        label = "Animated Content"
    ) { targetState ->
        when (targetState()) {
            Status.SUCCESS -> onSuccess(liveData.value?.data)
            // The retry callback is handed to ErrorLayout, and here it reruns the view model
            // fetch.
            Status.ERROR -> { ErrorLayout(onRetry) }
            Status.LOADING -> LoadingIndicator()
            // Rendered the same way as success, using whatever data the resource carries. With
            // null data this gives an empty list.
            Status.IRRECOVERABLE_ERROR -> onSuccess(liveData.value?.data)
            // UNSET, and null before the first emission, both draw nothing.
            Status.UNSET, null -> {}
        }
    }
}

/**
 * Full-width row showing the member name, a status icon with its label, and a chevron at the end;
 * tapping anywhere in the box passes this entity to onClick.
 */
@Composable
private fun MemberLineItem(onClick: (RelSurveyMemberEntity) -> Unit, entity: RelSurveyMemberEntity) {
    Box(
        modifier = Modifier
            .background(Colors.inverted)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = Dimensions.dpTen, bottom = Dimensions.dpTen)
            .clickable {
                onClick.invoke(entity)
            },
        contentAlignment = Alignment.TopStart,
    )
    {
        Row(modifier = Modifier.align(Alignment.CenterStart)) {
            Column {
                Text(text = entity.name, style = TextStyles.bodyNeutralOne)

                Row {
                    Image(
                        painter = painterResource(id = getStatusIcon(entity.status)),
                        contentDescription = stringResource(id = R.string.error_icon),
                        modifier = Modifier
                            .size(Dimensions.dpTen)
                            .align(Alignment.CenterVertically))

                    // The leading space separates the label from the 10dp icon before it.
                    Text(text = " ${getStatusDisplayName(entity.status)}", style = TextStyles.bodySmallNeutralOne)
                }
            }
        }

        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically
            ) {
            Chevron.Create()
        }
    }
}

/**
 * Clickable row that opens url through Navigator using the given context. The label column takes
 * the remaining width and the link-out icon sits at the end, both 70dp tall and vertically
 * centred.
 */
@Composable
private fun MoreOnHealthEquity(context: Context, url: String) {
    Row(
        modifier = Modifier.clickable {
            Navigator.openWebPage(context = context, url = url)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1.0f)
                .fillMaxWidth()
                .height(70.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(id = R.string.health_equity), style = TextStyles.bodyNeutralOne)
        }

        Column(
            modifier = Modifier
                .wrapContentSize()
                .height(70.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Image(painter = painterResource(id = R.drawable.ic_link_out), contentDescription = stringResource(id = R.string.error_icon))
        }
    }
}

/**
 * COMPLETE and INCOMPLETE have their own icons; every other status falls through to the waiting
 * icon.
 */
fun getStatusIcon(memberStatus: MemberStatus): Int =
    when(memberStatus) {
        MemberStatus.COMPLETE -> R.drawable.ic_green_check
        MemberStatus.INCOMPLETE -> R.drawable.ic_incomplete
        else -> R.drawable.ic_waiting
    }

/**
 * Labels are literal strings. Any status other than COMPLETE or INCOMPLETE shows "Not started",
 * which matches the waiting icon above.
 */
fun getStatusDisplayName(memberStatus: MemberStatus): String =
    when(memberStatus) {
        MemberStatus.COMPLETE -> "Complete"
        MemberStatus.INCOMPLETE -> "Incomplete"
        else -> "Not started"
    }
