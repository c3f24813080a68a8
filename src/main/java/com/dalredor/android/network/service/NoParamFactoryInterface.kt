package com.dalredor.android.network.service

/**
 * Factory used to create an instance.
 *
 * @param T Type of class to create.
 */
interface NoParamFactoryInterface<T> {

    /**
     * Returns a new or existing T; takes no arguments so callers need no construction details.
     */
    fun create(): T

}
