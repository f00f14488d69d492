/*
 * Joins an Address's lines with ", ", else returns its locality or an empty string.
 */
package app.address

import android.location.Address

fun Address.formatAddress(): String {
    return if (maxAddressLineIndex != -1) {
        (0..maxAddressLineIndex).map<Int, String> {
            getAddressLine(it)
        }.joinToString(", ")
    } else {
        locality ?: ""
    }
}
