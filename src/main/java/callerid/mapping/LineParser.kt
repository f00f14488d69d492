package callerid.mapping

import android.text.TextUtils
import app.translation.Translation
import java.security.InvalidParameterException

class LineParser {
    /**
     * Turns a line of two strings into a [Translation].
     *
     * @param line The line to convert; it must hold exactly two non-empty values.
     *
     * @return The translation built from both values.
     *
     * @throws InvalidParameterException If [line] is invalid.
     */
    fun parseLine(line: Array<String>): Translation {
        // TextUtils.isEmpty also treats null as empty, so a null value is rejected as well.
        if (line.size != 2 || TextUtils.isEmpty(line[0]) || TextUtils.isEmpty(line[1])) {
            throw InvalidParameterException("Input line invalid.")
        }

        return Translation(line[0], line[1])
    }
}
