package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

class NetworkInfoDTO(
    @SerializedName("verificationCode")
    val verificationCode: PaiDTO,
    @SerializedName("isStirShakenVerified")
    val isStirShakenVerified: Boolean
)
