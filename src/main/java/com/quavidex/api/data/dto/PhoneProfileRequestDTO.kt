package com.quavidex.api.data.dto

import com.google.gson.annotations.SerializedName
import com.quavidex.api.data.dto.v2.ProfileScopeDTO

/**
 * Caller-profile lookup of one number.
 */
class PhoneProfileRequestDTO(
    @SerializedName("profileScope")
    val profileScope: ProfileScopeDTO,
    @SerializedName("phoneWithMeta")
    val phoneWithMeta: PhoneWithMetaDTO
)
