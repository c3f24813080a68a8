/*
 * Holds optional settings for the Dalredor Listens feature; every field defaults to null.
 */
package com.dalredor.android

data class DalredorListensConfig(
    val showDalredorListens: Boolean? = null,
    val customerFeedbackEmail: String? = null,
    val dalredorListenUrl: String? = null
)
