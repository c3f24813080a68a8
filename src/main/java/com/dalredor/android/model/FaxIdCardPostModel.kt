/*
 * Request body carrying the member key, fax number and recipient.
 */
package com.dalredor.android.model

data class FaxIdCardPostModel(
    private val targetMemberKey: String,
    private val faxNumber: String,
    private val recipient: String
)
