package com.quavidex.api.data.dto

import com.google.gson.annotations.SerializedName
import com.quavidex.api.data.dto.v2.GetEventProfileEventsDTO
import com.quavidex.api.data.dto.v2.ProfileScopeDTO

/**
 * Caller-profile lookup for a call or text event.
 */
class EventProfileRequestDTO private constructor(
    @SerializedName("profileScope")
    val profileScope: ProfileScopeDTO?,
    @SerializedName("event")
    val event: GetEventProfileEventsDTO?
) {
    class Builder internal constructor() {
        private var profileScope: ProfileScopeDTO? = null
        private var event: GetEventProfileEventsDTO? = null

        fun withProfileScope(value: ProfileScopeDTO) = apply { profileScope = value }

        fun withEvent(value: GetEventProfileEventsDTO) = apply { event = value }

        fun build() = EventProfileRequestDTO(profileScope, event)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
