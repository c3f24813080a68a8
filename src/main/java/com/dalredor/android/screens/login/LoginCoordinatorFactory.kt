/*
 * Picks the login coordinator implementation for a flow and defines the contract that every
 * coordinator fulfils.
 */
package com.dalredor.android.screens.login

import android.content.Context

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.MemberInfoModel

object LoginCoordinatorFactory {

    fun create(
        loginCoordinatorEnum: LoginCoordinatorEnum,
        context: Context
    ): LoginCoordinator {
        // Only CREDENTIAL_LOGIN_FLOW gets the context-bound CredentialLoginCoordinator; any other
        // value gets a BiometricLoginCoordinator built without the context.
        return if (loginCoordinatorEnum == LoginCoordinatorEnum.CREDENTIAL_LOGIN_FLOW) {
            CredentialLoginCoordinator(context)
        } else {
            BiometricLoginCoordinator()
        }
    }

    /**
     * Callers start login with one of the overloads and then pass each LiveDataResource outcome to
     * a handle method. That method maps it to a LoginFragmentViewModel.CoordinatorEnum.
     */
    interface LoginCoordinator {
        fun login()
        fun login(pkceLoginRequest: PkceLoginRequest)
        fun login(username: String?, password: String?)
        fun handleLoginResource(result: LiveDataResource<LoginModel>?): LoginFragmentViewModel.CoordinatorEnum
        fun handleMemberInfoResource(result: LiveDataResource<MemberInfoModel>?): LoginFragmentViewModel.CoordinatorEnum
    }

    enum class LoginCoordinatorEnum {
        CREDENTIAL_LOGIN_FLOW,
        BIOMETRIC_LOGIN_FLOW,
    }
}
