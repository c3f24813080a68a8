/*
 * Loads race, ethnicity and language survey options for account members, turns them into
 * selectable rows, marks a member's stored answers on those rows, decides whether saving is
 * allowed, and sends the answers. Data flows from fetch() into getRelSurveyResponse.
 * setupQuestionnaireScreenOptions then builds racesOptions, ethnicitiesOptions and
 * languagesOptions from that response, and setupOptionsForSelectedMember marks rows from a member
 * entity. The member setup and each update method end in evaluateSaveButtonState, which sets
 * isSaveEnabled. navigate picks the next route and, when leaving the questionnaire with no
 * argument, calls save(), which sends the selections through the save use case. Options must be
 * built before a member is applied, and a member must be set before save sends anything.
 */
package com.dalredor.android.subpages.accountsettings

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.UserSession
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.RelSurveyDataCollection
import com.dalredor.android.model.accountsettings.relsurvey.Ethnicity
import com.dalredor.android.model.accountsettings.relsurvey.Language
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveyMemberEntity
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveySaveResponse
import com.dalredor.android.model.accountsettings.relsurvey.SelectedOption
import com.dalredor.android.model.accountsettings.relsurvey.SurveyResponseItem
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.model.request.params.RelSurveyParams
import com.dalredor.android.model.request.params.SurveyResponse
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.subpages.accountsettings.domain.GetRelSurveyUseCase
import com.dalredor.android.subpages.accountsettings.domain.SaveRelSurveyUseCase
import com.dalredor.android.subpages.accountsettings.navigation.AccountSettingsRoutes
import com.dalredor.android.ui.layouts.views.CustomRoleLineItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The option collections are shared mutable state. Every setup, update, evaluate and save method
 * reads or writes them.
 */
class AccountSettingsViewModel : ViewModel(), KoinComponent {
    /**
     * Koin resolves these lazily. The initializers of the two response streams below read their
     * status, so both use cases are resolved while the view model is constructed.
     */
    private val relSurveyUseCase: GetRelSurveyUseCase by inject()
    private val saveRelSurveyUseCase: SaveRelSurveyUseCase by inject()

    val header = mutableStateOf("Account settings")
    /**
     * Set only by setupOptionsForSelectedMember and exposed read-only through selectedMember().
     * save sends nothing while it is null.
     */
    private val _currentSelectedMember = MediatorLiveData<RelSurveyMemberEntity>()
    /**
     * This is the use case's own status object. The setup methods read its latest value, so they
     * see no races or languages until a result has arrived.
     */
    val getRelSurveyResponse: MediatorLiveData<LiveDataResource<RelSurveyDataCollection>> =
        relSurveyUseCase.status
    val saveRelSurveyResponse: MediatorLiveData<LiveDataResource<BaseDataModel<RelSurveySaveResponse>>> =
        saveRelSurveyUseCase.status
    val isSaveEnabled = mutableStateOf(false)

    /**
     * Keyed by race id, in the response's race order. Each list holds that race's ethnicity rows,
     * led by a non-specific row whose item id is the race id itself.
     */
    val ethnicitiesOptions = linkedMapOf<String, ArrayList<CustomRoleLineItem<Ethnicity>>>()
    /**
     * Holds the race rows from the response followed by the OTHERS and I_DONT_KNOW rows. Those two
     * rows are found by their text, which also fills their id, name and display.
     */
    val racesOptions = mutableStateListOf<CustomRoleLineItem<SurveyResponseItem>>()
    val languagesOptions = arrayListOf<CustomRoleLineItem<Language>>()
    /**
     * When these flags are set at save time, the matching selections are cleared and sent empty.
     */
    val racePreferNotToAnswer = mutableStateOf(false)
    val languagePreferNotToAnswer = mutableStateOf(false)
    /**
     * Read once at construction from the repository singleton. It falls back to a default
     * AccountSettingsConfiguration when the config has no account settings section.
     */
    val accountSettingsConfiguration =
        DalredorRepository.getInstance().configResource().configuration?.accountSettings
            ?: AccountSettingsConfiguration()

    val healthEquityUrl
        get() = accountSettingsConfiguration.healthEquityUrl

    fun onHeaderChange(value: AccountSettingsRoutes) {
        header.value = getScreenTitle(value) ?: ""
    }

    /**
     * Starts loading the survey. The outcome arrives through getRelSurveyResponse.
     */
    fun fetch() {
        relSurveyUseCase()
    }

    fun selectedMember(): LiveData<RelSurveyMemberEntity> {
        return _currentSelectedMember
    }

    private fun getResponse(): MediatorLiveData<LiveDataResource<RelSurveyDataCollection>> {
        return getRelSurveyResponse
    }

    /**
     * Rebuilds all three option collections from the latest response. Each builder clears first,
     * so calling this again replaces rows instead of duplicating them. Call it before
     * setupOptionsForSelectedMember, which only marks rows that already exist.
     */
    fun setupQuestionnaireScreenOptions(nonSpecificSuffix: String) {
        racesOptions()
        setupEthnicitiesList(nonSpecificSuffix)
        languagesList()
    }

    /**
     * A pop_back_stack argument pops without consulting getNextScreen. Every other call asks
     * getNextScreen for a target, and that step may also save.
     */
    fun navigate(navHostController: NavHostController, argument: String? = null) {
        val currentRoute = navHostController.currentDestination?.route
        when (argument) {
            "pop_back_stack" -> navHostController.popBackStack()
            else -> {
                // getNextScreen may call save() before returning, so a confirm result means the
                // save has already been attempted.
                when (val nextScreen = getNextScreen(currentRoute, argument)) {
                    "confirm" -> {
                        // Popping up to the survey landing route inclusively removes the old
                        // landing entry and everything above it. One fresh landing screen ends up
                        // on top, in place of the questionnaire.
                        navHostController.navigate(AccountSettingsRoutes.RelSurvey.LandingScreen.destination.route) {
                            popUpTo(AccountSettingsRoutes.RelSurvey.LandingScreen.destination.route) {
                                inclusive = true
                            }
                        }
                    }

                    else -> {
                        navHostController.navigate(nextScreen)
                    }
                }
            }
        }
    }

    /**
     * Maps the current route and argument to a route string, or to the confirm and pop_back_stack
     * markers that navigate handles. Branches are tried in order. An unmatched route, or no route
     * at all, leads back to the account settings landing screen.
     */
    private fun getNextScreen(currentDestination: String?, argument: String?): String {
        return when {
            // Outside the questionnaire, any non-null argument is used as the target route as it
            // is.
            argument != null && currentDestination != AccountSettingsRoutes.RelSurvey.QuestionnaireScreen.destination.route -> argument
            currentDestination == AccountSettingsRoutes.LandingScreen.destination.route -> {
                argument!!
            }

            // From the survey landing screen, the next step is always the questionnaire.
            currentDestination == AccountSettingsRoutes.RelSurvey.LandingScreen.destination.route -> {
                AccountSettingsRoutes.RelSurvey.QuestionnaireScreen.destination.route
            }

            // On the questionnaire, a null or blank argument means finishing: save() runs here as
            // a side effect and confirm is returned. Any other argument becomes a sub-route, the
            // questionnaire route plus a slash and the argument, so r1 yields
            // questionnaire-route/r1.
            currentDestination == AccountSettingsRoutes.RelSurvey.QuestionnaireScreen.destination.route -> {
                when {
                    argument.isNullOrBlank() -> {
                        save()
                        "confirm"
                    }

                    argument == "pop_back_stack" -> "pop_back_stack"

                    else -> "${AccountSettingsRoutes.RelSurvey.QuestionnaireScreen.destination.route}/$argument"
                }
            }

            currentDestination == AccountSettingsRoutes.RelSurvey.CategoryListScreen.destination.route -> {
                "pop_back_stack"
            }

            currentDestination == AccountSettingsRoutes.MultiplePlans.AddAnotherPlanScreen.destination.route -> {
                AccountSettingsRoutes.MultiplePlans.AddAnotherPlanConfirmationScreen.destination.route
            }

            else -> AccountSettingsRoutes.LandingScreen.destination.route
        }
    }

    fun getScreenTitle(destination: AccountSettingsRoutes?): String? {
        return destination?.destination?.label
    }

    /**
     * Only races with a non-empty name get a row, each copied into a new SurveyResponseItem with a
     * button role. The two extra checkbox rows are appended even when no response has loaded.
     */
    private fun racesOptions() {
        val races = getResponse().value?.data?.data?.races?.filter { it.name.isNotEmpty() } ?: listOf()
        val mappedRaces = races.map { race ->
            val mappedItem = SurveyResponseItem(
                id = race.id,
                name = race.name,
                conceptCode = race.conceptCode,
                display = race.display
            )
            CustomRoleLineItem(
                displayName = mappedItem.name,
                item = mappedItem,
                Role.Button
            )
        }.toMutableList()

        // This is a state list, so observers see the clear and both additions.
        racesOptions.clear()
        racesOptions.addAll(mappedRaces)
        racesOptions.addAll(
            listOf(
                CustomRoleLineItem(
                    displayName = AdditionalRaceOptions.OTHERS.text,
                    item = SurveyResponseItem(
                        id = AdditionalRaceOptions.OTHERS.text,
                        name = AdditionalRaceOptions.OTHERS.text,
                        conceptCode = AdditionalRaceOptions.OTHERS.text,
                        display = AdditionalRaceOptions.OTHERS.text
                    ), Role.Checkbox
                ),
                CustomRoleLineItem(
                    displayName = AdditionalRaceOptions.I_DONT_KNOW.text,
                    item = SurveyResponseItem(
                        id = AdditionalRaceOptions.I_DONT_KNOW.text,
                        name = AdditionalRaceOptions.I_DONT_KNOW.text,
                        conceptCode = AdditionalRaceOptions.I_DONT_KNOW.text,
                        display = AdditionalRaceOptions.I_DONT_KNOW.text
                    ), Role.Checkbox
                )
            )
        )
    }

    /**
     * Unlike racesOptions, every race gets a key here, even one with an empty name.
     */
    private fun setupEthnicitiesList(nonSpecificSuffix: String) {
        ethnicitiesOptions.clear()
        val races = getResponse().value?.data?.data?.races ?: listOf()
        // A race without ethnicities keeps an empty list and no non-specific row, because the
        // return skips the rest of this iteration.
        races.forEach { race ->
            ethnicitiesOptions[race.id] = ArrayList()
            if (race.ethnicities.isNotEmpty()) {
                race.ethnicities.forEach { itemEthnicity ->
                    ethnicitiesOptions[race.id]?.add(
                        CustomRoleLineItem(
                            displayName = itemEthnicity.name,
                            item = itemEthnicity,
                            role = Role.Checkbox,
                            selected = mutableStateOf(false),
                        )
                    )
                }
            } else return@forEach

            // Uses the caller's suffix, so a race named A with suffix S gives the label A - S.
            val nonSpecificDisplay = "${race.name} - $nonSpecificSuffix"
            // This row reuses the race id. setupOptionsForSelectedMember,
            // updateCurrentEthnicitySelections and save recognise it by that equality.
            val nonSpecificItem = Ethnicity(
                id = race.id,
                name = nonSpecificDisplay,
                conceptCode = race.conceptCode
            )

            // Inserted at index 0 so it heads the race's list, ahead of the real ethnicities added
            // above.
            ethnicitiesOptions[race.id]?.add(
                0,
                CustomRoleLineItem(
                    displayName = nonSpecificDisplay,
                    item = nonSpecificItem,
                    selected = mutableStateOf(false)
                )
            )
        }
    }


    /**
     * Applies a member's stored answers to rows already built, and rows that do not exist are not
     * marked. Setting the LiveData value directly must happen on the main thread.
     */
    fun setupOptionsForSelectedMember(selectedMember: RelSurveyMemberEntity) {
        _currentSelectedMember.value = selectedMember
        _currentSelectedMember.value?.let {
            // Clears all race and ethnicity rows first, so answers from a previously shown member
            // do not linger.
            resetRaceAndEthnicitySelections()
            ethnicitiesOptions.forEach { (raceId, ethnicities) ->
                val found = selectedMember.races?.any { it.id == raceId }
                ethnicities.forEach { ethnicity ->

                    when {
                        // A stored race is shown by checking its non-specific row and its race
                        // row. A race with an empty ethnicity list has no such row, so its race
                        // row stays unchecked.
                        found == true && raceId == ethnicity.item.id -> {
                            ethnicity.selected.value = found
                            // A race left out of racesOptions (empty name) has no row to mark.
                            racesOptions.firstOrNull { it.item.id == raceId }?.selected?.value = found
                        }

                        selectedMember.ethnicities?.any { it.id == ethnicity.item.id } == true -> {
                            ethnicity.selected.value = true
                        }
                    }
                }
            }
            racesOptions.forEach {
                if (it.displayName == AdditionalRaceOptions.OTHERS.text) {
                    it.selected.value = selectedMember.isRaceOther
                }
                if (it.displayName == AdditionalRaceOptions.I_DONT_KNOW.text) {
                    it.selected.value = selectedMember.isRaceIDontKnow
                }
                // This is set inside the loop, so it changes only when racesOptions has rows.
                // After setup, the two extra rows ensure that it does.
                racePreferNotToAnswer.value = selectedMember.isRacePreferNotToAnswer
            }
            languagesOptions.forEach {
                it.selected.value = false
                if (selectedMember.languages?.any { lang -> lang.id == it.item.id } == true)
                    it.selected.value = true
            }
            languagePreferNotToAnswer.value = selectedMember.isLanguagePreferNotToAnswer
        }
        // Compares the rows just marked with the same member, so the button shows whether anything
        // differs from what is stored.
        evaluateSaveButtonState()
    }

    /**
     * Replaces the selection state of one race's ethnicity rows with the given list, matched by
     * id. An unknown race key changes nothing but still re-evaluates the button.
     */
    fun updateCurrentEthnicitySelections(race: String, selections: List<Ethnicity>) {
        ethnicitiesOptions[race]?.forEach { option ->
            val isSelected = selections.any { it.id == option.item.id }
            option.selected.value = isSelected
            // Only the non-specific row shares its id with a race row, so this keeps the race
            // row's check in step with that row.
            racesOptions.firstOrNull { it.item.id == option.item.id }?.let {
                it.selected.value = isSelected
            }
        }
        evaluateSaveButtonState()
    }

    /**
     * Languages missing from selections are cleared, so the list is the complete new choice and
     * not an addition.
     */
    fun updateCurrentLanguageSelections(selections: List<Language>) {
        languagesOptions.forEach { option ->
            val isSelected = selections.any { it.id == option.item.id }
            option.selected.value = isSelected
        }
        evaluateSaveButtonState()
    }

    private fun languagesList() {
        languagesOptions.clear()
        val languages = getResponse().value?.data?.data?.languages ?: listOf()
        languages.forEach {
            languagesOptions.add(
                CustomRoleLineItem(
                    displayName = it.name,
                    item = it,
                    role = Role.Checkbox
                )
            )
        }
    }

    /**
     * Enables saving only when something is chosen and it differs from the stored member. For
     * example, with nothing checked and both prefer-not-to-answer flags off, saveResultEmpty is
     * true and the button stays off whatever the member stored.
     */
    fun evaluateSaveButtonState() {

        val selectedMember = selectedMember().value
        val isRacePreferredNotToAnswerChecked = racePreferNotToAnswer.value
        val isRaceOtherChecked = isRaceOtherChecked()
        val isRaceIDontKnowChecked = isRaceIDontKnowChecked()
        val hasRaceOtherChanged = hasRaceOtherChanged(selectedMember?.isRaceOther)
        val hasRaceIDontKnowChanged = hasRaceIDontKnowChanged(selectedMember?.isRaceIDontKnow)
        // This is true only when a member is set and its stored flag equals the checkbox, and
        // saveResultUnchanged requires it.
        val hasRacePreferNotToAnswerChanged =
            selectedMember != null &&
                    selectedMember.isRacePreferNotToAnswer === isRacePreferredNotToAnswerChecked

        val selectedRaces = getSelectedRaces()
        val isSelectedRacesEmpty = selectedRaces.isEmpty()
        val hasRacesChanged = hasListChanged(selectedRaces, selectedMember()?.value?.races)

        val selectedEthnicities = getSelectedEthnicities()
        // Drops ids that are also selected races. A checked non-specific row, whose id is its race
        // id, then counts as a race choice and not an ethnicity, matching what save() sends.
        selectedEthnicities.removeIf { selectedRaces.contains(it) }
        val isSelectedEthnicitiesEmpty = selectedEthnicities.isEmpty()
        val hasEthnicitiesChanged =
            hasListChanged(selectedEthnicities, selectedMember()?.value?.ethnicities)

        val selectedLanguages = getSelectedLanguages()
        val isSelectedLanguagesEmpty = selectedLanguages.isEmpty()
        val isLanguagePreferredNotToAnswerChecked = languagePreferNotToAnswer.value
        // Uses the same test as for races: true when a member is set and the stored flag equals
        // the checkbox.
        val hasLangPreferNotToAnswerChanged = selectedMember != null &&
                selectedMember.isLanguagePreferNotToAnswer === isLanguagePreferredNotToAnswerChecked
        val hasLanguagesChanged = hasListChanged(selectedLanguages, selectedMember()?.value?.languages)

        val saveResultEmpty = isSelectedLanguagesEmpty &&
                isSelectedEthnicitiesEmpty &&
                isSelectedRacesEmpty &&
                !isRaceOtherChecked &&
                !isRaceIDontKnowChecked &&
                !isRacePreferredNotToAnswerChecked &&
                !isLanguagePreferredNotToAnswerChecked

        // This requires every list and flag to equal the stored member. With no member set it is
        // always false, because the two prefer-not-to-answer terms need a member.
        val saveResultUnchanged = !hasEthnicitiesChanged &&
                !hasRacesChanged &&
                !hasLanguagesChanged &&
                !hasRaceOtherChanged &&
                !hasRaceIDontKnowChanged &&
                hasRacePreferNotToAnswerChanged &&
                hasLangPreferNotToAnswerChanged

        isSaveEnabled.value = !saveResultEmpty && !saveResultUnchanged
    }

    private fun isRaceIDontKnowChecked(): Boolean {
        return racesOptions.firstOrNull { it.displayName == AdditionalRaceOptions.I_DONT_KNOW.text }?.selected?.value == true
    }

    private fun isRaceOtherChecked(): Boolean {
        return racesOptions.firstOrNull { it.displayName == AdditionalRaceOptions.OTHERS.text }?.selected?.value == true
    }

    /**
     * With no member, the null argument differs from the row's Boolean, so this reports a change.
     * It reports none only when both sides are null or equal.
     */
    private fun hasRaceIDontKnowChanged(isRaceIDontKnow: Boolean?): Boolean {
        return isRaceIDontKnow != racesOptions.firstOrNull { it.displayName == AdditionalRaceOptions.I_DONT_KNOW.text }?.selected?.value
    }

    private fun hasRaceOtherChanged(isRaceOther: Boolean?): Boolean {
        return isRaceOther != racesOptions.firstOrNull { it.displayName == AdditionalRaceOptions.OTHERS.text }?.selected?.value
    }

    private fun getSelectedLanguages(): MutableList<SelectedOption> {
        return languagesOptions.filter { it.selected.value }.map { SelectedOption(it.item.id) }
            .toMutableList()
    }

    /**
     * The two extra rows carry their text as id, and that is how they are filtered out here. They
     * are compared separately through their own flags.
     */
    private fun getSelectedRaces(): MutableList<SelectedOption> {
        return racesOptions.filter { it.selected.value }.map { SelectedOption(it.item.id) }
            .filter {
                    it.id != AdditionalRaceOptions.OTHERS.text &&
                    it.id != AdditionalRaceOptions.I_DONT_KNOW.text
            }
            .toMutableList()
    }

    /**
     * Collects checked rows across every race in map order, non-specific rows included.
     * evaluateSaveButtonState removes those afterward.
     */
    private fun getSelectedEthnicities(): MutableList<SelectedOption> {
        val selectedOptions = mutableListOf<SelectedOption>()
        ethnicitiesOptions.forEach { _, ethnicities ->
            selectedOptions.addAll(ethnicities.filter { it.selected.value }
                .map { SelectedOption(it.item.id) })
        }
        return selectedOptions
    }

    /**
     * Both lists are sorted by id before list equality, so order alone is not a change when ids
     * are distinct. A null stored list never equals a list, so it counts as changed even when
     * nothing is selected.
     */
    private fun hasListChanged(
        selected: List<SelectedOption>,
        memberSelections: List<SelectedOption>?
    ): Boolean {
        return memberSelections?.sortedBy { it.id } != selected.sortedBy { it.id }
    }

    /**
     * Builds the request from the current row state. With no member set nothing is sent, though
     * the prefer-not-to-answer resets below still clear rows. The result arrives through
     * saveRelSurveyResponse.
     */
    fun save() {
        val selectedLanguages: MutableList<Language> = mutableListOf()
        val selectedRaces: MutableList<SurveyResponseItem> = mutableListOf()
        val selectedEthnicities: MutableList<Ethnicity> = mutableListOf()
        val isRaceNotToAnswerChecked = racePreferNotToAnswer.value
        // These flags are read before any reset below, so the values sent match what was on screen
        // even when prefer-not-to-answer then clears the rows.
        val isRaceOtherChecked =
            racesOptions.firstOrNull { it.displayName == AdditionalRaceOptions.OTHERS.text }?.selected?.value == true
        val isRaceIDontKnowChecked =
            racesOptions.firstOrNull { it.displayName == AdditionalRaceOptions.I_DONT_KNOW.text }?.selected?.value == true
        val isLanguageNotToAnswerChecked = languagePreferNotToAnswer.value
        selectedRaces.clear()
        selectedEthnicities.clear()
        // Prefer-not-to-answer clears every race and ethnicity row, including the two extra rows,
        // and leaves both lists empty in the request.
        if (isRaceNotToAnswerChecked)
            resetRaceAndEthnicitySelections()
        else {
            // A race is sent only through its ethnicity rows, and the race row's own check is not
            // read here.
            ethnicitiesOptions.forEach { (raceId, ethnicities) ->
                val race = racesOptions.firstOrNull { it.item.id == raceId }?.item ?: return@forEach
                var raceUsed = false
                ethnicities.forEach { ethnicity ->
                    if (ethnicity.selected.value) {
                        // The non-specific row shares the race id, so it marks the race as used
                        // without being sent as an ethnicity.
                        if (race.id != ethnicity.item.id)
                            selectedEthnicities.add(ethnicity.item)
                        raceUsed = true
                    }
                }
                // Each race is added once however many of its rows are checked. For example, two
                // checked ethnicities of race a send both ethnicities and a single a.
                if (raceUsed)
                    selectedRaces.add(
                        SurveyResponseItem(
                            id = race.id,
                            name = race.name,
                            conceptCode = race.conceptCode,
                            display = race.display,
                        )
                    )
            }
        }

        selectedLanguages.clear()
        // Likewise, prefer-not-to-answer for languages clears the rows and sends an empty language
        // list.
        if (isLanguageNotToAnswerChecked)
            resetLanguageSelections()
        else
            selectedLanguages.addAll(languagesOptions.filter { it.selected.value }.map { it.item })

        _currentSelectedMember.value?.let {
            val surveyResponse =
                SurveyResponse(selectedLanguages, selectedRaces, selectedEthnicities)
            val models = RelSurveyParams(
                targetMemberKey = it.memberKey,
                surveyResponses = surveyResponse,
                isRaceOther = isRaceOtherChecked,
                isRaceIDontKnow = isRaceIDontKnowChecked,
                isRacePreferNotToAnswer = isRaceNotToAnswerChecked,
                isLanguagePreferNotToAnswer = isLanguageNotToAnswerChecked,
            )
            saveRelSurveyUseCase(models)
        }
    }

    /**
     * Also clears the two extra rows and every non-specific row, but leaves the
     * prefer-not-to-answer flag as it is.
     */
    fun resetRaceAndEthnicitySelections() {
        ethnicitiesOptions.forEach { (_, ethnicities) ->
            ethnicities.forEach { it.selected.value = false }
        }
        racesOptions.forEach { it.selected.value = false }
    }

    private fun resetLanguageSelections() {
        languagesOptions.forEach { it.selected.value = false }
    }

    /**
     * Builds summary text for a category row. For languages, matched case-insensitively, it gives
     * the first checked name even when several are checked. For a race key, looked up exactly as
     * given, it gives the single checked name or the count, so three checked rows give 3. Null
     * when nothing is checked or the key is unknown.
     */
    fun getLabel(race: String): String? {
        return when (race.lowercase()) {
            "languages" -> languagesOptions.filter { it.selected.value }.map { it.item.name }
                .let { labels ->
                    if (labels.isNotEmpty()) labels.first() else null
                }
            else -> ethnicitiesOptions[race]?.filter { it.selected.value }?.map { it.item.name }
                ?.let { labels ->
                    if (labels.isNotEmpty()) {
                        if (labels.size == 1) labels.first() else labels.size.toString()
                    } else null
                }
        }
    }

    /**
     * To always display the logged in member in the first position.
     */
    fun sortMembers(members: List<RelSurveyMemberEntity>): List<RelSurveyMemberEntity> {
        // Works on a copy, so the caller's list is untouched and the remaining members keep their
        // order.
        val returnList = members.toMutableList()
        val sessionMemberKey = inject<UserSession>().value.sessionMemberKey
        // When several members share the session key, findLast picks the last one. With no match,
        // the copy is returned unchanged.
        val currentMember = returnList.findLast { it.memberKey == sessionMemberKey }
        if (currentMember != null) {
            returnList.remove(currentMember)
        }
        if (currentMember != null) {
            returnList.add(0, currentMember)
        }
        return returnList
    }

    companion object {
        /**
         * Returns the provider's existing instance for this class or creates one, so screens
         * sharing a provider share this state.
         */
        fun create(provider: ViewModelProvider): AccountSettingsViewModel {
            return provider[AccountSettingsViewModel::class.java]
        }
    }
}
