package com.dalredor.android.common

/**
 * Limits on text length and on accepted money amounts.
 */
const val MAX_ALLOWED_CHARACTERS = 1000
const val MAX_AMOUNT = 25000.00
const val MIN_AMOUNT = 0.00
