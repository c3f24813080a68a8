package com.dalredor.android.common

/**
 * Yes-or-no check used by chain links. create wraps a lambda that is invoked again on every
 * isCriteriaMet call.
 */
interface CriteriaInterface {

    fun isCriteriaMet(): Boolean

    companion object {
        fun create(condition: () -> Boolean): CriteriaInterface {
            return object : CriteriaInterface {
                override fun isCriteriaMet(): Boolean {
                    return condition.invoke()
                }
            }
        }
    }
}
