package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName
import com.quavidex.api.data.dto.PhoneWithMetaDTO

/**
 * The call or text an event-profile lookup is about.
 */
class GetEventProfileEventsDTO private constructor(
    @SerializedName("direction")
    val eventDirection: String?,
    @SerializedName("timestamp")
    val eventTimestamp: String?,
    @SerializedName("isContact")
    val isContact: Boolean,
    @SerializedName("type")
    val type: String?,
    @SerializedName("phone")
    val phone: PhoneWithMetaDTO?,
    @SerializedName("tokens")
    val tokens: List<String>?,
    @SerializedName("networkInfo")
    val networkInfo: NetworkInfoDTO?
) {
    class Builder internal constructor() {
        private var eventDirection: String? = null
        private var eventTimestamp: String? = null
        private var isContact = false
        private var type: String? = null
        private var phone: PhoneWithMetaDTO? = null
        private var tokens: List<String>? = null
        private var networkInfo: NetworkInfoDTO? = null

        fun withEventDirection(value: String?) = apply { eventDirection = value }

        fun withEventTimestamp(value: String?) = apply { eventTimestamp = value }

        fun withIsContact(value: Boolean) = apply { isContact = value }

        fun withType(value: String?) = apply { type = value }

        fun withPhone(value: PhoneWithMetaDTO?) = apply { phone = value }

        fun withTokens(value: List<String>?) = apply { tokens = value }

        fun withNetworkInfo(value: NetworkInfoDTO?) = apply { networkInfo = value }

        fun build() = GetEventProfileEventsDTO(eventDirection, eventTimestamp, isContact, type, phone, tokens, networkInfo)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
