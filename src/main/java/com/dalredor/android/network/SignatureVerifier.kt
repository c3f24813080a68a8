/*
 * Checks a Base64 signature over Base64-encoded data against the certificates in
 * BuildConfigWrapper. It accepts the data when one certificate both verifies the SHA256withRSA
 * signature and was valid at the signing date. verifyDigitalSignature drives the work:
 * getCertificates parses the configured certificates, getFileSigningKey decodes the signature,
 * verifySignature and checkCert run the RSA check, and verifyDate checks the validity window. The
 * checked exceptions it catches end in false rather than propagating.
 */
package com.dalredor.android.network

import android.util.Base64
import com.dalredor.android.common.configuration.BuildConfigWrapper
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateFactory
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps no state between calls; certificates and Signature objects are rebuilt on every
 * verification.
 */
class SignatureVerifier : KoinComponent {

    /**
     * Returns true at the first certificate that passes both checks. With two configured
     * certificates where only the second matches, the first pass fails and the second returns
     * true. An empty list skips the loop and gives false. Any caught exception ends the whole
     * loop, so later certificates are not tried.
     */
    fun verifyDigitalSignature(
        inputData: String,
        signature: String,
        signingDate: Date?
    ): Boolean {
        try {
            val certs = getCertificates()
            for (cert in certs) {
                val fileSigningKey = getFileSigningKey(signature)
                // && runs verifyDate only after the signature passes, so a correct signature from
                // a certificate outside its validity window is still rejected.
                if (verifySignature(
                        cert!!.publicKey,
                        fileSigningKey,
                        inputData
                    ) && verifyDate(signingDate, cert)
                ) {
                    return true
                }
            }
        } catch (e: IOException) {
            // Do nothing
        } catch (e: CertificateException) {
            // Do nothing
        } catch (e: InvalidKeyException) {
            // Do nothing
        } catch (e: SignatureException) {
            // Do nothing
        } catch (e: NoSuchAlgorithmException) {
            // Do nothing
        }

        // Reached when no certificate matched or one of the caught exceptions occurred.
        return false
    }

    /**
     * Decodes the signature with NO_WRAP and copies it out through a ByteArrayInputStream. For
     * that stream, available() is the full remaining length, so one read fills the buffer: a
     * 256-byte decoded signature gives a 256-byte array.
     */
    @Throws(IOException::class)
    private fun getFileSigningKey(inputString: String): ByteArray {
        val inputDecoded =
            Base64.decode(inputString.toByteArray(), Base64.NO_WRAP)
        val input: InputStream = ByteArrayInputStream(inputDecoded)
        val fileSigningKey = ByteArray(input.available())
        input.read(fileSigningKey)
        input.close()
        return fileSigningKey
    }

    /**
     * Each call makes a fresh verifier bound to this certificate's public key; a key unsuitable
     * for RSA makes initVerify throw InvalidKeyException, which the caller turns into false.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
    private fun verifySignature(
        publicKeyToVerify: PublicKey,
        fileSigningKey: ByteArray,
        signedString: String
    ): Boolean {
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initVerify(publicKeyToVerify)
        return checkCert(sig, fileSigningKey, signedString)
    }

    @Throws(SignatureException::class)
    private fun checkCert(
        sig: Signature,
        fileSigningKey: ByteArray,
        signedString: String
    ): Boolean {
        // The signed data arrives Base64-encoded, and the decoded bytes, not the string, are what
        // the signature is checked against.
        val signInByte =
            Base64.decode(signedString.toByteArray(), Base64.DEFAULT)
        sig.update(signInByte, 0, signInByte.size)
        // Returns false on a mismatch; a signature with bad encoding can throw SignatureException
        // instead.
        return sig.verify(fileSigningKey)
    }

    @Throws(CertificateException::class)
    private fun getCertificates(): Array<Certificate?> {
        // The wrapper is resolved through Koin inside the method, so the configured certificate
        // list is read again on every verification.
        val buildConfigWrapper: BuildConfigWrapper by inject()
        val configCert = buildConfigWrapper.configCert
        // The array keeps the config's order and size, and iii is the write index; with two
        // configured strings it fills slots 0 and 1.
        val certs: Array<Certificate?> = arrayOfNulls(configCert.size)
        var iii = 0
        for (c in configCert) {
            // Each entry is Base64 text decoded with NO_WRAP and parsed as one X.509 certificate;
            // a malformed entry throws CertificateException, which stops the whole lookup.
            val cf = CertificateFactory.getInstance("X.509")
            certs[iii] = cf.generateCertificate(
                ByteArrayInputStream(
                    Base64.decode(c, Base64.NO_WRAP)
                )
            )
            iii++
        }
        return certs
    }

    /**
     * Validity dates exist only on X509Certificate, so any other certificate type is rejected
     * through the ClassCastException branch.
     */
    private fun verifyDate(signingDate: Date?, cert: Certificate): Boolean {
        try {
            val c = cert as X509Certificate
            // Checks against the signing date rather than the current time, so a certificate that
            // has since expired still accepts data signed while it was valid.
            c.checkValidity(signingDate)
        } catch (e: CertificateNotYetValidException) {
            return false
        } catch (e: CertificateExpiredException) {
            return false
        } catch (e: ClassCastException) {
            return false
        }
        return true
    }
}
