package com.quavidex.api.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Where the current spam-profile cache and its translations can be downloaded (tab-separated
 * files); a source with nothing new is left out.
 */
class ProfileCacheInfoDTO(
    @SerializedName("languageCache")
    val languageCache: String? = null,
    @SerializedName("profileCache")
    val profileCache: String? = null
)
