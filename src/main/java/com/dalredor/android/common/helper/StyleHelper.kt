/*
 * Resolves a style name to its resource id by reflection on R.style; a null or unknown name
 * returns the default.
 */
package com.dalredor.android.common.helper

import com.dalredor.android.common_ui.R
import java.lang.reflect.Field

fun String?.getStyleResId(defaultResId: Int) : Int {
    var resId = defaultResId
    this?.let {
        try {
            val field: Field = R.style::class.java.getDeclaredField(this)
            resId = field.getInt(field)
        } catch (e: NoSuchFieldException) {
            // Do nothing.
        }

    }
    return resId
}
