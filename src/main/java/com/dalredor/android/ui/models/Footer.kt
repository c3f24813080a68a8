/*
 * Pairs optional dashboard and full-screen footers, each null by default.
 */
package com.dalredor.android.ui.models

data class Footer(
    val dashboardFooter: DashboardFooter? = null,
    val fullScreenFooter: FullScreenFooter? = null,
)
