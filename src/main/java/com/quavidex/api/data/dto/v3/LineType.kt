package com.quavidex.api.data.dto.v3

/**
 * Wire values arrive in lower case and are upper-cased before valueOf.
 */
enum class LineType {
    MOBILE, FIXED_LINE, VOIP, TOLL_FREE, UNKNOWN
}
