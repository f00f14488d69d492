/*
 * Capitalizes a nullable string by upper-casing the first character and lower-casing the rest, so
 * "hELLO" becomes "Hello"; null and empty strings come back unchanged.
 */
@file:JvmName("StringCaseKt")

package com.quavidex.client.callerid.ui.utils

import java.util.Locale

fun String?.capitalize(): String? {
    return when {
        this == null -> null
        this.length > 1 -> this[0].uppercaseChar().toString() + this.substring(1).lowercase(Locale.getDefault())
        this.length == 1 -> this.uppercase(Locale.getDefault())
        else -> this
    }
}
