/*
 * Parses a nullable string into an EntityType by case-insensitive name, so "business" gives
 * BUSINESS, while null or "shop" gives UNCATEGORIZED.
 */
package com.quavidex.stingray.model

import java.util.Locale

enum class EntityType {
    PERSON, BUSINESS, UNCATEGORIZED;

    companion object {

        fun parse(entityType: String?): EntityType {
            return if (entityType == null)
                UNCATEGORIZED
            else
                try {
                    valueOf(entityType.uppercase(Locale.ROOT))
                } catch (ignored: IllegalArgumentException) {
                    UNCATEGORIZED
                }
        }
    }
}
