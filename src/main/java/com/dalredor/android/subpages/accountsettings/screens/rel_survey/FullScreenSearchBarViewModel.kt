/*
 * onSearchTextChange is the only writer of searchText and finalList. onToggleSearch flips
 * isSearching and, when the search closes, resets both.
 */
package com.dalredor.android.subpages.accountsettings.screens.rel_survey

import com.dalredor.android.ui.layouts.views.CustomRoleLineItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Search state for FullScreenWithSearchBar: finalList holds the items of list whose display name
 * contains the search text (ignoring case), or the whole list while the text is blank.
 */
class FullScreenSearchBarViewModel<T>(val list: List<CustomRoleLineItem<T>>) {
    private val _searchText = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText

    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching

    private val _finalList = MutableStateFlow(list)
    val finalList: StateFlow<List<CustomRoleLineItem<T>>> = _finalList

    fun onSearchTextChange(text: String) {
        _searchText.value = text
        // The text is stored as typed but matched trimmed: "  car " keeps items whose name
        // contains "car", such as "Cardiology"; an all-space text counts as blank and shows the
        // whole list.
        _finalList.value = if (text.isBlank()) list else list.filter { it.displayName.contains(text.trim(), ignoreCase = true) }
    }

    /** Closing the search also clears its text, so the full list shows again. */
    fun onToggleSearch() {
        _isSearching.value = !_isSearching.value
        if (!_isSearching.value) onSearchTextChange("")
    }
}
