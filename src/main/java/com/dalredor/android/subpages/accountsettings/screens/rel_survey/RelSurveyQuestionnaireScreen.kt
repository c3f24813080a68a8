/*
 * Builds a survey questionnaire screen for the member selected in AccountSettingsViewModel: a race
 * question, a spoken-language question, each with a prefer-not-to-answer switch, and a save button
 * pinned below the scrolling content. The view model's MutableState objects for the switches and
 * for isSaveEnabled are passed down by reference, so writes in the child composables change view
 * model state directly. Each toggle calls evaluateSaveButtonState, which drives isSaveEnabled;
 * that flag in turn decides whether back shows the exit dialog. Navigation goes out through
 * onNavigate as plain strings: "pop_back_stack", a race item id, or "Languages".
 */
package com.dalredor.android.subpages.accountsettings.screens.rel_survey

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveyMemberEntity
import com.dalredor.android.model.accountsettings.relsurvey.SurveyResponseItem
import com.dalredor.android.more_tab.R
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.ui.components.BasicDialogWithTitleBodyAndActions
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.layouts.views.CustomRoleLineItem
import com.dalredor.android.ui.layouts.views.CustomRoleTypeListLineItem
import com.dalredor.android.ui.layouts.views.CreateListWithCustomRoleType
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage

@Composable
fun RelSurveyQuestionnaireScreen(
  viewModel: AccountSettingsViewModel,
  onNavigate: (String) -> Unit = {},
) {
  // Shared between the error row and SaveButton's showErrorLayout, so the save button can make the
  // error message appear at the top of the form.
  val error = remember { mutableStateOf(false) }
  // Only written by ExitDialog: its back handler opens the modal, and the modal's actions close
  // it.
  val showExitModal = remember { mutableStateOf(false) }
  // Wrapped in remember so selectedMember() is called once and observeAsState keeps observing the
  // same LiveData across recompositions.
  val selectedMember = remember { viewModel.selectedMember() }.observeAsState()
  // A remembered lambda rather than a value, so racesOptions is read from the view model each time
  // RaceQuestionAndOptions invokes it.
  val raceItems = remember { { viewModel.racesOptions } }
  // These are the view model's own MutableState instances, not copies of their values, so flipping
  // a switch below updates the view model.
  val isRacePreferNotToAnswerSelected = remember { viewModel.racePreferNotToAnswer }
  val languagePreferNotToAnswerSelected = remember { viewModel.languagePreferNotToAnswer }
  val isSaveEnabled = remember { viewModel.isSaveEnabled }
  // Handed to SaveButton as saveResponse, so the latest saveRelSurveyResponse is read when the
  // button needs it.
  val getRelSurveyQuestionnaireResponseItem =
    remember { { viewModel.saveRelSurveyResponse } }
  // Remembered lambdas keep one identity across recompositions, so children that take them as
  // parameters are not handed new instances.
  val save = remember { { viewModel.save() } }
  val evaluateSaveButtonState = remember { { viewModel.evaluateSaveButtonState() } }
  val getLabel = remember { { key: String -> viewModel.getLabel(key) } }

  // Composed before the content so its BackHandler is registered whenever this screen is shown.
  ExitDialog(showExitModal, isSaveEnabled, onNavigate)

  Column {
    // The weight gives this scrolling column all the height left after the unweighted SaveButton
    // is measured, which keeps the button outside the scroll area.
    Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .weight(.8f),
    ) {
      Column(
        modifier = Modifier.padding(
          top = Dimensions.dpSixteen,
          bottom = Dimensions.dpSixteen,
        ),
      ) {
        Row(
          modifier = Modifier.padding(
            start = Dimensions.dpThirtyTwo,
            end = Dimensions.dpThirtyTwo,
            bottom = Dimensions.dpEight,
          ),
        ) {
          ErrorLayoutWithIconAndMessage(error, stringResource(R.string.error_message))
        }

        Column(
          modifier = Modifier.padding(
            start = Dimensions.dpThirtyTwo,
            end = Dimensions.dpThirtyTwo,
          ),
        ) {
          MemberInfo(selectedMember.value)
        }

        RaceQuestionAndOptions(
          raceItems,
          getLabel,
          isRacePreferNotToAnswerSelected,
          evaluateSaveButtonState,
          onNavigate,
        )

        Spacer(modifier = Modifier.height(Dimensions.dpForty))

        LanguageQuestionAndOptions(
          getLabel,
          languagePreferNotToAnswerSelected,
          evaluateSaveButtonState,
          onNavigate,
        )
        Spacer(modifier = Modifier.height(Dimensions.dpForty))
      }
    }

    SaveButton(
      defaultText = stringResource(id = R.string.save_questionnaire),
      loadingText = stringResource(id = R.string.saving),
      isSaveEnabled = isSaveEnabled,
      showErrorLayout = error,
      saveButtonAction = save,
      saveResponse = getRelSurveyQuestionnaireResponseItem,
      onSuccess = onNavigate,
    )
  }
}

@Composable
private fun ExitDialog(
  showExitModal: MutableState<Boolean>,
  isSaveEnabled: MutableState<Boolean>,
  onNavigate: (String) -> Unit,
) {
  BackHandler {
    // With unsaved changes (save enabled), back asks for confirmation; otherwise the modal is
    // cleared and the screen pops immediately.
    if (isSaveEnabled.value) {
      showExitModal.value = true
    } else {
      showExitModal.value = false
      onNavigate("pop_back_stack")
    }
  }

  // The dismiss action, labelled exit, is the one that leaves the screen; the confirm slot,
  // labelled cancel, only closes the modal and stays on the form.
  BasicDialogWithTitleBodyAndActions(
    showDialog = showExitModal,
    dialogTitle = stringResource(R.string.rel_modal_exit_title),
    dialogText = stringResource(R.string.rel_modal_exit_message),
    dismissText = stringResource(R.string.exit),
    onDismissRequest = {
      showExitModal.value = false
      onNavigate("pop_back_stack")
    },
    confirm = {
      Text(
        text = stringResource(R.string.cancel),
        style = TextStyles.bodyMediumNeutralTwo,
        textAlign = TextAlign.Left,
      )
    },
    onConfirmation = { showExitModal.value = false },
  )
}

@Composable
private fun RaceQuestionAndOptions(
  getRaceItems: () -> SnapshotStateList<CustomRoleLineItem<SurveyResponseItem>>,
  getLabel: (String) -> String?,
  raceIsUrsSelected: MutableState<Boolean>,
  onEvaluate: () -> Unit = {},
  onNavigate: (String) -> Unit = {},
) {

  SingleRow(
    titleContent = @Composable {
      Text(
        text = stringResource(R.string.how_do_you_identify_race),
        style = TextStyles.bodyNeutralOne,
      )
    },
    iconContent = @Composable {
      InfoIconWithTextUnderlined(
        modifier = Modifier,
      ) {
        BasicDialog(
          showDialog = it,
          title = stringResource(R.string.rel_modal_ethnicity_title),
          body = ethnicitiesModalMessage(),
          positiveAction = { it.value = false },
        )
      }
    },
  )

  // Read on every composition, so the list below reflects the view model's current race options.
  val raceItems = getRaceItems()

  Spacer(modifier = Modifier.height(Dimensions.dpTwo))

  // When prefer-not-to-answer is on, the options list is hidden. The items' selected flags are not
  // cleared here, so earlier picks are kept.
  if (!raceIsUrsSelected.value) {
    CreateListWithCustomRoleType(
      items = CustomRoleTypeListLineItem(
        list = raceItems,
        content = {
          val label = if (it.role == Role.Button) {
            getLabel.invoke(it.item.id)
          } else {
            null
          }
          LineItem(
            title = it.item.name,
          ) {
            label?.let { text -> Text(text = text, style = TextStyles.bodyNeutralOne) }
          }
        },
        selectedItems = remember {
          raceItems.filter { it.selected.value }.map { it.item }.toMutableStateList()
        },
      ),
      multiSelect = true,
      onStatusCheck = {
        // Button rows navigate to their own screen, the others toggle their selection
        if (raceItems[it].role == Role.Button) {
          onNavigate(raceItems[it].item.id)
        } else {
          // Flips that row's shared selection state and then re-evaluates whether save should be
          // enabled.
          raceItems[it].selected.value = !raceItems[it].selected.value
          onEvaluate.invoke()
        }
      },
    )
  }

  PreferNotToAnswerSwitch(raceIsUrsSelected, onEvaluate)
}

/**
 * Lays out a question title next to its info icon, with weights that split the row's width 90/10
 * between them.
 */
@Composable
private fun SingleRow(
  titleContent: @Composable () -> Unit,
  iconContent: @Composable () -> Unit,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(start = Dimensions.dpThirtyTwo, end = Dimensions.dpThirtyTwo),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Column for the title
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .weight(0.9f),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
    ) {
      titleContent()
    }

    // Column for the icon
    Column(
      modifier = Modifier
        .padding(start = Dimensions.dpEight)
        .fillMaxWidth()
        .wrapContentHeight()
        .weight(0.1f),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.End,
    ) {
      iconContent()
    }
  }
}

@Composable
private fun LanguageQuestionAndOptions(
  getLabel: (String) -> String?,
  languageIsUrsSelected: MutableState<Boolean>,
  onEvaluate: () -> Unit = {},
  onNavigate: (String) -> Unit = {},
) {
  SingleRow(
    titleContent = @Composable {
      Text(
        text = stringResource(R.string.preferred_spoken_language),
        style = TextStyles.bodyNeutralOne,
      )
    },
    iconContent = @Composable {
      InfoIconWithTextUnderlined(
        modifier = Modifier,
      ) {
        BasicDialog(
          showDialog = it,
          title = stringResource(R.string.rel_modal_preferred_language_title),
          body = stringResource(R.string.rel_modal_preferred_language_info),
          positiveAction = { it.value = false },
        )
      }
    },
  )

  Spacer(modifier = Modifier.height(Dimensions.dpTwo))

  // Rebuilt on every composition: a single Button-role row whose display name and item are both
  // the localized select-a-language string.
  val lang = stringResource(R.string.select_a_language)
  val languages = mutableListOf(
    CustomRoleLineItem(
      displayName = lang,
      item = lang,
      role = Role.Button,
    ),
  )

  if (!languageIsUrsSelected.value) {
    // "Languages" serves both as the getLabel key for the row's subtitle and as the route passed
    // to onNavigate when the row is tapped.
    CreateListWithCustomRoleType(
      items = CustomRoleTypeListLineItem(
        list = languages,
        content = {
          val label = if (it.role == Role.Button) {
            getLabel.invoke("Languages")
          } else {
            null
          }
          LineItem(
            title = it.item,
          ) {
            label?.let { text -> Text(text = text, style = TextStyles.bodyNeutralOne) }
          }
        },
        selectedItems = remember { mutableStateListOf() },
      ),
      onStatusCheck = { onNavigate("Languages") },
    )
  }
  PreferNotToAnswerSwitch(languageIsUrsSelected, onEvaluate)
}

@Composable
private fun PreferNotToAnswerSwitch(
  preferNotToAnswer: MutableState<Boolean>,
  onEvaluate: () -> Unit = {},
) {
  val preferNotToAnswerString = stringResource(R.string.prefer_not_to_answer)
  // The row's selected state is the same MutableState as preferNotToAnswer, so the row and the
  // switch always show the same value.
  val preferNotToAnswers = listOf(
    CustomRoleLineItem(
      displayName = preferNotToAnswerString,
      item = preferNotToAnswerString,
      role = Role.Switch,
      selected = preferNotToAnswer,
    ),
  )
  CreateListWithCustomRoleType(
    items = CustomRoleTypeListLineItem(
      list = preferNotToAnswers,
      content = {
        LineItem(
          title = it.displayName,
        ) {
          // onCheckedChange is null, so the Switch only displays state; toggling is done by the
          // row's onStatusCheck below.
          Switch(checked = preferNotToAnswer.value, onCheckedChange = null)
        }
      },
      selectedItems = remember {
        // Chosen once at first composition: it holds the row's display name if the switch starts
        // on, and is empty otherwise.
        if (preferNotToAnswer.value) {
          mutableStateListOf(preferNotToAnswers.first().displayName)
        } else {
          mutableStateListOf()
        }
      },
    ),
    multiSelect = false,
    onStatusCheck = {
      preferNotToAnswer.value = !preferNotToAnswer.value
      onEvaluate.invoke()
    },
  )
}

/**
 * Joins two paragraphs separated by a blank line, each led by a bold English heading ("Race ",
 * "Ethnicity ") followed by localized body text.
 */
@Composable
internal fun ethnicitiesModalMessage(): AnnotatedString {
  return buildAnnotatedString {
    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
      append("Race ")
    }
    append(
      stringResource(R.string.rel_modal_ethnicity_message_first_part),
    )
    append("\n\n")
    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
      append("Ethnicity ")
    }
    append(
      stringResource(R.string.rel_modal_ethnicity_message_second_part),
    )
  }
}

/**
 * Emits its children straight into the caller's layout with no container of its own. The padded
 * empty Spacers add 16dp above the title and below the content.
 */
@Composable
fun LineItem(title: String, content: @Composable () -> Unit = {}) {
  Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
  Text(
    text = title,
    style = TextStyles.bodyNeutralOne,
  )

  content.invoke()

  Spacer(modifier = Modifier.padding(bottom = Dimensions.dpSixteen))
}

@Composable
private fun MemberInfo(selectedMember: RelSurveyMemberEntity?) {
  // A missing member or name still renders "For " with nothing after it.
  Text(
    text = "For ${selectedMember?.name.orEmpty()}",
    style = TextStyles.baseTitleTextStyle.copy(
      fontSize = Dimensions.spanTwenty,
    ),
  )

  // Falls back to an empty line when there is no member or date of birth.
  Text(
    text = selectedMember?.formattedDateOfBirth ?: "",
    style = TextStyles.bodyNeutralOne,
  )
}

@Composable
@Preview()
fun LanguageQuestionAndOptionsPreview() {
  // Preview inputs: a constant long label to check text wrapping, prefer-not-to-answer off, and a
  // no-op evaluate callback.
  val remember1 = remember { { k: String -> "TEST sdfads sdf sdf sdf sdfsdfsdfsd fsdfsdf sdf" } }
  val remember2 = remember { mutableStateOf(false) }
  val remember3 = remember { { } }
  LanguageQuestionAndOptions(remember1, remember2, remember3)
}
