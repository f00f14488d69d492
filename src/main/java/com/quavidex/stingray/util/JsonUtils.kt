package com.quavidex.stingray.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.format.DateUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import com.quavidex.stingray.model.PhoneType
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shared helpers for JSON, phone-number kinds, texts shown in lists (dates, durations, initials)
 * and the device locale.
 */
object JsonUtils {

    private val gson = Gson()

    /** What the call log stores for a hidden caller: no number, or one of the presentation codes. */
    private val PRIVATE_NUMBERS = setOf("", "-1", "-2", "-3", "-4", "private", "unknown", "anonymous", "restricted")

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** The value read from JSON, or null when the text is empty or no valid JSON of that type. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = fromJson(json, type, gson)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type, gson: Gson): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = fromJson<T>(json, type as Type)

    /** A phone-to-label map kept as JSON, e.g. {"+14155550123":"2"}; null when there is none. */
    @JvmStatic
    fun parseMap(json: String?): Map<String, String>? =
        fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)

    /** The same map with each label read as a contacts-provider phone type. */
    @JvmStatic
    fun toPhoneTypes(json: String?): Map<String, PhoneType> =
        parseMap(json).orEmpty().mapValues { (_, label) -> PhoneType.fromValue(label.toIntOrNull() ?: 0) }

    @JvmStatic
    fun toPhoneTypeMap(json: String?): Map<String, PhoneType> = toPhoneTypes(json)

    /** A contact's numbers with their contacts-provider type codes, each read as a phone type. */
    @JvmStatic
    fun toPhoneTypeMap(labels: Map<String, Int?>): Map<String, PhoneType> =
        labels.mapValues { (_, label) -> PhoneType.fromValue(label ?: 0) }

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isPrivateNumber(number: String?): Boolean = number == null || number.trim().lowercase(Locale.ROOT) in PRIVATE_NUMBERS

    @JvmStatic
    fun isPrivate(number: String?): Boolean = isPrivateNumber(number)

    /** A caller without a number that could be looked up or called back. */
    @JvmStatic
    fun isUnknownNumber(number: String?): Boolean = isPrivateNumber(number) || number.orEmpty().none { it.isDigit() }

    @JvmStatic
    fun isUnknownPhone(number: String?): Boolean = isUnknownNumber(number)

    @JvmStatic
    fun isInvalidNumber(number: String?): Boolean = isUnknownNumber(number)

    @JvmStatic
    fun isInvalidPhone(number: String?): Boolean = isUnknownNumber(number)

    /** Hidden callers are the ones the automatic blocking applies to. */
    @JvmStatic
    fun isAutoBlockCandidate(number: String?): Boolean = isPrivateNumber(number)

    /** A length in milliseconds as m:ss, e.g. 65000 gives 1:05. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** A call length in seconds as m:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatCallDuration(resources: Resources?, seconds: Int, longForm: Boolean): String =
        DateUtils.formatElapsedTime(seconds.toLong().coerceAtLeast(0))

    @JvmStatic
    fun formatTime(timestamp: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timestamp))

    @JvmStatic
    @JvmOverloads
    fun formatDate(timestamp: Long, shortForm: Boolean = false): String =
        DateFormat.getDateInstance(if (shortForm) DateFormat.SHORT else DateFormat.MEDIUM).format(Date(timestamp))

    /** Time of day for today's calls, otherwise the date. */
    @JvmStatic
    fun formatTimestamp(context: Context, timestamp: Long): String =
        if (DateUtils.isToday(timestamp)) formatTime(timestamp) else formatDate(timestamp)

    @JvmStatic
    fun formatDateTime(context: Context, timestamp: Long): String =
        DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

    /** Lower case without accents or white space, so "José M" finds "jose m" and "josem". */
    @JvmStatic
    fun normalizeForSearch(text: String?): String =
        Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .replace(Regex("\\s+"), "")
            .lowercase(Locale.getDefault())

    /** The first letter of the first and of the last word, e.g. "Ada Lovelace" gives "AL". */
    @JvmStatic
    fun getInitials(name: String?): String {
        val words = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return ""
        val first = words.first().first().toString()
        val last = if (words.size > 1) words.last().first().toString() else ""
        return (first + last).uppercase(Locale.getDefault())
    }

    @JvmStatic
    fun getInitial(name: String?): String = name.orEmpty().trim().take(1).uppercase(Locale.getDefault())

    @JvmStatic
    fun getDefaultLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    /** The ISO country code of the device locale, e.g. "US". */
    @JvmStatic
    fun getDefaultCountryCode(): String = Locale.getDefault().country.uppercase(Locale.ROOT)

    @JvmStatic
    fun getCountryCode(): String = getDefaultCountryCode()

    @JvmStatic
    fun getDefaultLocaleCountry(): String = getDefaultCountryCode()

    @JvmStatic
    fun getCurrentLocaleIsoString(): String = Locale.getDefault().country

    @JvmStatic
    fun getCurrentLocaleLanguageTag(): String = Locale.getDefault().toLanguageTag()

    /** "City, State", or whichever part there is. */
    @JvmStatic
    fun getFormattedCityState(city: String, state: String): String =
        listOf(city, state).filter { it.isNotBlank() }.joinToString(", ")

    /** "City, State Zip", leaving out missing parts. */
    @JvmStatic
    fun getFormattedCityStateZip(city: String, state: String, zip: String): String =
        listOf(getFormattedCityState(city, state), zip).filter { it.isNotBlank() }.joinToString(" ")

    /** Where a number is from (e.g. "Mountain View, CA"), as far as its prefix tells; "" if unknown. */
    @JvmStatic
    fun parseLocation(phoneNumber: String): String = try {
        val parsed = PhoneNumberUtil.getInstance().parse(phoneNumber, getDefaultCountryCode())
        PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(parsed, Locale.getDefault())
    } catch (e: NumberParseException) {
        ""
    }

    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** True when the history entry's number belongs to a saved contact. */
    @JvmStatic
    fun isFromContact(event: app.model.calllog.CallEvent): Boolean =
        event.contact != null || event.phoneNumbers.isNotEmpty()
}
