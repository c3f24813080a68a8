/*
 * Describes a dashboard footer: label, modifier, chevron drawable (right chevron by default) and
 * click action (no-op by default).
 */
package com.dalredor.android.ui.models

import androidx.compose.ui.Modifier
import com.dalredor.android.common_ui.R

data class DashboardFooter(
    val name: String,
    var modifier: Modifier = Modifier,
    val chevronResourceId: Int = R.drawable.ic_chevron_right,
    val action: () -> Unit = { }
)
