/*
 * Derives display text for an IdentityData: a sorted, formatted list of its name and shared
 * identities, and the formatted first address.
 */
@file:JvmName("IdentityUtilsKt")

package app.identity

import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.util.StringExt

val IdentityData.displayName: String
    get() = when {
        // An empty name gives an empty string even when shared identities exist.
        name.isEmpty() -> ""
        else -> {
            val namesList = (sharedIdentities + name).toList().sorted()
            StringExt.formatNames(namesList)
        }
    }

fun IdentityData?.formatPrimaryAddress(): String {
    val primaryAddress = this?.addressComponents?.firstOrNull()

    return primaryAddress.formatAddress
}
