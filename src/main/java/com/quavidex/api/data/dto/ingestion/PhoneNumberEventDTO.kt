package com.quavidex.api.data.dto.ingestion

import com.google.gson.annotations.SerializedName

/**
 * A phone event posted to the ingestion API, with its disposition and tags.
 */
class PhoneNumberEventDTO @JvmOverloads constructor(
    @SerializedName("event")
    val eventProfileEvent: EventProfileEventDTO?,
    @SerializedName("profileTag")
    val profileTag: String?,
    @SerializedName("disposition")
    val disposition: DispositionDTO?,
    @SerializedName("cachedProfileTag")
    val cachedProfileTag: String? = null,
    @SerializedName("prireDor")
    val prireDor: String? = null,
    @SerializedName("clientTag")
    val clientTag: Map<String, String>? = null
) {
    class Builder internal constructor() {
        private var eventProfileEvent: EventProfileEventDTO? = null
        private var profileTag: String? = null
        private var disposition: DispositionDTO? = null
        private var cachedProfileTag: String? = null
        private var prireDor: String? = null
        private var clientTag: Map<String, String>? = null

        fun withEventProfileEvent(value: EventProfileEventDTO?) = apply { eventProfileEvent = value }

        fun withProfileTag(value: String?) = apply { profileTag = value }

        fun withCachedProfileTag(value: String?) = apply { cachedProfileTag = value }

        fun withDispositionDTO(value: DispositionDTO?) = apply { disposition = value }

        fun withPrireDor(value: String?) = apply { prireDor = value }

        fun withClientTag(value: Map<String, String>?) = apply { clientTag = value }

        fun build() = PhoneNumberEventDTO(eventProfileEvent, profileTag, disposition, cachedProfileTag, prireDor, clientTag)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
