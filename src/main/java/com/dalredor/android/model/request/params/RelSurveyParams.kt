/*
 * Bundles a target member key and a SurveyResponse with four flags for the race and language
 * answers.
 */
package com.dalredor.android.model.request.params

data class RelSurveyParams(
        val targetMemberKey: Int,
        val surveyResponses: SurveyResponse,
        val isRaceOther: Boolean,
        val isRaceIDontKnow: Boolean,
        val isRacePreferNotToAnswer: Boolean,
        val isLanguagePreferNotToAnswer: Boolean
)
