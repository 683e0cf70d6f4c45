/*
 * Verifies a purchase's JSON against its Base64 signature with SHA1withRSA.
 */
package com.seltaLia

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature with the public key InAppHelper.getK() assembles. Without a key
 * (getK() reports -5) nothing is verified.
 */
internal object InAppSec {

    fun verPur(originalJson: String, signature: String): Boolean {
        val key = InAppHelper.getK()
        // An empty key, JSON or signature returns false without any crypto call.
        if (key.isEmpty() || originalJson.isEmpty() || signature.isEmpty()) return false
        return try {
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                // Kotlin's toByteArray encodes the JSON as UTF-8.
                update(originalJson.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            // A malformed key or signature, or any other verification error, also returns false.
            false
        }
    }
}
