/*
 * Holds the account-settings feature flags as a serializable value object.
 */
package com.dalredor.android.model.configuration

import java.io.Serializable

/**
 * Every flag defaults to false and the URL to null, so an instance built without arguments turns
 * all these features off.
 */
data class AccountSettingsConfiguration(
    val enabled: Boolean = false,
    val relSurveyEnabled: Boolean = false,
    val contactInformationEnabled: Boolean = false,
    val changeEmailEnabled: Boolean = false,
    val deletePasskeysEnabled: Boolean = false,
    val multiplePlansEnabled: Boolean = false,
    val registerFirstPlanEnabled: Boolean = false,
    val registerAnotherPlanEnabled: Boolean = false,
    val multiplePlansPlanSwitchingEnabled: Boolean = false,
    val recoverAccountEnabled: Boolean = false,
    val changePasswordEnabled: Boolean = false,
    val deleteAccountEnabled: Boolean = false,
    val healthEquityUrl: String? = null,
): Serializable
