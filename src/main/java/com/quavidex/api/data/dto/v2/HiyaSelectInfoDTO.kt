package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.JsonAdapter
import com.quavidex.api.data.dto.typeadapter.SelectInfoTypeAdapter

/**
 * The partner a user's plan comes through: its id and display name.
 */
@JsonAdapter(SelectInfoTypeAdapter::class)
class HiyaSelectInfoDTO {
    var partnerId: String? = null
    var partnerDisplayName: String? = null

    override fun toString(): String = "HiyaSelectInfoDTO(partnerId=$partnerId, partnerDisplayName=$partnerDisplayName)"
}
