/*
 * Wraps one member key; as a private property it has no public getter.
 */
package com.dalredor.android.model

data class ScoutMicroServicePostModel(private val memberKey: Int)
