/*
 * Labeled entry holding its value, a role that defaults to checkbox, and a selected flag starting
 * false.
 */
package com.dalredor.android.ui.layouts.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.Role

data class CustomRoleLineItem<T>(
    val displayName: String,
    val item: T,
    val role: Role = Role.Checkbox,
    val selected: MutableState<Boolean> = mutableStateOf(false)
)
