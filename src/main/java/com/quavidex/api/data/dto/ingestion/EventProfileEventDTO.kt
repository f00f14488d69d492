package com.quavidex.api.data.dto.ingestion

import com.google.gson.annotations.SerializedName
import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.v2.LastInteractionDTO
import com.quavidex.api.data.dto.v2.NetworkInfoDTO

/**
 * One call, text or block event as the ingestion API takes it; fields that do not apply stay
 * null.
 */
class EventProfileEventDTO private constructor(
    @SerializedName("type") val type: String?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("isBlock") val isBlock: Boolean?,
    @SerializedName("phone") val phone: PhoneWithMetaDTO?,
    @SerializedName("lastInteraction") val lastInteraction: LastInteractionDTO?,
    @SerializedName("direction") val direction: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("isContact") var isContact: Boolean?,
    @SerializedName("termination") val termination: String?,
    @SerializedName("tokens") val tokens: List<Any>?,
    @SerializedName("networkInfo") val networkInfo: NetworkInfoDTO?
) {
    class Builder {
        private var type: String? = null
        private var timestamp: String? = null
        private var isBlock: Boolean? = null
        private var phone: PhoneWithMetaDTO? = null
        private var lastInteraction: LastInteractionDTO? = null
        private var direction: String? = null
        private var duration: Int? = null
        private var isContact: Boolean? = null
        private var termination: String? = null
        private var tokens: List<Any>? = null
        private var networkInfo: NetworkInfoDTO? = null

        fun setType(value: String?) = apply { type = value }

        fun setTimestamp(value: String?) = apply { timestamp = value }

        fun setIsBlock(value: Boolean?) = apply { isBlock = value }

        fun setPhone(value: PhoneWithMetaDTO?) = apply { phone = value }

        fun setLastInteractionForBlockEvent(value: LastInteractionDTO?) = apply { lastInteraction = value }

        fun setDirection(value: String?) = apply { direction = value }

        fun setDuration(value: Int?) = apply { duration = value }

        fun setIsContact(value: Boolean?) = apply { isContact = value }

        fun setTermination(value: String?) = apply { termination = value }

        fun setTokensDTOList(value: List<Any>?) = apply { tokens = value }

        fun setNetworkInfoDTO(value: NetworkInfoDTO?) = apply { networkInfo = value }

        fun build() = EventProfileEventDTO(type, timestamp, isBlock, phone, lastInteraction, direction, duration,
            isContact, termination, tokens, networkInfo)
    }
}
