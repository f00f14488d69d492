/*
 * Hashes a string's UTF-8 bytes with SHA-256 into 64 lowercase hex characters.
 */
package app.bits

import java.security.MessageDigest

fun String.sha256Hex(): String {
    return MessageDigest
        .getInstance("SHA-256")
        .digest(this.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
