/*
 * Groups optional service entries: three are lists and two are single values, and all default to
 * null.
 */
package com.dalredor.android.model.request.params

data class Services(
    val eyeExam: EyeExam? = null,
    val contactLenses: List<ContactLensesDataHolder>? = null,
    val lensReplacement: LensReplacementDataHolder? = null,
    val frames: List<FramesCost>? = null,
    val glasses: List<Glasses>? = null
)
