/*
 * Copies the three tokens from an optional LoginModel once, at construction; the validity checks
 * only test that a token is non-blank.
 */
package com.dalredor.android.common

import com.dalredor.android.model.LoginModel

class UserTokens(loginModel: LoginModel? = null) {

    val idToken = loginModel?.idToken
    val accessToken = loginModel?.accessToken
    val refreshToken = loginModel?.refreshToken

    fun isUserTokenValid(): Boolean {
        return accessToken.isNullOrBlank().not()
    }

    fun isRefreshTokenValid(): Boolean {
        return refreshToken.isNullOrBlank().not()
    }
}
