/*
 * Sets the JVM class name for this file and previews a PlanSwitchingView in the IDE.
 */
@file:JvmName("PlanSwitchingViewKt")

package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
@Suppress("ktlint", "FunctionName")
fun SubmitClaimFullScreenOnSuccessPreview() {
    PlanSwitchingView().Create()
}
