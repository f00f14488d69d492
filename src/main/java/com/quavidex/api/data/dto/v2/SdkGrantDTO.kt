package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * A grant naming the app's package and its API key.
 */
class SdkGrantDTO(
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("apiKey")
    val apiKey: String
) : GrantDTO("SdkGrant")
