package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * One grant sent to the auth server; "type" tells the server which kind it is.
 */
open class GrantDTO(
    @SerializedName("type")
    val type: String
)
