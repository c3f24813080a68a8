/*
 * Base for the account request bodies, which all call its no-argument constructor and so keep
 * these portal and lob defaults.
 */
package com.dalredor.android.network.account_management.request

open class BaseAccountManagementParams(
    val portal: String = "Member",
    val lob: String = "PBC"
)
