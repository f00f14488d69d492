/*
 * Reads and writes app settings through a PreferenceStore: two debug override flags, three premium
 * timing values, and three cached objects stored as JSON strings. Each cached getter reads the
 * string and returns null when it is missing or empty. Otherwise it parses the string with
 * JsonUtils; if parsing throws, it logs the error, clears the stored entry and returns null. The
 * matching setters serialize with JsonUtils, store null to clear the entry, and log rather than
 * throw on failure. Select info and subscription info parse with custom deserializers from
 * ShredPreferencesDeserializer, while the purchases cache uses JsonUtils' default parsing.
 */
package com.quavidex.stingray.data.pref

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.model.SubscriptionInfo
import com.quavidex.stingray.util.JsonUtils
import app.logging.Logger2

open class AppPreferences2(encryptedSharedPreferences: PreferenceStore) {

    private val store = encryptedSharedPreferences

    /**
     * A flag that was never stored reads as false.
     */
    val isDebugPremiumOverride: Boolean
        get() {
            val b = store.getBoolean(DEBUG_PREMIUM_OVERRIDE)
            return b ?: false
        }

    val isDebugSelectOverride: Boolean
        get() {
            val b = store.getBoolean(DEBUG_SELECT_OVERRIDE)
            return b ?: false
        }

    /**
     * Null means nothing is stored under the key.
     */
    val premiumExpiredAt: Long?
        get() = store.getLong(PREMIUM_EXPIRED_AT)

    val premiumPromoDuration: Long?
        get() = store.getLong(PREMIUM_PROMO_DURATION)

    val premiumPromoTimeStarted: Long?
        get() = store.getLong(PREMIUM_PROMO_TIME_STARTED)

    val purchasesCache: PremiumManager.PurchasesCache?
        get() {
            val json = store.getString(PURCHASE_CACHE)
            if (json == null || json.isEmpty()) {
                return null
            }
            val type = object : TypeToken<PremiumManager.PurchasesCache>() {}.type

            var purchasesCache: PremiumManager.PurchasesCache? = null
            try {
                purchasesCache = JsonUtils.fromJson(json, type)
            } catch (e: Exception) {
                Logger2.f(e, "Failed to convert Json to PurchasesCache.")
                purchasesCache = null
                // Clearing the entry means a corrupt value fails only once; later reads find no
                // string and return null at the empty check.
                setPurchasesCache(null)
            }

            return purchasesCache
        }

    val selectInfoCache: SelectManager.SelectInfoCache?
        get() {
            val json = selectInfoJson
            if (json == null || json.isEmpty()) {
                return null
            }
            val type = object : TypeToken<SelectManager.SelectInfoCache>() {}.type

            var selectInfoCache: SelectManager.SelectInfoCache? = null
            try {
                // A Gson with the custom deserializer registered for this type is built on every
                // read, so stored JSON with either full or single-letter field names parses.
                selectInfoCache = JsonUtils.fromJson(json, type, GsonBuilder().registerTypeAdapter(type, ShredPreferencesDeserializer.selectInfoCacheDeserializer2).create())
            } catch (e: Exception) {
                Logger2.f(e, "Failed to convert Json to SelectInfoCache.")
                selectInfoCache = null
                setSelectInfoCache(null)
            }

            return selectInfoCache
        }

    /**
     * Raw stored JSON, read by the parsed getter above.
     */
    val selectInfoJson: String?
        get() = store.getString(SELECT_INFO_CACHE)

    val subscriptionInfo: SubscriptionInfo?
        get() {
            val json = subscriptionInfoJson
            if (json == null || json.isEmpty()) {
                return null
            }
            val subscriptionInfoType = object : TypeToken<SubscriptionInfo>() {}

            val type = subscriptionInfoType.type

            var subscriptionInfo: SubscriptionInfo? = null
            try {
                subscriptionInfo = JsonUtils.fromJson(json, type, GsonBuilder().registerTypeAdapter(type, ShredPreferencesDeserializer.subscriptionInfoDeserializer2).create())
            } catch (e: Exception) {
                Logger2.f(e, "Failed to convert Json to SubscriptionInfo.")
                subscriptionInfo = null
                setSubscriptionInfo(null)
            }

            return subscriptionInfo
        }

    val subscriptionInfoJson: String?
        get() = store.getString(SUBSCRIPTION_INFO)

    fun setDebugPremiumOverride(z: Boolean) {
        store.putBoolean(DEBUG_PREMIUM_OVERRIDE, z)
    }

    fun setDebugSelectOverride(z: Boolean) {
        store.putBoolean(DEBUG_SELECT_OVERRIDE, z)
    }

    /**
     * Null clears the stored value instead of storing a default.
     */
    fun setPremiumExpiredAt(l: Long?) {
        store.putLong2(PREMIUM_EXPIRED_AT, l)
    }

    fun setPremiumPromoDuration(l: Long?) {
        store.putLong2(PREMIUM_PROMO_DURATION, l)
    }

    fun setPremiumPromoTimeStarted(l: Long?) {
        store.putLong2(PREMIUM_PROMO_TIME_STARTED, l)
    }

    fun setPurchasesCache(purchasesCache: PremiumManager.PurchasesCache?) {
        try {
            // A null cache is written as a null string, which clears the entry so the getter then
            // returns null.
            store.putString(PURCHASE_CACHE, if (purchasesCache == null) null else JsonUtils.toJson(purchasesCache))
        } catch (e: Exception) {
            // If serialization throws, putString is never reached and the previously stored value
            // stays in place.
            Logger2.f(e, "Failed to PurchasesCache to shared preferences.")
        }

    }

    fun setSelectInfoCache(selectInfoCache: SelectManager.SelectInfoCache?) {
        try {
            store.putString(SELECT_INFO_CACHE, if (selectInfoCache == null) null else JsonUtils.toJson(selectInfoCache))
        } catch (e: Exception) {
            Logger2.f(e, "Failed to store SelectInfoCache to shared preferences.")
        }

    }

    fun setSubscriptionInfo(subscriptionInfo: SubscriptionInfo?) {
        try {
            store.putString(SUBSCRIPTION_INFO, if (subscriptionInfo == null) null else JsonUtils.toJson(subscriptionInfo))
        } catch (e: Exception) {
            Logger2.f(e, "Failed to SubscriptionInfo to shared preferences.")
        }

    }

    /**
     * Storage keys; renaming one leaves data saved under the old key unread.
     */
    companion object {
        private const val PURCHASE_CACHE = "PURCHASES_CACHE"
        private const val SELECT_INFO_CACHE = "SELECT_INFO"
        private const val SUBSCRIPTION_INFO = "subscription_info"
        private const val PREMIUM_EXPIRED_AT = "PREMIUM_EXPIRED_AT"
        private const val PREMIUM_PROMO_DURATION = "PREMIUM_PROMO_DURATION"
        private const val PREMIUM_PROMO_TIME_STARTED = "PREMIUM_PROMO_TIME_STARTED"
        private const val DEBUG_PREMIUM_OVERRIDE = "DEBUG_PREMIUM_OVERRIDE"
        private const val DEBUG_SELECT_OVERRIDE = "DEBUG_SELECT_OVERRIDE"
    }
}
