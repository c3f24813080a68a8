/*
 * Follows a Context's baseContext links until it reaches an AppCompatActivity. A ComponentActivity
 * that is not an AppCompatActivity, or a Context that is not a wrapper, ends the search with null.
 */
package com.dalredor.android.common.ui.utils

import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ComponentActivity -> null
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
