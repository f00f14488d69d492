package com.quavidex.client.callerid.utils

/**
 * Stored tri-state: 1 true, 0 false, anything else (-1) unset.
 */
fun Int.toBoolean(): Boolean? = when (this) {
    1 -> true
    0 -> false
    else -> null
}

fun Boolean.booleanToInt(): Int = if (this) 1 else 0

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K?, V>.filterNotNullKeys(): Map<K, V> = filterKeys { it != null } as Map<K, V>

/** True when both values are known and equal. */
fun Int?.isSameValue(other: Int?): Boolean = this != null && this == other

/** True when both values are known and the first is the larger, e.g. a duration not yet reached. */
fun isGreaterThan(first: Int?, second: Int?): Boolean = first != null && second != null && first > second
