/*
 * These callbacks receive the choice between showing the login flow or the content flow.
 */
package com.dalredor.android.common

interface AuthenticationFlowInterface {
    fun onShowLoginFlow()
    fun onShowContentFlow()
}
