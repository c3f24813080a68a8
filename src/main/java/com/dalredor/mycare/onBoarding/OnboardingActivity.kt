package com.dalredor.mycare.onBoarding

/**
 * Name of the preferences file, private to this file.
 */
private const val SHARED_PREFS = "sharedPrefs"
