package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * What the user opted into: being identified, seeing reputation, carrier registration.
 */
class ProfileScopeDTO private constructor(
    @SerializedName("optInIdentity")
    val optInIdentity: Boolean,
    @SerializedName("optInReputation")
    val optInReputation: Boolean,
    @SerializedName("optInRegistered")
    val optInRegistered: Boolean?
) {
    class Builder internal constructor() {
        private var optInIdentity = false
        private var optInReputation = false
        private var optInRegistered: Boolean? = null

        fun withOptInIdentity(value: Boolean) = apply { optInIdentity = value }

        fun withOptInReputation(value: Boolean) = apply { optInReputation = value }

        fun withOptInRegistered(value: Boolean?) = apply { optInRegistered = value }

        fun build() = ProfileScopeDTO(optInIdentity, optInReputation, optInRegistered)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
