package com.quavidex.stingray.features.settings

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper
import com.quavidex.stingray.ui.local.settings.CallSettingsPresenter
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhonePermissions
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.webascender.callerid.R

/**
 * The settings tab: the user's number, suggested people, notifications, call history, the
 * "enable caller ID" and "allow contact access" prompts, help and about. The caller ID and call
 * screener sections have view models of their own.
 */
class SettingsFragmentV2ViewModel(
    private val flagState: FlagState,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val userSettingsManager: UserSettingsManager,
    private val callSettingsAnalyticsHelper: CallSettingsAnalyticsHelper,
    private val rxEventBus: RxEventBus,
    private val callerIdOverlayManager: CallerIdOverlayManager,
    private val permissionHelper: PermissionHelper
) : ViewModel(), DefaultLifecycleObserver {

    enum class Destination { MY_NUMBER, VERIFY_NUMBER, HELP, ABOUT, DELETE_CALL_LOGS, MANAGE_NOTIFICATIONS, DEFAULT_DIALER }

    val phoneNumber = MutableLiveData<String>()
    val suggestedPeople = MutableLiveData<String>()
    val showEnableCallerId = MutableLiveData<Boolean>()
    val showEnableContactAccess = MutableLiveData<Boolean>()
    val showCallScreenerSection = MutableLiveData<Boolean>()
    val contactsPermissionRequest = MutableLiveData<OneTimeValue<Unit>>()
    val navigation = MutableLiveData<OneTimeValue<Destination>>()

    override fun onResume(owner: LifecycleOwner) {
        refresh()
    }

    fun refresh() {
        phoneNumber.value = if (userSettingsManager.isUserNumberValid()) {
            PhoneNumberFormatter2.format(userSettingsManager.getUserNumber())
        } else {
            context.getString(R.string.settings_menu_add_phone_number)
        }
        suggestedPeople.value = context.getString(
            if (userSettingsManager.isCallerGridEnabled(context)) R.string.call_settings_caller_grid_show
            else R.string.call_settings_caller_grid_hide
        )
        // Caller ID shows in full screen only as the default phone app; the prompt offers it while
        // the in-call UI exists and the role is missing.
        showEnableCallerId.value = callerIdOverlayManager.isInCallUiEnabled() && !callerIdOverlayManager.isOverlayActive()
        showEnableContactAccess.value = !permissionHelper.hasAllPermissions(PhonePermissions.CONTACTS_PERMISSIONS)
        showCallScreenerSection.value = flagState.getDefaultFlag()
    }

    fun onPhoneNumberClicked() {
        track("phone_number")
        navigate(if (userSettingsManager.isUserNumberValid()) Destination.MY_NUMBER else Destination.VERIFY_NUMBER)
    }

    /** Suggested people (the caller grid) switch between shown and hidden on each tap. */
    fun onSuggestedPeopleClicked() {
        val enabled = !userSettingsManager.isCallerGridEnabled(context)
        userSettingsManager.setCallerGridEnabled(context, enabled)
        callSettingsAnalyticsHelper.trackCallerIdChanged(enabled)
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
        rxEventBus.post(CallSettingsPresenter.Placeholder())
        refresh()
    }

    fun onManageNotificationsClicked() {
        track("manage_notifications")
        navigate(Destination.MANAGE_NOTIFICATIONS)
    }

    fun onDeleteCallLogsClicked() {
        track("delete_call_history")
        navigate(Destination.DELETE_CALL_LOGS)
    }

    fun onEnableCallerIdClicked() {
        track("enable_caller_id")
        navigate(Destination.DEFAULT_DIALER)
    }

    fun requestDialerRole(launcher: ActivityResultLauncher<Intent>) {
        callerIdOverlayManager.requestDialerRoleWithLauncher(launcher)
    }

    fun onDefaultDialerResult(granted: Boolean) {
        if (granted) {
            callerIdOverlayManager.setOverlayEnabled(true)
            callSettingsAnalyticsHelper.trackCallerIdStyleChanged(true)
        }
        refresh()
    }

    fun onEnableContactAccessClicked() {
        track("enable_contact_access")
        contactsPermissionRequest.value = OneTimeValue(Unit)
    }

    fun onContactsPermissionResult(granted: Boolean) {
        if (granted) {
            callSettingsAnalyticsHelper.trackContactsPermissionGranted()
        }
        refresh()
    }

    fun onHelpClicked() {
        track("help")
        navigate(Destination.HELP)
    }

    fun onAboutClicked() {
        track("about")
        navigate(Destination.ABOUT)
    }

    private fun navigate(destination: Destination) {
        navigation.value = OneTimeValue(destination)
    }

    private fun track(option: String) {
        analyticsManager.logEventWithParameters(
            "navigate",
            Parameters.Builder.create().setType("options_item").setName(option).setTarget("settings").build()
        )
    }
}
