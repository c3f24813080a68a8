/*
 * Holds one PKCE login attempt's random values and options for PkceLoginCoordinator.login. The
 * verifier, challenge, state and nonce are generated lazily by their getters but forced in init,
 * so they are fixed for the object's lifetime. The challenge is always derived from this object's
 * verifier.
 */
package com.dalredor.android.login.pkce

import android.content.Context

class PkceLoginRequest(val context: Context) {

    private var pkceVerifier = ""
    private var pkceChallenge = ""
    private var pkceState = ""
    private var pkceNonce = ""
    private var deleteAccount = false
    /**
     * Empty by default, not null, so the coordinator appends it as login_hint even when
     * addLoginHint was never called.
     */
    private var hint = ""
    private var forceSilent = false

    init {
        // Initialize codeVerifier, state, etc when the object is created so it is ready for use
        // when creating a pkceRequest.
        getCodeVerifier()
        getCodeChallenge()
        getState()
        getNonce()
    }

    fun getCodeVerifier(): String {
        // Blank means unset; generated values are never blank, so each is created once.
        if (pkceVerifier.isBlank()) {
            pkceVerifier = PkceLoginUtils.secureRandomString()
        }
        return pkceVerifier
    }

    fun getCodeChallenge(): String {
        if (pkceChallenge.isBlank()) {
            pkceChallenge = PkceLoginUtils.getChallenge(getCodeVerifier())
        }
        return pkceChallenge
    }

    fun getState(): String {
        if (pkceState.isBlank()) {
            pkceState = PkceLoginUtils.secureRandomString()
        }
        return pkceState
    }

    fun getNonce(): String {
        if (pkceNonce.isBlank()) {
            pkceNonce = PkceLoginUtils.secureRandomString()
        }
        return pkceNonce
    }

    fun getLoginHint(): String {
        return hint
    }

    fun getDeleteAccountFlag(): Boolean {
        return deleteAccount
    }

    fun getForceSilentFlag(): Boolean {
        return forceSilent
    }

    fun enableDeleteAccountFlag() {
        deleteAccount = true
    }

    fun addLoginHint(hint: String) {
        this.hint = hint
    }
}
