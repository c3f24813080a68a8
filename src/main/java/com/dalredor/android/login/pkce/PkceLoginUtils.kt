/*
 * Generates random PKCE strings and derives the S256 code challenge from a verifier, both encoded
 * as URL-safe Base64 without padding or line breaks.
 */
package com.dalredor.android.login.pkce

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom

class PkceLoginUtils {
    companion object {
        fun secureRandomString(): String {
            // 32 random bytes encode to 43 characters without padding.
            val id = ByteArray(32)
            SecureRandom().nextBytes(id)
            return Base64.encodeToString(id, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

        fun getChallenge(verifier: String): String {
            // Hashed as ASCII; the 32-byte SHA-256 digest also encodes to 43 characters.
            val bytes = verifier.toByteArray(Charset.forName("US-ASCII"))
            val messageDigest: MessageDigest
            messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(bytes, 0, bytes.size)
            val digest = messageDigest.digest()
            return Base64.encodeToString(
                digest,
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )
        }
    }
}
