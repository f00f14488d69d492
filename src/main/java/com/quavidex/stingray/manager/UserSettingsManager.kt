/*
 * Wraps ClientPreferences as typed getters and setters for call-handling, data-sharing and
 * user-number settings. Most keys come from string resources, so those methods need a Context. The
 * three call actions are stored as strings picked from the settings_values array by the apply
 * methods and read back by the isXBlocked checks, which compare against "0". The last text event
 * time is kept as a string that only moves forward.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import com.quavidex.stingray.util.TextUtils2
import com.webascender.callerid.R
import timber.log.Timber

open class UserSettingsManager(private val pref: ClientPreferences) {

    /**
     * Setters taking a Context resolve their key from string resources on each call; the
     * string-action setters pass a null value straight through.
     */
    open fun setCallerGridEnabled(context: Context, status: Boolean) {
        pref.setBooleanPreference(
            context.getString(R.string.settings_call_key_caller_grid),
            status
        )
    }

    open fun setBlockingEnabled(status: Boolean) {
        // Stored with setCustomVoicemailGreeting; isOverlayEnabled reads the matching getter.
        return pref.setCustomVoicemailGreeting(status)
    }

    open fun setScreenerEnabled(status: Boolean) {
        // Stored with setEnhanceCallScreener; isDialerEnabled reads the matching getter.
        return pref.setEnhanceCallScreener(status)
    }

    open fun setFraudScamCallAction(context: Context, value: String?) {
        pref.setStringPreference(
            context.getString(R.string.settings_call_key_fraud_scam_call),
            value
        )
    }

    open fun setPreferenceFlag(key: String?, value: Boolean) {
        pref.setBooleanPreference(key, value)
    }

    open fun setIncomingEnabled(context: Context, status: Boolean) {
        pref.setBooleanPreference(
            context.getString(R.string.settings_call_key_incoming),
            status
        )
    }

    open fun setOutgoingEnabled(context: Context, status: Boolean) {
        pref.setBooleanPreference(
            context.getString(R.string.settings_call_key_outgoing),
            status
        )
    }

    open fun setPrivateMessageAction(context: Context, value: String?) {
        pref.setStringPreference(
            context.getString(R.string.settings_call_key_private_message),
            value
        )
    }

    open fun setSavedContactEnabled(context: Context, enabled: Boolean) {
        pref.setBooleanPreference(
            context.getString(R.string.settings_call_key_saved_contact),
            enabled
        )
    }

    open fun setAnalyticsEnabled(status: Boolean) {
        return pref.setShouldSyncBlackList(status)
    }

    open fun setUsageReportingEnabled(status: Boolean) {
        return pref.setShouldSyncWhiteList(status)
    }

    open fun setSpamCallAction(context: Context, value: String?) {
        pref.setStringPreference(
            context.getString(R.string.settings_call_key_spam_call),
            value
        )
    }

    open fun setUserPhoneNumber(phoneNumber: String?) {
        // The number is saved before the length check, so an invalid length is only logged, never
        // rejected.
        pref.setCurrentUserCtnKey(phoneNumber)
        if (!PhoneNumberFormatter.hasValidLength(phoneNumber)) {
            Timber.e(IllegalStateException(), "Formatted phone number has invalid length.")
        }
    }

    open fun setVerificationFlag(isVerified: Boolean) {
        pref.setCurrentUserCtnVerifiedKey(isVerified)
    }

    // The first entry of settings_values enables the action, the second disables it.
    open fun applyFraudScamAction(context: Context?, status: Boolean) {
        if (context == null) return
        // settings_values needs at least two entries or indexing throws; a null context writes
        // nothing.
        val value = context.resources.getStringArray(R.array.settings_values)
        if (status) {
            setFraudScamCallAction(context, value[0])
        } else {
            setFraudScamCallAction(context, value[1])
        }
    }

    open fun applyPrivateMessageAction(context: Context?, status: Boolean) {
        if (context == null) return
        val array = context.resources.getStringArray(R.array.settings_values)
        if (status) {
            setPrivateMessageAction(context, array[0])
        } else {
            setPrivateMessageAction(context, array[1])
        }
    }

    /**
     * Same two-entry rule and null-context return as applyFraudScamAction.
     */
    open fun applySpamCallAction(context: Context?, status: Boolean) {
        if (context == null) return
        val value = context.resources.getStringArray(R.array.settings_values)
        if (status) {
            setSpamCallAction(context, value[0])
        } else {
            setSpamCallAction(context, value[1])
        }
    }

    /**
     * The three dialog readers call three different ClientPreferences getters; keep each paired
     * with its own isXBlocked check.
     */
    private fun getFraudDialogValue(status: String): String {
        return pref.getStringOrZeroValue(status)
    }

    private fun getPrivateDialogValue(status: String): String {
        return pref.getStringOrOne(status)
    }

    private fun getSpamDialogValue(status: String): String {
        return pref.getStringOrZero(status)
    }

    open fun isDeviceFlagSet(): Boolean {
        return pref.getAllowContactsBeginWith()
    }

    open fun isSendBlockEventsAllowed(): Boolean {
        // The allow_send_* checks all go through isPreferenceEnabled and so share its
        // getBooleanOrTrue read.
        return isPreferenceEnabled("allow_send_block_events")
    }

    open fun isSendIsContactAllowed(): Boolean {
        return isPreferenceEnabled("allow_send_is_contact")
    }

    open fun isSendPhoneNumberAllowed(): Boolean {
        return isPreferenceEnabled("allow_send_phone_number")
    }

    /**
     * isPreferenceSet below performs the identical read.
     */
    open fun isPreferenceEnabled(key: String?): Boolean {
        return pref.getBooleanOrTrue(key)
    }

    open fun isSynced(): Boolean {
        return pref.isBlackListSyncEnabled()
    }

    open fun isRegistrationComplete(): Boolean {
        return pref.isWhiteListSyncEnabled()
    }

    open fun isPreferenceSet(key: String?): Boolean {
        return pref.getBooleanOrTrue(key)
    }

    open fun getUserNumber(): String? {
        return pref.getCurrentUserCtnKey()
    }

    open fun isUserNumberValid(): Boolean {
        // Both the verified flag and a non-empty stored number are required; a verified but blank
        // number gives false.
        val isVerifiedKey = pref.currentUserCtnVerifiedKey
        return isVerifiedKey && TextUtils2.isNotEmpty(getUserNumber())
    }

    open fun isCallerGridEnabled(context: Context): Boolean {
        // The caller grid, incoming and outgoing switches are read through getBooleanOrTrue,
        // pairing with their boolean setters above.
        return pref.getBooleanOrTrue(context.getString(R.string.settings_call_key_caller_grid))
    }

    open fun isOverlayEnabled(): Boolean {
        return pref.getCustomVoicemailGreeting()
    }

    open fun isDialerEnabled(): Boolean {
        return pref.getEnhanceCallScreener()
    }

    open fun isFraudScamCallBlocked(context: Context?): Boolean {
        return if (context != null) {
            val status = context.getString(R.string.settings_call_key_fraud_scam_call)
            // Blocked only when the stored value is exactly "0"; a null context answers false
            // without reading preferences.
            getFraudDialogValue(status) == "0"
        } else {
            false
        }
    }

    open fun isIncomingEnabled(context: Context): Boolean {
        return pref.getBooleanOrTrue(context.getString(R.string.settings_call_key_incoming))
    }

    open fun isNonContactAllowed(context: Context): Boolean {
        // Read with getBooleanPreference and false as the second argument rather than
        // getBooleanOrTrue, as is the saved contact flag below.
        return pref.getBooleanPreference(
            context.getString(R.string.settings_call_key_non_contact),
            false
        )
    }

    open fun isOutgoingEnabled(context: Context): Boolean {
        return pref.getBooleanOrTrue(context.getString(R.string.settings_call_key_outgoing))
    }

    open fun isPrivateMessageBlocked(context: Context?): Boolean {
        return if (context != null) {
            val status = context.getString(R.string.settings_call_key_private_message)
            // Same "0" test as the fraud check, though this key is read through getStringOrOne.
            getPrivateDialogValue(status) == "0"
        } else {
            false
        }
    }

    open fun isSavedContactAllowed(context: Context): Boolean {
        return pref.getBooleanPreference(
            context.getString(R.string.settings_call_key_saved_contact),
            false
        )
    }

    open fun isSpamCallBlocked(context: Context?): Boolean {
        return if (context != null) {
            val status = context.getString(R.string.settings_call_key_spam_call)
            getSpamDialogValue(status) == "0"
        } else {
            false
        }
    }

    /** When the newest text already sent as an event was received or sent; 0 before the first. */
    open fun getLastTextEventTime(): Long = pref.getStringOrZero("last_text_event_time").toLongOrNull() ?: 0L

    /** Keeps the newer time: the text job's batches finish on their own threads, in any order. */
    @Synchronized
    open fun setLastTextEventTime(time: Long) {
        // Equal times are skipped too: with 1000 stored, 900 and 1000 change nothing and 1200
        // stores "1200". The lock is this instance, so it serializes only writers that go through
        // this method.
        if (time > getLastTextEventTime()) pref.setStringPreference("last_text_event_time", time.toString())
    }
}
