/*
 * Contract only; implementers decide how loading and failure display work.
 */
package com.dalredor.android.common

/**
 * A self-loading dashboard view: start begins loading its data, errorState shows its failure.
 */
interface DalredorCustomView {
    fun start()
    fun errorState()
}
