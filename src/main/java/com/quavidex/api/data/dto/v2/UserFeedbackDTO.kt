package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName
import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO

/**
 * A user's report on a number (category, name, comment) as the ingestion API takes it.
 */
class UserFeedbackDTO(
    @SerializedName("phone")
    val phone: PhoneWithMetaDTO,
    @SerializedName("categoryId")
    val reputationCategoryId: Int? = null,
    @SerializedName("reportedName")
    val reportedName: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("cachedProfileTag")
    val cachedProfileTag: String? = null,
    @SerializedName("event")
    val event: EventProfileEventDTO? = null,
    @SerializedName("sender")
    val sender: SenderDTO? = null
)
