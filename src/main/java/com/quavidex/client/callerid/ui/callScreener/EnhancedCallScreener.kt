/*
 * Runs a carrier-based call screening feature. It reads the device's active SIMs and a bundled
 * carrier table to decide whether screening is available, and turns conditional call forwarding on
 * or off by USSD request or by dialing a code. It sends user settings to the repository after
 * hashing every phone number in them. It also fetches screened calls, stores them in the call log,
 * notifies about voicemails, downloads and decrypts their recordings into app-specific storage,
 * and then deletes the handled calls on the server. USSD replies reach a suspended coroutine
 * through a small callback class, and carrier lookup relies on two lazily built lists that are
 * reused after first use.
 */
package com.quavidex.client.callerid.ui.callScreener

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.logging.Logger2
import app.settings.UpdateUserSettingsRequest
import com.google.gson.Gson
import com.quavidex.client.callerid.ui.CallScreenerStatus
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.R
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.VoicemailNotifier
import com.quavidex.client.callerid.ui.model.AudioRecordingType
import com.quavidex.client.callerid.ui.model.TranscriptionStatus
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Bridges the USSD callback to a suspended coroutine. Any reply counts as SUCCESS whatever its
 * text, and any failure code counts as FAILED.
 */
private class UssdResponseHandler(
    private val continuation: CancellableContinuation<CallScreenerStatus>,
) : TelephonyManager.UssdResponseCallback() {
    override fun onReceiveUssdResponse(
        telephonyManager: TelephonyManager?,
        request: String?,
        response: CharSequence?,
    ) {
        // The isActive check stops a late or repeated callback from resuming a continuation that
        // was already resumed or cancelled, which would throw.
        if (continuation.isActive) {
            continuation.resume(CallScreenerStatus.SUCCESS)
        }
    }

    override fun onReceiveUssdResponseFailed(
        telephonyManager: TelephonyManager?,
        request: String?,
        failureCode: Int,
    ) {
        if (continuation.isActive) {
            continuation.resume(CallScreenerStatus.FAILED)
        }
    }
}

class EnhancedCallScreener(
    private val context: Context,
    private val repository: CallScreenerRepository,
    private val callLogManager: CallLogManager,
    private val callScreenerEncryptionManager: CallScreenerEncryptionManager,
    private val voicemailNotificationManager: VoicemailNotifier
) {
    /**
     * Empty below API 22 or without READ_PHONE_STATE. Because the value is lazy, it is computed
     * once per instance, so a permission granted later is not seen by this object.
     */
    private val activeSims by lazy {
        var sims = listOf<ActiveSim>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logger2.errorTag(
                    CallScreenerLogTag.getTag(), "Manifest.permission.READ_PHONE_STATE not granted"
                )
                return@lazy listOf<ActiveSim>()
            }
            val subManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // The carrier name is preferred over the display name, and a null subscription list
            // gives an empty list.
            sims = subManager.activeSubscriptionInfoList?.map { sub ->
                val name = if (sub.carrierName != null) {
                    sub.carrierName.toString()
                } else {
                    sub.displayName.toString()
                }
                ActiveSim(sub.simSlotIndex, name, sub.countryIso)
            } ?: listOf()
        }
        sims
    }

    /**
     * Parses the bundled JSON resource into a list once per instance, on first carrier lookup.
     */
    private val supportedCarriers by lazy {
        val carrierData = context.resources.openRawResource(R.raw.supported_call_screener_carriers).use { stream ->
            ByteArray(stream.available()).also { stream.read(it) }
        }
        Gson().fromJson(
            String(carrierData, Charsets.UTF_8),
            Array<SupportedCarrier>::class.java
        ).toList()
    }

    /**
     * Matches only when exactly one SIM is active, so zero or two SIMs give null. The carrier's
     * country must equal the SIM's ISO code ignoring case, the SIM name must start with the
     * carrier name ignoring case, and the entry must be flagged as supported.
     */
    private fun findSupportedCarrier(): SupportedCarrier? {
        if (activeSims.size == 1) {
            val sim = activeSims[0]
            return supportedCarriers.firstOrNull { carrier ->
                carrier.country.equals(sim.countryIso, true) && sim.name.startsWith(carrier.name, true) && carrier.supported
            }
        }
        return null
    }

    fun isCallScreenerSupported(): Boolean {
        // Requires API 26 in addition to a matching carrier.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && findSupportedCarrier() != null
    }

    /**
     * With no matching carrier, this returns false when enabling but throws when disabling.
     */
    fun canForwardCalls(enable: Boolean): Boolean {
        val carrier = findSupportedCarrier()
        if (carrier == null) {
            if (enable) {
                return false
            }
            throw IllegalStateException("Carrier is not supported")
        }
        // True when at least one of the two codes must be dialed rather than sent as USSD. If both
        // end with "#", the result is false.
        return !carrier.activation.endsWith("#") || !carrier.deActivation.endsWith("#")
    }

    suspend fun activateConditionalCallForwarding(
        phoneNumber: String,
        request: UpdateUserSettingsRequest,
        enable: Boolean
    ): CallScreenerStatus {
        val supportedCarrier = findSupportedCarrier()
        // When enable is true, only the settings are uploaded and no forwarding code is sent, so a
        // missing carrier does not throw on this path.
        if (enable) {
            return if (updateUserSettings(request)) {
                CallScreenerStatus.SUCCESS
            } else {
                CallScreenerStatus.FAILED
            }
        }
        val carrier =
            supportedCarrier ?: throw IllegalStateException("Carrier is not supported")
        // Settings are uploaded first. Forwarding is attempted only if that upload succeeds;
        // otherwise FAILED is returned without contacting the carrier.
        if (updateUserSettings(request)) {
            // For example, an activation code containing "number_placeholder" gets the given
            // phoneNumber put in its place before it is sent or dialed.
            val activation = carrier.activation.replace("number_placeholder", phoneNumber)
            // Codes ending with "#" are USSD requests, anything else is dialed
            if (activation.endsWith("#")) {
                return sendUssdRequest(activation)
            } else {
                val intent = Intent(Intent.ACTION_CALL).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("tel:${activation}")
                }
                context.startActivity(intent)
                // CALL_ACTION_STARTED only means the dial was launched, so whether forwarding took
                // effect is not known here.
                return CallScreenerStatus.CALL_ACTION_STARTED
            }
        } else {
            return CallScreenerStatus.FAILED
        }
    }

    suspend fun deActivateConditionalCallForwarding(
        request: UpdateUserSettingsRequest,
        enable: Boolean
    ): CallScreenerStatus {
        val supportedCarrier = findSupportedCarrier()
        if (enable) {
            return if (updateUserSettings(request)) {
                CallScreenerStatus.SUCCESS
            } else {
                CallScreenerStatus.FAILED
            }
        }
        val carrier =
            supportedCarrier ?: throw IllegalStateException("Carrier is not supported")
        // The order is the reverse of activation: the USSD request goes first, and settings are
        // updated only on SUCCESS. The returned status reflects the USSD result alone, not the
        // update's result.
        if (carrier.deActivation.endsWith("#")) {
            val result = sendUssdRequest(carrier.deActivation)
            if (result == CallScreenerStatus.SUCCESS) {
                updateUserSettings(request)
            }
            return result
        } else {
            val intent = Intent(Intent.ACTION_CALL).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse("tel:${carrier.deActivation}")
            }
            context.startActivity(intent)
            return CallScreenerStatus.CALL_ACTION_STARTED
        }
    }

    /**
     * Hashes contacts, blocked numbers and blocked prefixes with the same salt, dropping null
     * entries. Each step builds a new copy and reassigns it to the local variable, so a list that
     * is null is left as it is.
     */
    suspend fun updateUserSettings(request: UpdateUserSettingsRequest): Boolean {
        val salt = HiyaCallerIdUi.callScreenerInfoProvider.secretSalt
        var requestWithHashedNumbers = request
        request.contacts?.let { contacts ->
            val hashedContacts = contacts.filterNotNull().map { callScreenerEncryptionManager.hashPhoneNumber(it, salt) }
            requestWithHashedNumbers = requestWithHashedNumbers.copy(contacts = hashedContacts)
        }
        // The nested copy is needed because the number list sits inside blocking, which sits
        // inside settings.
        requestWithHashedNumbers.settings?.blocking?.phoneNumbers?.let { blockedNumbers ->
            requestWithHashedNumbers = requestWithHashedNumbers.copy(
                settings = requestWithHashedNumbers.settings?.let { settings ->
                    settings.blocking?.let { UpdateUserBlockSettings ->
                        settings.copy(
                            blocking = UpdateUserBlockSettings.copy(phoneNumbers = blockedNumbers.filterNotNull().map {
                                callScreenerEncryptionManager.hashPhoneNumber(it, salt)
                            })
                        )
                    }
                }
            )
        }
        // This starts from the result of the previous step, so the already hashed phone numbers
        // are kept when the prefixes are replaced.
        requestWithHashedNumbers.settings?.blocking?.prefixes?.let { blockedPrefixes ->
            requestWithHashedNumbers = requestWithHashedNumbers.copy(
                settings = requestWithHashedNumbers.settings?.let { settings ->
                    settings.blocking?.let { UpdateUserBlockSettings ->
                        settings.copy(
                            blocking = UpdateUserBlockSettings.copy(prefixes = blockedPrefixes.filterNotNull().map {
                                callScreenerEncryptionManager.hashPhoneNumber(it, salt)
                            })
                        )
                    }
                }
            )
        }
        return repository.updateUserSettings(requestWithHashedNumbers).isSuccess
    }

    suspend fun deleteVoicemailGreeting(): Boolean {
        return repository.deleteVoicemailGreeting().isSuccess
    }

    suspend fun uploadVoicemailGreeting(file: File, type: AudioRecordingType): Boolean {
        // Reads the whole greeting into memory before uploading it.
        val bytes = ByteArray(file.length().toInt())
        FileInputStream(file).use { it.read(bytes) }
        return repository.uploadVoicemailGreeting(type, bytes).isSuccess
    }

    suspend fun getVoicemail(index: Int): VoicemailDetails? {
        // The call is looked up by index in the local call log. A failed download makes the whole
        // result null.
        val call = callLogManager.getCallById(index)
        // screenedCallId must be non-null or this throws. A missing secret or IV is passed on as
        // an empty string.
        val file = downloadVoicemailRecording(
            call.screenedCallId!!, call.voicemailEncryptionSecret ?: "", call.voicemailEncryptionIv ?: ""
        ) ?: return null
        return VoicemailDetails(call.voicemailTranscription, file)
    }

    private suspend fun downloadVoicemailRecording(
        id: String, secret: String, iv: String
    ): File? {
        return withContext(Dispatchers.IO) {
            // The file is named after the call id in the app's external music folder. An existing
            // file is returned without any network call, so decryption and the read marking happen
            // only on the first download.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "$id.mp3")
            if (file.exists()) {
                return@withContext file
            }
            // Each step returns null on failure: no recording metadata, a failed download, or no
            // body.
            val recording = repository.getCallRecording(id).getOrNull()?.recording ?: return@withContext null
            val response = repository.downloadRecording(recording).getOrNull() ?: return@withContext null
            val bytes = response.bytes() ?: return@withContext null
            val decryptedBytes = callScreenerEncryptionManager.decryptData(bytes, secret, iv)
            // On a write failure, the partial file is deleted so the exists check above never
            // returns a truncated recording, and then the error is rethrown.
            try {
                FileOutputStream(file).use { it.write(decryptedBytes) }
            } catch (e: IOException) {
                file.delete()
                throw e
            }
            // withContext waits for this child coroutine, so the read marking finishes before the
            // file is returned.
            launch { repository.markVoicemailsRead(listOf(id)) }
            return@withContext file
        }
    }

    suspend fun getVoipAccessToken(): String? {
        return repository.getVoipAccessToken().getOrNull()?.token
    }

    fun syncScreenedCalls(
        showNotification: Boolean = false, appLaunchActivity: Class<*>? = null
    ) {
        // The work runs in GlobalScope and is not tied to the caller, so this function returns
        // immediately.
        GlobalScope.launch(Dispatchers.IO) {
            val calls =
                repository.getCalls().getOrNull()?.logs ?: return@launch
            if (calls.isEmpty()) {
                return@launch
            }
            Logger2.debugTag("GalreNixLog", "EnhancedCallScreener fetched call logs: $calls")
            // All fetched calls are stored locally before any transcription is applied to them.
            callLogManager.addToLocalDb(calls)
            // A call is kept if it has text or its status is FAILED or NO_TRANSCRIPTION. Without
            // text, the stored value is the status name with a prefix, for example
            // "TranscriptionStatus_FAILED".
            calls.filter { call ->
                call.recording?.transcription != null || call.recording?.transcriptionStatus == TranscriptionStatus.FAILED ||
                        call.recording?.transcriptionStatus == TranscriptionStatus.NO_TRANSCRIPTION
            }.forEach { call ->
                val transcription = call.recording?.transcription
                    ?: "TranscriptionStatus_${call.recording?.transcriptionStatus}"
                callLogManager.updateVoicemailTranscription(call.id, transcription)
                // Notifications are shown only when requested and a launch activity is given.
                if (showNotification && appLaunchActivity != null) {
                    voicemailNotificationManager.notifyVoicemail(call, appLaunchActivity)
                }
            }
            // Downloads run one after another. A failed download returns null and its call is
            // kept on the server.
            val failedIds = mutableSetOf<String>()
            calls.forEach { call ->
                if (call.recording != null) {
                    val encryptionData = call.recordingEncryptionData
                    downloadVoicemailRecording(
                        call.id, encryptionData?.encryptedSecret ?: "", encryptionData?.iv ?: ""
                    ) ?: failedIds.add(call.id)
                }
            }
            // Deletes calls that are not still transcribing and whose download did not fail. For
            // example, with call A having no recording, B still TRANSCRIBING, and C whose download
            // failed, only A is deleted.
            calls.filter { call ->
                (call.recording == null || call.recording?.transcriptionStatus != TranscriptionStatus.TRANSCRIBING) &&
                        call.id !in failedIds
            }.takeIf { it.isNotEmpty() }
                ?.let { repository.deleteCalls(it.map { call -> call.id }) }
            // The UI refresh runs even when no calls were deleted.
            HiyaCallerIdUi.displayable.refreshCallLogs()
        }
    }

    fun handleCallScreenerNotification(
        remoteMessageData: Map<String, String>,
        appLaunchActivity: Class<*>
    ): Boolean {
        Logger2.debugTag(
            "GalreNixLog", "EnhancedCallScreener handleCallScreenerNotification: $remoteMessageData"
        )
        // Either call state change triggers a full sync with notifications.
        if (remoteMessageData["notificationType"] == "CALL_ENDED" || remoteMessageData["notificationType"] == "CALL_UPDATED") {
            syncScreenedCalls(true, appLaunchActivity)
            return true
        } else if (remoteMessageData["twi_message_type"] == "twilio.voice.call") {
            // The message is handed to the view with two callbacks. The first sends a receiver
            // intent built from the callback's argument; the second sends one built from the
            // context alone.
            HiyaCallerIdUi.callScreenerView.handleMessage(remoteMessageData, {
                context.sendBroadcast(ScreenedCallNotificationReceiver.createIntent(context, it))
            }, {
                context.sendBroadcast(ScreenedCallNotificationReceiver.createIntent(context))
            })
            return true
        } else {
            // Returns false so the caller can handle messages of other types.
            return false
        }
    }

    /**
     * A missing CALL_PHONE permission resumes the coroutine with IllegalAccessException, so
     * callers get an exception rather than a status.
     */
    private suspend fun sendUssdRequest(code: String): CallScreenerStatus {
        return suspendCancellableCoroutine { continuation ->
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logger2.errorTag(
                    CallScreenerLogTag.getTag(), "Manifest.permission.CALL_PHONE not granted"
                )
                if (continuation.isActive) {
                    continuation.resumeWithException(IllegalAccessException("CALL_PHONE permission not granted"))
                }
                return@suspendCancellableCoroutine
            }
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The reply callback is delivered on the main looper, and this TelephonyManager call
            // needs API 26, which matches the version check in isCallScreenerSupported.
            telMgr.sendUssdRequest(code, UssdResponseHandler(continuation), Handler(Looper.getMainLooper()))
        }
    }
}
