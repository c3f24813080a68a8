/*
 * Shared constants for provider-search paging and coordinate comparison.
 */
package com.dalredor.android.model

const val DEFAULT_PAGE_SIZE_PROVIDER_SEARCH = 50

const val DOUBLE_TOLERANCE = 0.0000000001

private const val DEFAULT_PAGE = 1
