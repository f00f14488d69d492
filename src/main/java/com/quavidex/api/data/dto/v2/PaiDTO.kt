package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * The network's caller-verification tag for a call.
 */
class PaiDTO(
    @SerializedName("tag")
    val tag: String
)
