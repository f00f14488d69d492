/*
 * Maps a button kind string to one of three button types.
 */
package com.quavidex.api.data.dto.places

import java.util.Locale

enum class ButtonType {
    CALL, TEXT, LINK;

    companion object {
        fun from(value: String): ButtonType {
            // The comparison ignores case, and any other string, including empty, yields CALL.
            return if (value.lowercase(Locale.ENGLISH) == "text") TEXT
            else if (value.lowercase(Locale.ENGLISH) == "link") LINK
            else CALL
        }
    }

}
