/*
 * Pairs a navigation route string with its label; equality compares both fields.
 */
package com.dalredor.android.subpages.accountsettings.navigation

data class CustomNavDestination(
    val route: String,
    val label: String,
)
