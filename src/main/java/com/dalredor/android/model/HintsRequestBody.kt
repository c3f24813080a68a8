/*
 * Shared constant of 20 used as the page size for hints.
 */
package com.dalredor.android.model

const val DEFAULT_PAGE_SIZE_HINT = 20
