/*
 * Serializable tier level and name, with derived view visibilities: each tier flag is VISIBLE only
 * when level equals its number.
 */
package com.dalredor.android.model

import android.view.View
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TierModel(
    val level: Int? = null,
    val name: String? = null

) : Serializable {
    /**
     * A null or other level, such as 4, leaves all three flags GONE.
     */
    val tierLevel1Visibility: Int
        get() = if (level == 1) View.VISIBLE else View.GONE

    val tierLevel2Visibility: Int
        get() = if (level == 2) View.VISIBLE else View.GONE

    val tierLevel3Visibility: Int
        get() = if (level == 3) View.VISIBLE else View.GONE
}
