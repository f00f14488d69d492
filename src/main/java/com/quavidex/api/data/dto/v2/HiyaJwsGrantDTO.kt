package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * A grant made from the device's own signed JWS token.
 */
class HiyaJwsGrantDTO(
    @SerializedName("jws")
    val jws: String
) : GrantDTO("HiyaJWSGrant")
