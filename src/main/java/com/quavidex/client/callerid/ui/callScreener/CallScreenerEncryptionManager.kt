/*
 * Keeps one RSA-2048 key pair per install. On construction the pair is restored from preferences,
 * or generated and saved if that fails. The pair signs request timestamps, supplies the exported
 * public key and unwraps AES secrets: decryptData and decryptField RSA-decrypt the wrapped secret,
 * then AES/CBC-decrypt the payload with it and the given IV. Timestamps are formatted and parsed
 * through one shared formatter under a lock. hashPhoneNumber does not use the keys; it salts and
 * SHA-256 hashes a number with a caller-supplied secret.
 */
package com.quavidex.client.callerid.ui.callScreener

import android.util.Base64
import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences
import app.logging.Logger2
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAKeyGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CallScreenerEncryptionManager(
    private val preferencesManager: CallScreenerPreferences
) {

    companion object {
        /**
         * Z renders the zone as an offset such as +0000. SimpleDateFormat is not thread-safe, so
         * both uses below lock on this instance.
         */
        private val timestampDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
    }

    /**
     * Base64-decodes the input, RSA-decrypts it, then Base64-decodes the plaintext again. The
     * returned string is itself Base64, and the AES helpers decode it once more to get the key
     * bytes.
     */
    private fun decryptRsa(data: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, keyPair.private)

        val data1 = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        val data2 = Base64.decode(String(data1), Base64.DEFAULT)
        return String(data2)
    }

    private fun decryptAesString(data: String, secretB64: String, ivB64: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(Base64.decode(secretB64, Base64.DEFAULT), "AES"),
            IvParameterSpec(Base64.decode(ivB64, Base64.DEFAULT))
        )

        // Unlike decryptAesBytes, the ciphertext arrives Base64-encoded and the plaintext is
        // returned as a String in the platform charset.
        val dataBytes = Base64.decode(data.toByteArray(), Base64.DEFAULT)
        return String(cipher.doFinal(dataBytes))
    }

    private fun decryptAesBytes(data: ByteArray, secretB64: String, ivB64: String): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(Base64.decode(secretB64, Base64.DEFAULT), "AES"),
            IvParameterSpec(Base64.decode(ivB64, Base64.DEFAULT))
        )
        return cipher.doFinal(data)
    }

    /**
     * Initialized during construction, after preferencesManager is set, so creating an instance
     * may generate a key and write preferences. A stored pair that fails to decode is replaced by
     * a new one.
     */
    private val keyPair: KeyPair = restoreKeyPair() ?: generateKeyPair()

    private fun generateKeyPair(): KeyPair {
        val store = KeyStore.getInstance("BKS")
        store.load(null)

        val keyGenerator: KeyPairGenerator = KeyPairGenerator.getInstance("RSA")
        keyGenerator.initialize(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))

        val keyPair = keyGenerator.genKeyPair()
        // Both halves are stored so that restoreKeyPair returns this same pair to later instances.
        preferencesManager.publicKey = encodePublicKey(keyPair.public)
        preferencesManager.privateKey = encodePrivateKey(keyPair.private)
        return keyPair
    }

    private fun decodePrivateKey(base64Key: String): PrivateKey {
        // Turns the literal backslash-n sequences written by the encode methods back into line
        // breaks before decoding.
        val encodedPrivateKey = Base64.decode(base64Key.replace("\\n", "\n"), Base64.DEFAULT)
        val x509KeySpec = PKCS8EncodedKeySpec(encodedPrivateKey)
        return KeyFactory.getInstance("RSA").generatePrivate(x509KeySpec)
    }

    private fun decodePublicKey(base64Key: String): PublicKey {
        val encodedPublicKey = Base64.decode(base64Key.replace("\\n", "\n"), Base64.DEFAULT)
        val x509KeySpec = X509EncodedKeySpec(encodedPublicKey)
        return KeyFactory.getInstance("RSA").generatePublic(x509KeySpec)
    }

    private fun encodePrivateKey(privateKey: PrivateKey): String {
        val privateKeySpec = KeyFactory.getInstance("RSA")
            .getKeySpec(privateKey, PKCS8EncodedKeySpec::class.java)
        // Base64.DEFAULT wraps long output with newlines, so each one is escaped as a literal
        // backslash-n. getPublicKeyString also returns this escaped form.
        return Base64.encodeToString(privateKeySpec.encoded, Base64.DEFAULT).replace("\n", "\\n")
    }

    private fun encodePublicKey(publicKey: PublicKey): String {
        val publicKeySpec = KeyFactory.getInstance("RSA")
            .getKeySpec(publicKey, X509EncodedKeySpec::class.java)
        return Base64.encodeToString(publicKeySpec.encoded, Base64.DEFAULT).replace("\n", "\\n")
    }

    private fun restoreKeyPair(): KeyPair? {
        val publicKeyString = preferencesManager.publicKey
        val privateKeyString = preferencesManager.privateKey

        // A missing half or any decoding error yields null, and the keyPair initializer then
        // generates a fresh pair.
        return if (publicKeyString != null && privateKeyString != null) {
            try {
                val publicKey = decodePublicKey(publicKeyString)
                val privateKey = decodePrivateKey(privateKeyString)
                KeyPair(publicKey, privateKey)
            } catch (e: Throwable) {
                Logger2.errorTagWithThrowable(
                    CallScreenerEncryptionManager::class.java.simpleName,
                    e,
                    "Failed to restore call screener keys"
                )
                null
            }
        } else null
    }

    fun decryptData(data: ByteArray, encryptedSecret: String, iv: String): ByteArray = decryptAesBytes(data, decryptRsa(encryptedSecret), iv)

    fun decryptField(fieldValue: String, encryptedSecret: String, iv: String): String = decryptAesString(fieldValue, decryptRsa(encryptedSecret), iv)

    fun getTimestamp(): String = synchronized(timestampDateFormatter) { timestampDateFormatter.format(Date()) }

    fun getPublicKeyString(): String = encodePublicKey(keyPair.public)

    fun sign(text: String): String {
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(keyPair.private)

        // The signature covers the NO_WRAP Base64 of the text's bytes, not the raw text, so a
        // verifier must rebuild that same encoding.
        val encodedMessage = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
        signature.update(encodedMessage.toByteArray())
        val sigBytes = signature.sign()
        return Base64.encodeToString(sigBytes, Base64.NO_WRAP)
    }

    fun hashPhoneNumber(phoneNumber: String, secretSalt: String): String {
        val bytes = ByteArray(8)
        // Eight random bytes encode to a 12-character Base64 salt that differs on every call, so
        // the same number never hashes the same way twice.
        SecureRandom.getInstance("SHA1PRNG").nextBytes(bytes)

        val saltBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // Every digit is replaced by its value plus one before hashing
        val bytesToHash = phoneNumber.replace("+", "").map {
            // "+19" loses its plus sign, then 1 becomes 2 and 9 becomes 10, giving "210".
            // Non-digits pass through unchanged.
            if (it.isDigit()) it.digitToInt() + 1 else it
        }.joinToString("") + secretSalt + saltBase64

        val hashedPhoneNumber = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(bytesToHash.toByteArray()),
            Base64.NO_WRAP
        )
        // The result is the salt, a literal $, then the Base64 SHA-256 of the mapped number
        // followed by secretSalt and the salt.
        return "$saltBase64$${hashedPhoneNumber}"
    }

    /**
     * Expects the getTimestamp pattern; text that does not match makes parse throw ParseException.
     */
    fun parseTimestamp(timestamp: String): Long = synchronized(timestampDateFormatter) { timestampDateFormatter.parse(timestamp)!!.time }
}
