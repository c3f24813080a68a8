/*
 * Identity fields shared by the three email recovery request types.
 */
package com.dalredor.android.network.account_management.request

interface BaseEmailRecoveryParams {
    val zipCode: String
    val firstName: String
    val lastName: String
    val dateOfBirth: String
}
