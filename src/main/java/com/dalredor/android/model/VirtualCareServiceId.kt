/*
 * Virtual care service ids that Gson reads from the string in each SerializedName annotation; id
 * holds the same number as an Int.
 */
package com.dalredor.android.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class VirtualCareServiceId(val id: Int) {

    @SerializedName("1")
    DALREDOR_MYCARE(1),

    @SerializedName("2")
    MYCARE_ALASKA(2),

    @SerializedName("3")
    DOCTORONDEMAND_PRIMARYCARE(3),

    @SerializedName("4")
    TELADOC_PRIMARYCARE(4),

    @SerializedName("5")
    DOCTORONDEMAND_MENTALHEALTH(5),

    @SerializedName("6")
    TALKSPACE_MENTALHEALTH(6),

    @SerializedName("7")
    TELADOC_MENTALHEALTH(7),

    @SerializedName("8")
    BOULDERCARE_SUBSTANCEUSE(8),

    @SerializedName("9")
    WORKITHEALTH_SUBSTANCEUSE(9),

    @SerializedName("10")
    PHYSERA_PHYSICALTHERAPY(10),

    @SerializedName("11")
    CIRRUSMD_PRIMARYCARE(11),

    @SerializedName("12")
    LIVONGO_PHYSICALTHERAPY(12),

    @SerializedName("13")
    BRIGHTLINE_MENTALHEALTH(13),

    /**
     * Numbering skips 14, so no constant matches that value.
     */
    @SerializedName("15")
    DISPATCH_HEALTH_DASHBOARD(15)
}
