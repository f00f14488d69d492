package com.quavidex.client.model

enum class SourceType {
    BUSINESS_PROFILE,
    EVENT_PROFILE,
    PHONE_LOOKUP_PROFILE,
    PROFILE_CACHE,
    LOCAL_OVERRIDE;

    companion object {
        /** Every source except a fresh phone lookup. */
        @JvmField
        val NON_LOOKUP_SOURCE_TYPES: Set<SourceType> = setOf(BUSINESS_PROFILE, EVENT_PROFILE, PROFILE_CACHE, LOCAL_OVERRIDE)
    }
}
