/*
 * Wraps an optional hint collection; scrub returns a copy keeping only the hints whose isValid is
 * true.
 */
package com.dalredor.android.model

data class SpecialtyHintDataModel(val data: SpecialtyHintCollection?) : ModelValidator {
    override fun isValid() = data.isValid()

    // Keeps only the valid hints
    override fun scrub(): ModelValidator {
        if (data == null) {
            // With no collection there is nothing to filter, so the same instance is returned.
            return this
        }
        val validHints = mutableListOf<SpecialtyHint>()
        for (specialtyHint in data.specialtyHints) {
            if (specialtyHint.isValid()) {
                validHints.add(specialtyHint)
            }
        }
        // Copying at both levels leaves the original list unchanged; if every hint is invalid, the
        // result holds an empty list.
        return copy(data = data.copy(specialtyHints = validHints))
    }

}
