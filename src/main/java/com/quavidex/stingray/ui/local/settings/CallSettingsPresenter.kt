/*
 * Reads and writes call-related settings through UserSettingsManager, logs most changes with
 * CallSettingsAnalyticsHelper, and tells the view or the call log to refresh. While resumed, it
 * listens on RxEventBus for Placeholder events and calls view.onSettingsUpdated for each one.
 * Three setters turn a Boolean into one of two strings from R.array.settings_values: index 0 for
 * true and index 1 for false, so that array needs at least two entries. The setters for caller
 * grid and block status also post a RefreshCallLogEvent once the new value is saved.
 */
package com.quavidex.stingray.ui.local.settings

import android.content.Context
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.webascender.callerid.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.viewmodel.AppSchedulers as Schedulers
import app.recyclerview.BaseView

class CallSettingsPresenter(
    permissionHandler: PermissionHelper,
    private val rxEventBus: RxEventBus,
    private val callSettingsAnalyticsHelper: CallSettingsAnalyticsHelper,
    private val compositeDisposable: CompositeDisposable,
    private val deviceUserInfoManager: UserSettingsManager
) : BaseView<SettingsCallback>() {

    /**
     * onSettingsUpdated is delivered on the main thread. Every call to onResume adds a
     * subscription to compositeDisposable, and onPause clears it.
     */
    override fun onResume() {
        // Refresh the view whenever a settings change event is posted
        compositeDisposable.add(
            rxEventBus.observe(Placeholder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // view comes from BaseView, and observeOn puts this handler on the Android
                    // main thread, so view calls made here run on the UI thread.
                    view.onSettingsUpdated()
                })
    }

    override fun onPause() {
        // clear() disposes the current subscriptions but keeps the container usable, so the next
        // onResume can add one again; dispose() would make every later add be disposed at once.
        compositeDisposable.clear()
    }

    /**
     * Serves only as the event type passed to rxEventBus.observe, and this class never posts one,
     * so onSettingsUpdated fires only when some other code posts a Placeholder instance.
     */
    class Placeholder

    fun setSpamBlocking(context: Context, enabled: Boolean) {
        // First entry is the value for enabled, second for disabled
        val spamBlockingValues = context.resources.getStringArray(R.array.settings_values)
        // enabled = true picks spamBlockingValues[0] and false picks [1]; the string is saved as
        // the fraud/scam call action before the change is tracked.
        deviceUserInfoManager.setFraudScamCallAction(
            context, spamBlockingValues[if (!enabled) {
                1
            } else {
                0
            }]
        )
        callSettingsAnalyticsHelper.trackSpamBlocking(context, enabled)
    }

    fun setContactsFilter(context: Context, enabled: Boolean) {
        deviceUserInfoManager.setIncomingEnabled(context, enabled)
        callSettingsAnalyticsHelper.trackContactsFilter(enabled)
    }

    fun setNonContactBlocked(context: Context, enabled: Boolean) {
        // The preference key comes from a string resource and the flag is stored as given; this
        // setter logs no analytics event.
        deviceUserInfoManager.setPreferenceFlag(context.getString(R.string.settings_call_key_non_contact), enabled)
    }

    fun setCallLogFilter(context: Context, enabled: Boolean) {
        deviceUserInfoManager.setOutgoingEnabled(context, enabled)
        callSettingsAnalyticsHelper.trackCallLogFilter(enabled)
    }

    fun setDefaultDialer(context: Context, enabled: Boolean) {
        val spamStatusValues = context.resources.getStringArray(R.array.settings_values)
        // Uses the same 0/1 index mapping as setSpamBlocking, but saves the string as the private
        // message action.
        deviceUserInfoManager.setPrivateMessageAction(
            context, spamStatusValues[if (!enabled) {
                1
            } else {
                0
            }]
        )
        callSettingsAnalyticsHelper.trackDefaultDialer(context, enabled)
    }

    fun setNotifications(context: Context, enabled: Boolean) {
        deviceUserInfoManager.setSavedContactEnabled(context, enabled)
        callSettingsAnalyticsHelper.trackNotifications(enabled)
    }

    fun setBlockStatusVisible(context: Context, enabled: Boolean) {
        val spamStatusValues = context.resources.getStringArray(R.array.settings_values)
        deviceUserInfoManager.setSpamCallAction(
            context, spamStatusValues[if (!enabled) {
                1
            } else {
                0
            }]
        )
        // Posted after the new value is saved, so a listener that reads settings when the event
        // arrives sees the change; BLOCK_STATUS_ONLY asks for a partial reload.
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
        callSettingsAnalyticsHelper.trackBlockStatusVisible(context, enabled)
    }

    fun isCallerGridEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isCallerGridEnabled(context)
    }

    fun isFraudBlockingEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isFraudScamCallBlocked(context)
    }

    fun isIncomingCallerIdEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isIncomingEnabled(context)
    }

    fun hasNotificationPermission(context: Context): Boolean {
        // The result comes from the non-contact-allowed setting; no permission check is made here.
        return deviceUserInfoManager.isNonContactAllowed(context)
    }

    fun isOutgoingCallerIdEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isOutgoingEnabled(context)
    }

    fun setCallerIdEnabled(context: Context, enabled: Boolean) {
        deviceUserInfoManager.setCallerGridEnabled(context, enabled)
        callSettingsAnalyticsHelper.trackCallerIdChanged(enabled)
        // Posted last, after the setting is saved and tracked; it asks for a full call log reload
        // rather than the block-status-only reload.
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
    }

    fun isPrivateBlockingEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isPrivateMessageBlocked(context)
    }

    fun isSavedContactCallerIdEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isSavedContactAllowed(context)
    }

    fun isSpamBlockingEnabled(context: Context): Boolean {
        return deviceUserInfoManager.isSpamCallBlocked(context)
    }
}
