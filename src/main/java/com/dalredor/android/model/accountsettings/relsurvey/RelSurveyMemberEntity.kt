/*
 * Holds one member's survey answers and derives from them a display name, a formatted birth date
 * and a three-way completion status.
 */
package com.dalredor.android.model.accountsettings.relsurvey

import com.dalredor.android.common.extensions.wordCapitalize
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.ModelValidator
import java.io.Serializable
import java.util.stream.Collectors
import java.util.stream.Stream

data class RelSurveyMemberEntity(
    val memberKey: Int,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val subscriptionId: String,
    val languages: List<SelectedOption>? = emptyList(),
    val ethnicities: List<SelectedOption>? = emptyList(),
    val races: List<SelectedOption>? = emptyList(),
    val isRaceOther: Boolean,
    val isRaceIDontKnow: Boolean,
    val isRacePreferNotToAnswer: Boolean,
    val isLanguagePreferNotToAnswer: Boolean
) : ModelValidator, Serializable {

    /**
     * Valid once anything is answered. A null list and an empty list both count as unanswered, so
     * any non-empty list or any set flag is enough.
     */
    override fun isValid(): Boolean =
        (!languages.isNullOrEmpty() ||
            !ethnicities.isNullOrEmpty() ||
            !races.isNullOrEmpty()
            || isRaceOther || isRaceIDontKnow || isRacePreferNotToAnswer || isLanguagePreferNotToAnswer)

    val name: String
        get() {
            // Empty name parts are dropped before joining, so a blank lastName yields just the
            // first name with no trailing space.
            return Stream.of(firstName, lastName)
                .filter { it.isNotEmpty() }
                .collect(Collectors.joining(" "))
                .wordCapitalize()
        }

    val status: MemberStatus
        get() {
            // This first branch is the exact negation of isValid, so a member fails isValid only
            // when its status is NOT_STARTED.
            return if (languages.isNullOrEmpty() && races.isNullOrEmpty() && ethnicities.isNullOrEmpty()
                       && !isRaceOther && !isRaceIDontKnow && !isRacePreferNotToAnswer
                       && !isLanguagePreferNotToAnswer
            ) {
                MemberStatus.NOT_STARTED
            } else if ((!languages.isNullOrEmpty() || isLanguagePreferNotToAnswer)
                && ((!races.isNullOrEmpty()
                    || isRaceOther || isRaceIDontKnow || isRacePreferNotToAnswer) || !ethnicities.isNullOrEmpty())) {
                // Needs a language answer plus a race or ethnicity answer. Languages alone give
                // INCOMPLETE, while languages with isRaceOther give COMPLETE.
                MemberStatus.COMPLETE
            } else {
                MemberStatus.INCOMPLETE
            }
        }

    val formattedDateOfBirth
        get() = DalredorDate(dateOfBirth).getFormattedDate("MM/dd/yyyy")
}
