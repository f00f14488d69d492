package com.quavidex.api.data.dto.v2

/**
 * A token-based grant (companion SDK, carrier or JWS), with its ctn and refresh token.
 */
class TokenGrantInfo : GrantInfoDTO() {
    var ctn: String = ""
    var refreshToken: String = ""

    override fun toString(): String = "TokenGrantInfo(type=$type, ctn=$ctn)"
}
