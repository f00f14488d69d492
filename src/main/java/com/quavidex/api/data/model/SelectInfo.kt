/*
 * Pairs a partner's display name with its partner id, both required non-null strings.
 */
package com.quavidex.api.data.model

data class SelectInfo(
    val partnerDisplayName: String,
    val partnerId: String,
)
