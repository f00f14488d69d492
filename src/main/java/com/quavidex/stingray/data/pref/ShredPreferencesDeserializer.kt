/*
 * Supplies Gson deserializers that rebuild SelectInfoCache and SubscriptionInfo from stored JSON,
 * accepting each field under either its full name or a single-letter key. AppPreferences2
 * registers them through the two public getters, which always return the same shared instances.
 * Each deserializer checks the full name first and then the letter key. When a required field has
 * neither, it throws IllegalStateException, which AppPreferences2 catches, logs, and answers by
 * clearing the stored entry.
 */
package com.quavidex.stingray.data.pref

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quavidex.api.data.model.SelectInfo
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.model.SubscriptionInfo
import java.lang.reflect.Type

object ShredPreferencesDeserializer {

    private val selectInfoCacheDeserializer = SelectInfoCacheDeserializer()

    private val subscriptionInfoDeserializer = SubscriptionInfoDeserializer()

    val selectInfoCacheDeserializer2: SelectInfoCacheDeserializer
        get() = selectInfoCacheDeserializer


    val subscriptionInfoDeserializer2: SubscriptionInfoDeserializer
        get() = subscriptionInfoDeserializer

    /**
     * Only timeStored is required at the top level; the nested select info object may be missing.
     */
    class SelectInfoCacheDeserializer : JsonDeserializer<SelectManager.SelectInfoCache> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SelectManager.SelectInfoCache {
            // A stored value that is not a JSON object fails this cast and ends the read with an
            // exception.
            val jsonObject = json as JsonObject
            val timeStored: Long
            timeStored = if (jsonObject.has("timeStored")) {
                jsonObject.get("timeStored").asLong
            } else if (jsonObject.has("b")) {
                jsonObject.get("b").asLong
            } else {
                throw IllegalStateException("'timeStored' or 'b' is not found in SelectInfoCache")
            }

            // A missing nested object is allowed and gives a cache with null SelectInfo that still
            // carries its timestamp.
            val selectInfoObj: JsonObject? = if (jsonObject.has("selectInfo")) {
                jsonObject.get("selectInfo").asJsonObject
            } else if (jsonObject.has("a")) {
                jsonObject.get("a").asJsonObject
            } else {
                null
            }

            var partnerDisplayName = ""
            // The letter keys restart inside the nested object, so 'a' here is the display name
            // and has nothing to do with the outer 'a'.
            partnerDisplayName = if (selectInfoObj == null) {
                ""
            } else if (selectInfoObj.has("partnerDisplayName")) {
                selectInfoObj.get("partnerDisplayName").asString
            } else if (selectInfoObj.has("a")) {
                selectInfoObj.get("a").asString
            } else {
                throw IllegalStateException("'partnerDisplayName' or 'a' is not found in SelectInfoCache")
            }

            // Left empty only when there is no nested object, and in that case no SelectInfo is
            // built anyway.
            var partnerId = ""
            if (selectInfoObj != null) {
                partnerId = if (selectInfoObj.has("partnerId")) {
                    selectInfoObj.get("partnerId").asString
                } else if (selectInfoObj.has("b")) {
                    selectInfoObj.get("b").asString
                } else {
                    throw IllegalStateException("'partnerId' or 'b' is not found in SelectInfoCache")
                }
            }

            var selectInfo: SelectInfo? = null
            if (selectInfoObj != null) {
                selectInfo = SelectInfo(partnerDisplayName, partnerId)
            }

            // For example, {"b":5,"a":{"a":"X","b":"p1"}} gives
            // SelectInfoCache(SelectInfo("X","p1"), 5), and {"timeStored":5} gives
            // SelectInfoCache(null, 5).
            return SelectManager.SelectInfoCache(selectInfo, timeStored)
        }
    }

    /**
     * All six fields are required and none has a default, so any one missing fails the whole read.
     */
    class SubscriptionInfoDeserializer : JsonDeserializer<SubscriptionInfo> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SubscriptionInfo {
            val jsonObject = json as JsonObject
            val created: Long
            created = if (jsonObject.has("created")) {
                jsonObject.get("created").asLong
            } else if (jsonObject.has("f")) {
                jsonObject.get("f").asLong
            } else {
                throw IllegalStateException("'created' or 'f' is not found in SubscriptionInfo")
            }

            val subscribed: Long
            subscribed = if (jsonObject.has("subscribed")) {
                jsonObject.get("subscribed").asLong
            } else if (jsonObject.has("b")) {
                jsonObject.get("b").asLong
            } else {
                throw IllegalStateException("'subscribed' or 'b' is not found in SubscriptionInfo")
            }

            val ends: Long
            ends = if (jsonObject.has("ends")) {
                jsonObject.get("ends").asLong
            } else if (jsonObject.has("c")) {
                jsonObject.get("c").asLong
            } else {
                throw IllegalStateException("'ends' or 'c' is not found in SubscriptionInfo")
            }

            val hasBeenExpired: Boolean
            hasBeenExpired = if (jsonObject.has("hasBeenExpired")) {
                jsonObject.get("hasBeenExpired").asBoolean
            } else if (jsonObject.has("d")) {
                jsonObject.get("d").asBoolean
            } else {
                throw IllegalStateException("'hasBeenExpired' or 'd' is not found in SubscriptionInfo")
            }

            val type: SubscriptionInfo.Type
            type = if (jsonObject.has("type")) {
                // valueOf throws IllegalArgumentException for a name that is not an enum constant,
                // which also fails the read.
                SubscriptionInfo.Type.valueOf(jsonObject.get("type").asString)
            } else if (jsonObject.has("e")) {
                SubscriptionInfo.Type.valueOf(jsonObject.get("e").asString)
            } else {
                throw IllegalStateException("'type' or 'e' is not found in SubscriptionInfo")
            }

            val status: SubscriptionInfo.Status
            status = if (jsonObject.has("status")) {
                SubscriptionInfo.Status.valueOf(jsonObject.get("status").asString)
            } else if (jsonObject.has("a")) {
                SubscriptionInfo.Status.valueOf(jsonObject.get("a").asString)
            } else {
                throw IllegalStateException("'status' or 'a' is not found in SubscriptionInfo")
            }

            // The constructor order differs from the read order: status is passed first and
            // created last.
            return SubscriptionInfo(status, subscribed, ends, hasBeenExpired, type, created)
        }
    }

}
