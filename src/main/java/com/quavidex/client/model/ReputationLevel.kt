package com.quavidex.client.model

enum class ReputationLevel(val value: Int) {
    OK(0),
    UNCERTAIN(1),
    SPAM(2),
    FRAUD(3);

    companion object {
        /** Unknown or null values read as UNCERTAIN. */
        @JvmStatic
        fun fromValue(value: Int?): ReputationLevel = values().firstOrNull { it.value == value } ?: UNCERTAIN

        @JvmStatic
        fun from(name: String?): ReputationLevel = values().firstOrNull { it.name == name } ?: UNCERTAIN
    }
}
