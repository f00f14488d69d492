package com.quavidex.client.model

enum class VerificationStatus {
    NOT_VERIFIED,
    PASSED,
    FAILED
}
