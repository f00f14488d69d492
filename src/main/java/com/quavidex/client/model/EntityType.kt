package com.quavidex.client.model

enum class EntityType(val value: Int) {
    UNKNOWN(0),
    PERSON(1),
    BUSINESS(2);

    companion object {
        /** Unknown or null values read as UNKNOWN. */
        @JvmStatic
        fun fromValue(value: Int?): EntityType = values().firstOrNull { it.value == value } ?: UNKNOWN

        @JvmStatic
        fun from(name: String?): EntityType = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
