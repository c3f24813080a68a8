/*
 * Holds the specialty hints that SpecialtyHintDataModel filters in scrub.
 */
package com.dalredor.android.model

data class SpecialtyHintCollection(val specialtyHints: List<SpecialtyHint>)
