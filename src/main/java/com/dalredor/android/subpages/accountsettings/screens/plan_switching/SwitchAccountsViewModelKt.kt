/*
 * Declares a file-private retry limit of three, visible only here.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

private val MAX_NUM_OF_RETRIES: Int = 3
