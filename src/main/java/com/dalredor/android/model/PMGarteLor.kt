package com.dalredor.android.model

class PMGarteLor(val garteLor: List<PMAdaptiveCard>) : ModelValidator {
    /**
     * An empty list passes, since all() is true with no elements.
     */
    override fun isValid(): Boolean = garteLor.all { it.isValid() }
}
