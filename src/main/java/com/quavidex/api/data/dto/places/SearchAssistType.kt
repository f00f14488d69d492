/*
 * Classifies search-assist results with an exact, case-sensitive match, so every other string,
 * including empty, counts as WORD.
 */
package com.quavidex.api.data.dto.places

enum class SearchAssistType {
    BUSINESS, WORD;

    companion object {
        fun from(value: String): SearchAssistType {
            return if (value == "BusinessResult") {
                BUSINESS
            } else {
                WORD
            }

        }
    }
}
