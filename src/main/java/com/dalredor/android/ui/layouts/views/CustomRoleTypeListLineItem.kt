/*
 * Groups line items with a composable rendering one entry and an observable list of selected item
 * values, empty by default.
 */
package com.dalredor.android.ui.layouts.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class CustomRoleTypeListLineItem<T>(
    val list: List<CustomRoleLineItem<T>>,
    val content: @Composable (CustomRoleLineItem<T>) -> Unit = { },
    var selectedItems: SnapshotStateList<T> = mutableStateListOf()
)
