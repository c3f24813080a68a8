/*
 * Pairs a display title with a drawable resource id for one service.
 */
package com.dalredor.mycare.dashboard

import androidx.annotation.DrawableRes

data class ServiceRes(val title: String, @DrawableRes val imageRes: Int)
