/*
 * Builds an RS256-signed compact JWS whose header carries an X.509 certificate chain and whose
 * JSON payload lists the install, device, account and phone details that are present.
 * generateToken defers the work into a Single, asks generateKeyPair for a key and chain, then has
 * generateJws sign with that key. Key selection first generates an Android key store key with an
 * attestation challenge and keeps it only when the returned chain has more than one certificate.
 * Otherwise it rebuilds a bundled PKCS#8 key and a single certificate through unbox. A
 * TrackerFactory logger records checkpoints after each of the two steps.
 */
package app.hiya

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.gson.JsonObject
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.util.Base64
import device.TimestampConverter
import app.callerid.AnalyticsLogger
import app.callerid.TrackerFactory
import app.logging.Logger2
import com.nimbusds.jose.crypto.RSASSASigner
import io.reactivex.rxjava3.core.Single
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.ProviderException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Date

/**
 * The providers are read again on each payload build, so changed values appear in the next token.
 */
open class JwsTokenProvider(
    private val userInfoProvider: UserInfoProvider,
    private val productInfoProvider: ProductionInfoProvider,
    private val idProvider: IdProvider,
    private val measurable: TrackerFactory
) {

    /**
     * Nothing runs until subscription, and each subscription repeats key selection and signing.
     * Signing failures surface as an empty string because generateJws catches them. A failure to
     * rebuild the bundled private key is rethrown, so the subscriber receives it as an error.
     */
    open fun generateToken(): Single<String> {
        return Single.fromCallable {
            val tracker = measurable.createLogger("HiyaTokenProvider")
            tracker.start()
            // The chain may be empty when the bundled certificate fails to parse; it is passed on
            // unchanged to the header.
            val (privateKey, certChains) = generateKeyPair(tracker)
            val token = generateJws(privateKey, certChains)
            tracker.addCheckpoint("generateJws")
            // If generateKeyPair throws, end is never reached and the exception leaves the
            // callable.
            tracker.end()
            token
        }
    }

    /**
     * Any exception from signer construction, header building or signing is logged and mapped to
     * an empty string rather than propagated.
     */
    private fun generateJws(key: PrivateKey, certificateChain: Array<Certificate>) : String {
        return try {
            val signer = RSASSASigner(key)
            // RS256 matches the SHA-256 digest and PKCS#1 padding set on the key store key below.
            val header = JWSHeader.Builder(JWSAlgorithm.RS256)
                .x509CertChain(encodeCertificates(certificateChain))
                .build()
            val jwsObject = JWSObject(header, Payload(buildPayloadJson()))
            // serialize yields the dot-separated Base64URL header, payload and signature only once
            // sign has put the object in the signed state.
            jwsObject.sign(signer)
            jwsObject.serialize()
        } catch (e: Exception) {
            Logger2.errorTag(logTag, "Failed to generate jws", e)
            ""
        }
    }

    // Prefers a hardware-attested key from the Android key store; falls back to the bundled key otherwise.
    private fun generateKeyPair(tracker: AnalyticsLogger): Pair<PrivateKey, Array<Certificate>> {
        try {
            // Attestation challenges need API 24. Below that the block is skipped and the bundled
            // key is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val keyPairGenerator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")

                // Kotlin's toByteArray encodes as UTF-8, so the challenge bytes are the same on
                // every device.
                val attestationChallenge = "hQwldv2DqtdHk4zRJFYn".toByteArray()

                // The alias is fixed, so each generation replaces the previous entry under it, and
                // loadCertificateChain then reads the chain of the key just made.
                val builder =
                    KeyGenParameterSpec.Builder(
                        "HiyaAlias",
                        KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                    )
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setAttestationChallenge(attestationChallenge)
                        .setKeySize(2048)
                        .setCertificateNotAfter(DEFAULT_CERT_NOT_AFTER)
                        .setCertificateNotBefore(DEFAULT_CERT_NOT_BEFORE)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(false)
                // Including device properties in the attestation is only available from API 31,
                // hence the second version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setDevicePropertiesAttestationIncluded(true)
                }
                keyPairGenerator.initialize(builder.build())
                val keyPair = keyPairGenerator.generateKeyPair()
                val certificateChain = loadCertificateChain("HiyaAlias")
                tracker.addCheckpoint("generateKeyPair")
                // A chain of one certificate, or the empty array loadCertificateChain returns for
                // a missing alias, is rejected. Control then falls through to the bundled key even
                // though a key store key was generated.
                if (certificateChain.count() > 1) {
                    return Pair(keyPair.private, certificateChain)
                }
            }
        } catch (e: KeyStoreException) {
            Logger2.errorTagWithThrowable(logTag, e, "Got a key store error even with a specific attestation challenge. Falling back to Acme keys.")
        } catch (e: ProviderException) {
            Logger2.errorTagWithThrowable(logTag, e, "Got a provider exception even with a specific attestation challenge. Falling back to Acme keys.")
        } catch (e: Exception) {
            Logger2.errorTagWithThrowable(logTag, e, "Failed to generate keypair. Falling back to Acme keys.")
        }
        val keyPair = loadFallbackKeyPair()
        tracker.addCheckpoint("generateHiyaKeyPair")
        return keyPair
    }

    /**
     * createdAt is always present. Every other field is added only when non-empty, or non-null for
     * the nullable ones, so missing data leaves its key out instead of writing an empty value.
     * Example: productName "x", empty installationId and null deviceId produce only createdAt,
     * productName and whichever later fields are set.
     */
    private fun buildPayloadJson(): String {
        val json = JsonObject()
        json.addProperty("createdAt", TimestampConverter.formatTimestamp(System.currentTimeMillis()))
        if(productInfoProvider.productName.isNotEmpty()) {
            json.addProperty("productName", productInfoProvider.productName)
        }
        if(idProvider.installationId.isNotEmpty()) {
            json.addProperty("installationId", idProvider.installationId)
        }
        if(!idProvider.deviceId.isNullOrEmpty()) {
            json.addProperty("deviceId", idProvider.deviceId)
        }
        if(!idProvider.accountUserId.isNullOrEmpty()) {
            json.addProperty("accountUserId", idProvider.accountUserId)
        }
        if(!userInfoProvider.userPhoneNumber.isNullOrEmpty()) {
            json.addProperty("userPhoneNumber", userInfoProvider.userPhoneNumber)
        }
        return json.toString()
    }

    /**
     * load(null) initializes the Android key store without a stream or password. A null chain for
     * an unknown alias becomes an empty array.
     */
    private fun loadCertificateChain(keyAlias: String): Array<Certificate> {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getCertificateChain(keyAlias) ?: arrayOf()
    }

    /**
     * Each certificate's DER bytes become standard Base64 text. The DEFAULT flag wraps lines and
     * ends with a newline, and these strings are wrapped as-is for the x5c header.
     */
    private fun encodeCertificates(certificateChain: Array<Certificate>) : List<Base64> {
        return certificateChain.map {
            Base64(android.util.Base64.encodeToString(it.encoded,android.util.Base64.DEFAULT))
        }
    }

    /**
     * Validity window written into the key store key's self-issued certificate.
     */
    companion object {
        private val DEFAULT_CERT_NOT_BEFORE = Date(0L)
        private val DEFAULT_CERT_NOT_AFTER = Date(2461449600000L)
    }

    /**
     * The two halves fail differently. A private key error is logged and rethrown, which fails the
     * token. A certificate error is logged and yields an empty chain, so signing can still proceed
     * without certificates.
     */
    private fun loadFallbackKeyPair(): Pair<PrivateKey, Array<Certificate>> {

        val privateKey = try {
            val keyFactory = KeyFactory.getInstance("RSA")

            // unbox returns raw DER bytes that PKCS8EncodedKeySpec consumes directly, with no PEM
            // wrapping.
            val privateKeyX509 = unbox("""2TWbbs11a1225VSTc5WbLMA25sxxf5Oe7RCvUcvXaWy74d+49N3eyCzRJDgfq5AtB7oV0yGyWHdf
F57zf+mD3KK2/h5mlrzoEh/75p0I4oIabDz2/Xvr0pHYJ/LgSWeIJo6N5peE4+fW0ScXH9bgzvm/
885Fu904jRJREZ6uFfAEwUreejqYv/GhkSskPFNvPKCer7Jl0NVjilxKVO0cQOdUqQq3fPo1TZgn
E9+ubWBxusKlmPiXvSMoPKsVRY5ab9+tjD1DONLG4rhCbR7Bv3vLrghlzYgzzK853s4hp4M1f37Q
zVEhEo9ZK3K02FUkrNkA7DCHaHsVFspR/PXLMisjZHO4ej+QM/FRh0JV6h4acyaJ13W0zj0tkbfX
Km3Jc4rYfEMzaW6641y7d9wdseNHqE4eZegKosiAfLk26gLkX3JkCWGwjPozBaXwbNgbX667BOn6
nAcG/wb/McsEUS8qK8905sMyxubkNMom8LeN3fQKuKz6X2zJyj4C1j8a+o6KtOJae/pxdmsYw3iY
XLCIOwsfWcIgSJh8Xhz4i3+eMbgst4IfwZCFGweYvzct1B8/eYbbbtFC9Zl2om+pOdQv+7DQxKnI
8fF9y+Q/Fs5niSUMX09+rIQc3Nupd1LdWSbBKlw4zCDnQ9v7i+Wh8eDTnJoLt9D9ff2lIS1PX/FD
hefCz7m6QxZtAsT/ylIsqlULN383+rByGi698rq5BaKVcs78N5oAk6QEmb/W6m86Yl1TAuj0S/+U
SYL6c87OO5XaytIXPDrTRI5P/39rRda29hpVL/MmZ3Cv4JTBwjn/KK+cQaH0CkEyNEbInCMYeRwz
h/SsoMxlTyeFpRyOXSwVkxzDaAcPz62jBZdmjaI9HtrANkdWzxRv+EQ+gDWZJ7z6AoVhJypIRZc7
JyCuY7ZsLs/1/pfIYzzsXys8bO56tQmxBOZKbgZiVgafGNEkTgfP4KHpZDktoDBh2w0rXWZQMwIm
RJoCsDWAk9yuij3FT0rPQ/40ppRBA87H1XXhxJgLTuA8poyZ57dFML3h7h6RoF3qfqoLkaykOVm3
On9+0AzBTK8TuhvL2Y4Fqtwt05dKiL375G86Yz/w16MDAqLdm53NcnbU+S5dBmFCN75fs0IEgskO
6M8rbZurYHrqLjjj3423S29kx4DVJZa7ui8h7rKfmHRkEQFQnr4AJ94VZWaJQXWKvtRtV5uoQfU4
2a7hZHO0ML9eXd5zQVzyc3/t6fNjc1nLJhcmSvbfF5gzUizaCRrzHrYG5Uz0VLE1isiN1p79Vk+5
cN+UBt6JiolDrQRL2MHHCivCoEwqVLrtQ8xBhLR2YzadqJMb0cm3dKkT+pHquoUXxZEgqQDrO3AY
IPhxRaQb02w9oRMVVjJv2ktMw0PPPecgpsHZLPxxOkiw5ZKeUc12ZyBgby790baCZFzGoKmKPG54
ONB26uy7YHvTdNRoi9GphtcLMemUsW0vMMDo2N1QPBxX7erSZuz1NMtLPNeCeVTm6qDcMF6vtgBT
mTksDzrxQozobxEA7TesoM34SQAdKP8iUNvlO+ZuaCHL8A7sEBXmQIPf9JzfMGGgNhPQgh05AB8X
zP1eeu8KGZiRiiKN1LQGj0P6OYI=
""")

            keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKeyX509))
        }
        catch (e: Exception)
        {
            Logger2.errorTagWithThrowable(logTag, e, "Failed to generate private key based on the Acme key.")
            throw e
        }

        val certificateChain: Array<Certificate> = try {
            val certificateFactory = CertificateFactory.getInstance("X509")

            // This string goes through the same unbox step, but the result is re-encoded to Base64
            // text because CertificateFactory is fed PEM here.
            val xorEncodedString =
                        """2TWbef/2af8b4F+4998fy80H6st9VRFUb0CS0s5/bm2LvWyrxc0b2Jgz7cF9N/5liJu/mqEXWk+L
    w1u6oNkW19R0i6QREeM8otLm844AHwjIlzzNnLJz+4521ulEXZEfvLOc39Q3BwTejSmZvrhk+4xD
    k6gHC/ZogNjx84w1S1yLw0q0xOUt4/wB1f1ARqIts6+Q4f5FU12D0mqLxekk7vxt16VFbacM77TK
    18V4YiXSmjyV1ZRzuPwV1+1yfMIY4ruGkKMdDgPPwxbcjP1cr7lSlLkVC/5zh5fckv5aW0G94Ai9
    9tE4mKFegqMAX9x5kJfep7sRGBnalzTWm/1UtblSlaARG/59ndK/4v/2ak+L7luw31tVXTo65sx1
    epcfa7aQ0//2ame5YVy49R4OOiv0EqageKby5D2fPQlHcYlPIBczwUMatEwuNN+dVGPnQdOqgbP9
    hMw0ghKxUysUhyL32FlCjwPT0KWqiz/84QCJmfNT/iAI70Uj5PywNbN4THldghUK9tKZ9Do2Elh5
    51tBAZ03u+TJ/rbjrt7P07XS4q4YxdyG8a55IA53Er64xg9fwxVyZqfifEHU0Fd7NdLsgaxOZtGa
    gYXAIfgn1BC6BqYhNgF5bTF+ItzGYLg58RGS0pq4heMnwDSBeeHUmaP7WA3Tva9ZhyigLDx3fcNO
    dLWw3Qv0Pdm0WQFx1xvGr3nLXu71GMwrmG2bXXQIK9dBnW4hhUKG1PAwX4h2aGy74v7fxbktxss0
    stB6e4EY/e314jsr1ZpNVrMuovSw8KMFkHEGT4ga6uKC8MtsW3s799U/7Yjf9CxdJIpdOWSR5QYC
    7d3qW3+94Aik5twcJMk/18t1fmge6Lev3cl3PnC04lxG8dke2cyx18Bydr2aoTFo3s51YGi74N+7
    9N0v0NJVMYH3Q6xdToyCPLQfLKqL/1kuzzRAJ8T+Fvg9sJS3KxjNZMzIJ26+h5miIS6CdYKrlnpB
    XAf2DrYs/RXpQD9dLbuxxiZSd9G+okYBQ7kH0xmrZJh39kdKmUUqZEYThn5qqCBDXaTcLL3TB3nQ
    IUPes7z4MaAnVv+AUoSfbb9m8SV6oQswOkihlbwEd4XksP0sE/5KXP8bWqJYojdoypSJHzXou4Xa
    4drNqbq0t2f3T3iwJsrwLVYZh3GIVOXugmFrc1gGOEYWMtY/m1Mfk7L9XFVxzOQRaw8SAjC58zYq
    GawnSckgTBqhUugR0bS09E7HKTbRfIIwdEYHUmHGtusedFcfrzDh4WZzDRIKz1pOCpk3azlESwU5
    Zz01x7COWl1pzngQ/fAp633Ee2MS0Jn6Io5Rco6Wq+s0+l7hMr4fCt5eNKbMKm1vegrDIyoNbO/S
    pHBrQ6G8cnf/y78fJVttAvaDkwwMLUW6p4SKxrka63/V55mVXftYr5tMTIy4EDUedxxyT8uWVLyH
    u7rAf34cfoSZ768IyViBdFQYw5k+XNQEn0Qc8TMqn6Ndb9AxG3sZopiNYgrjF/C5PsqL9LE+dmhM
    LyPkmEJRP0F2BgTmqlQyNfgI3LCgvqUCT7VPHm7VkY5ac0+PnI0yr23OJuXpm3XrXPXH6eE6+8zy
    6g=="""
            // No newline precedes the END marker because the DEFAULT Base64 text inserted at %s
            // already ends with one.
            val certificateTemplate = "-----BEGIN CERTIFICATE-----\n%s-----END CERTIFICATE-----"

            val certificatePem = String.format(certificateTemplate, xorEncodeBase64(xorEncodedString))
            val certBuffer = certificatePem.toByteArray(StandardCharsets.UTF_8)
            // The factory parses the PEM text from a byte stream. Any parse failure lands in the
            // catch below.
            val certificate = certificateFactory.generateCertificate(certBuffer.inputStream()) as X509Certificate
            arrayOf(certificate)
        } catch (e: Exception) {
            Logger2.errorTagWithThrowable(logTag, e, "Failed to load Acme public key.")
            arrayOf()
        }
        return Pair(privateKey, certificateChain)
    }

    // Base64-decodes the value and XORs it in place with the repeating key.
    private fun unbox(value: String): ByteArray {
        // The key is also Base64 text and is decoded with the same DEFAULT flag as the value.
        val xorKey = android.util.Base64.decode("6bef0890a22741259d0d28035810f5cc", android.util.Base64.DEFAULT)
        val hidden = android.util.Base64.decode(value, android.util.Base64.DEFAULT)
        // XOR is applied in place, so the decoded buffer itself is returned. Applying the same key
        // twice restores the input.
        xor(hidden, xorKey)
        return hidden
    }

    private fun xorEncodeBase64(box: String): String {
        // Reverses the XOR through unbox, then re-encodes the bytes to Base64 with line wrapping
        // for the PEM body.
        val bytes = unbox(box)
        return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
    }

    private fun xor(data: ByteArray, key: ByteArray) {
        // The key repeats through i % key.size. With a key of length n, data index n + 1 reuses
        // key byte 1.
        for (i in data.indices) {
            data[i] = (data[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
    }
}
