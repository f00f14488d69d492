package com.quavidex.api.data.dto

import com.google.gson.annotations.SerializedName

/**
 * A number as sent to the server: E.164 or, for countries in the hashed list, its hash.
 */
class PhoneWithMetaDTO(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryHint")
    val countryHint: String? = null,
    @SerializedName("hashed")
    val hashed: Boolean = false
)
