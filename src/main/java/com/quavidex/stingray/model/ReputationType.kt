/*
 * Parses a nullable string into a ReputationType by case-insensitive name and logs unknown values,
 * so "spam" gives SPAM, while null or "safe" gives UNCERTAIN.
 */
package com.quavidex.stingray.model

import java.util.Locale

enum class ReputationType {
    OK, UNCERTAIN, SPAM, FRAUD;

    companion object {

        fun parse(level: String?): ReputationType {
            return if (level == null)
                UNCERTAIN
            else
                try {
                    valueOf(level.uppercase(Locale.ROOT))
                } catch (ignored: IllegalArgumentException) {
                    timber.log.Timber.d("No ReputationType with value %s found", level)
                    UNCERTAIN
                }
        }

        /**
         * Gives Java callers a static entry to parse.
         */
        @JvmStatic
        fun from(level: String?): ReputationType {
            return parse(level)
        }
    }

}
