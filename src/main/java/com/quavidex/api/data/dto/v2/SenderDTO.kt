package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * Who sends a user report, when the reporting app names someone.
 */
class SenderDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phone: String? = null
)
