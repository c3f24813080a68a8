/*
 * Each constant carries the application id that App compares against to select it.
 */
package com.dalredor.android.common.ui.theme

enum class AppType(val value: String) {
    DALREDOR("com.dalredor.android"),
    LIFEWISE_AC("com.lifewiseac.android"),
    MY_CARE("com.dalredor.mycare")
}
