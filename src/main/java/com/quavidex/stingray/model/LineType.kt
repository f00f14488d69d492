/*
 * Parses a nullable string into a LineType by case-insensitive name and logs unknown values, so
 * "mobile" gives MOBILE, while null or "voip" gives OTHER.
 */
package com.quavidex.stingray.model

import java.util.Locale

enum class LineType {
    MOBILE, FIXED_LINE, TOLL_FREE, PREMIUM, OTHER;

    companion object {

        fun parse(line: String?): LineType {
            return if (line == null)
                OTHER
            else
                try {
                    valueOf(line.uppercase(Locale.ROOT))
                } catch (ignored: IllegalArgumentException) {
                    timber.log.Timber.d("No LineType with value %s found", line)
                    OTHER
                }
        }

        /**
         * Exposes parse to Java callers as a static method.
         */
        @JvmStatic
        fun from(line: String?): LineType {
            return parse(line)
        }
    }
}
