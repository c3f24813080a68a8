/*
 * Contract for Compose layouts exposing a main view and a success view.
 */
package com.dalredor.android.ui.layouts.common

import androidx.compose.runtime.Composable

interface BaseComposeLayout {

    @Composable
    fun Show()

    @Composable
    fun OnSuccess()
}
