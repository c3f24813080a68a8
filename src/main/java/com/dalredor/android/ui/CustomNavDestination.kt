package com.dalredor.android.ui

/**
 * Navigation destination which pairs a composable route with a string label.
 */
data class CustomNavDestination(val route: String, val label: String)
