/*
 * Pairs an item list, a composable drawing one item, and an observable, replaceable list of
 * selected indexes.
 */
package com.dalredor.android.ui.layouts.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

data class CheckboxModel<T>(
    val list: List<T>,
    val content: @Composable (T) -> Unit = { },
    var selectedIndexes: SnapshotStateList<Int>,
)
