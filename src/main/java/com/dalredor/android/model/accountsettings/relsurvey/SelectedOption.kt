package com.dalredor.android.model.accountsettings.relsurvey

import java.io.Serializable

/**
 * One answer a member gave in the survey, by option id.
 */
data class SelectedOption(val id: String) : Serializable
