package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * A grant made from the signed-in user's Firebase id token.
 */
class FirebaseTokenGrantDTO(
    @SerializedName("token")
    val token: String
) : GrantDTO("FirebaseTokenGrant")
