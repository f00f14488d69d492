/*
 * Turns one JSON call-log object into a ScreenedCallLog and decrypts the fields its encryption
 * entries name. Every field is first read as a raw string. Each entry of encryptionInfos (version
 * 1 only) then supplies an IV and an encrypted secret, which CallScreenerEncryptionManager uses to
 * decrypt each listed field in place; the recording's own key material is kept rather than
 * applied. Finally the strings are converted: the timestamp through the manager, type to an enum,
 * duration to an Int, and the event profile through Gson.
 */
package com.quavidex.client.callerid.ui.utils

import app.settings.CallEncryptionData
import app.settings.CallRecording
import app.settings.HiyaCallEventProfile
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quavidex.client.callerid.ui.callScreener.CallScreenerEncryptionManager
import com.quavidex.client.callerid.ui.model.ScreenedCallLog
import com.quavidex.client.callerid.ui.model.ScreenedCallLog.Fields
import com.quavidex.client.callerid.ui.model.ScreenedCallType
import java.lang.reflect.Type
import java.util.Locale

/**
 * Custom [JsonDeserializer] to deserialize a [ScreenedCallLog] from a Json object
 */
internal class CallDeserializer(private val callScreenerEncryptionManager: CallScreenerEncryptionManager) :
    JsonDeserializer<ScreenedCallLog> {

    /**
     * A plain Gson used only for the event profile, which arrives as embedded JSON text and is
     * parsed after it may have been decrypted.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ScreenedCallLog {
        val jsonObject = json.asJsonObject

        // This and the five fields after it are required; a missing key gives a null element and
        // the asString call throws.
        val id = jsonObject[Fields.ID.fieldName].asString
        // Declared var because an encryption entry below may replace the value with its decrypted
        // text.
        var timestamp = jsonObject[Fields.TIMESTAMP.fieldName].asString
        var callerNumber = jsonObject[Fields.CALLER_NUMBER.fieldName].asString
        var callReason = jsonObject[Fields.CALL_REASON.fieldName].asString
        var type = jsonObject[Fields.TYPE.fieldName].asString
        var duration = jsonObject[Fields.DURATION.fieldName].asString
        // Mapped through the deserialization context, so any adapter registered there for
        // CallRecording applies.
        var recordingJson: CallRecording? =
            if (jsonObject.has(Fields.RECORDING.fieldName)) {
                context.deserialize(jsonObject[Fields.RECORDING.fieldName], CallRecording::class.java)
            } else {
                null
            }
        var callEventProfileJson = if (jsonObject.has(Fields.HIYA_CALL_EVENT_PROFILE_JSON.fieldName)) {
            jsonObject[Fields.HIYA_CALL_EVENT_PROFILE_JSON.fieldName].asString
        } else {
            null
        }

        // Required even when nothing is encrypted: a missing key throws, while an empty array
        // leaves every field as read.
        val encryptionInfos = jsonObject["encryptionInfos"].asJsonArray
        var recordingEncryptionInfo: CallEncryptionData? = null

        for (encryptionInfoJson in encryptionInfos) {
            val encryptionInfo = encryptionInfoJson.asJsonObject
            val version = encryptionInfo["version"].asInt
            // Any version other than 1 fails the whole log instead of leaving fields encrypted.
            if (version != 1) {
                throw IllegalStateException("Got a not supported encryption version $version")
            }

            val fieldsWithEncryptedData = encryptionInfo["encryptedFields"].asJsonArray
                .map { it.asString }

            val encryptionIV = encryptionInfo["data"].asJsonObject["iv"].asString
            val encryptionEncryptedSecret = encryptionInfo["data"].asJsonObject["encryptedSecret"].asString

            // The recording's IV and secret are stored for later use, not applied here; if several
            // entries list the recording, the last one wins.
            if (fieldsWithEncryptedData.contains(Fields.RECORDING.fieldName)) {
                recordingEncryptionInfo = CallEncryptionData(encryptionIV, encryptionEncryptedSecret)
            }

            // If two entries name the same field, it is decrypted twice in entry order, each time
            // starting from the previous result.
            if (fieldsWithEncryptedData.contains(Fields.TIMESTAMP.fieldName)) {
                timestamp = callScreenerEncryptionManager.decryptField(timestamp, encryptionEncryptedSecret, encryptionIV)
            }

            if (fieldsWithEncryptedData.contains(Fields.CALLER_NUMBER.fieldName)) {
                callerNumber = callScreenerEncryptionManager.decryptField(callerNumber, encryptionEncryptedSecret, encryptionIV)
            }

            if (fieldsWithEncryptedData.contains(Fields.CALL_REASON.fieldName)) {
                callReason = callScreenerEncryptionManager.decryptField(callReason, encryptionEncryptedSecret, encryptionIV)
            }

            if (fieldsWithEncryptedData.contains(Fields.TYPE.fieldName)) {
                type = callScreenerEncryptionManager.decryptField(type, encryptionEncryptedSecret, encryptionIV)
            }

            if (fieldsWithEncryptedData.contains(Fields.DURATION.fieldName)) {
                duration = callScreenerEncryptionManager.decryptField(duration, encryptionEncryptedSecret, encryptionIV)
            }

            if (fieldsWithEncryptedData.contains(Fields.HIYA_CALL_EVENT_PROFILE_JSON.fieldName)) {
                // An entry that marks the profile as encrypted requires the profile to be present;
                // otherwise the log is rejected.
                val json = callEventProfileJson ?: throw IllegalStateException("Missing hiyaCallEventProfileJSON")
                callEventProfileJson = callScreenerEncryptionManager.decryptField(json, encryptionEncryptedSecret, encryptionIV)
            }

            if (fieldsWithEncryptedData.contains(Fields.RECORDING_TRANSCRIPTION.fieldName)) {
                // Rebuilds the recording via copy with only the transcription decrypted; a missing
                // recording or a null transcription makes the chain null, and the log is rejected.
                recordingJson = recordingJson?.let { recording ->
                    recording.transcription?.let { recordingJson ->
                        recording.copy(
                            transcription = callScreenerEncryptionManager.decryptField(
                                recordingJson,
                                encryptionEncryptedSecret,
                                encryptionIV
                            )
                        )
                    }
                } ?: throw IllegalStateException("Missing recording or its transcription")
            }

            if (fieldsWithEncryptedData.contains(Fields.RECORDING_DURATION.fieldName)) {
                // Same pattern as the transcription: only the duration changes, and a missing
                // recording or duration rejects the log.
                recordingJson = recordingJson?.let { recording ->
                    recording.duration?.let { recordingDuration ->
                        recording.copy(
                            duration = callScreenerEncryptionManager.decryptField(
                                recordingDuration,
                                encryptionEncryptedSecret,
                                encryptionIV
                            )
                        )
                    }
                } ?: throw IllegalStateException("Missing recording or its duration")
            }
        }

        // A recording without key material is rejected, so every returned recording comes with its
        // recordingEncryptionData.
        if (recordingEncryptionInfo == null && recordingJson != null) {
            throw IllegalStateException("Missing encryption info for call recording")
        }

        // type is uppercased with Locale.ROOT before valueOf, so "abc" is looked up as "ABC", and
        // a non-matching name throws; duration must be a decimal integer string or toInt throws.
        return ScreenedCallLog(
            id = id,
            timestamp = callScreenerEncryptionManager.parseTimestamp(timestamp),
            callerNumber,
            callReason,
            type = ScreenedCallType.valueOf(type.uppercase(Locale.ROOT)),
            duration = duration.toInt(),
            recording = recordingJson,
            hiyaCallEventProfile = callEventProfileJson?.let {
                // A null profile string leaves hiyaCallEventProfile null instead of calling Gson.
                gson.fromJson(callEventProfileJson, HiyaCallEventProfile::class.java)
            },
            recordingEncryptionData = recordingEncryptionInfo
        )
    }
}
