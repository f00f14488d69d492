package device

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns epoch milliseconds into the timestamp strings the API and the debug screens carry.
 */
object TimestampConverter {

    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private const val DISPLAY_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

    private fun format(pattern: String, millis: Long, utc: Boolean): String =
        SimpleDateFormat(pattern, Locale.US)
            .apply { if (utc) timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))

    /** ISO-8601 in UTC, as the event and ingestion DTOs carry it. */
    @JvmStatic
    fun convert(millis: Long): String = format(ISO_PATTERN, millis, true)

    @JvmStatic
    fun toTimestamp(millis: Long): String = convert(millis)

    @JvmStatic
    fun toIngestionTimestamp(millis: Long): String = convert(millis)

    @JvmStatic
    fun toEventTimestamp(millis: Long): String = convert(millis)

    @JvmStatic
    fun formatTimestamp(millis: Long): String = convert(millis)

    /** The stored milliseconds themselves, as text. */
    @JvmStatic
    fun toMillis(millis: Long): String = millis.toString()

    /** Local time with milliseconds, for showing when a cache was last written. */
    @JvmStatic
    fun formatTimeWithMillis(millis: Long): String = format(DISPLAY_PATTERN, millis, false)
}
