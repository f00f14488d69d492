/*
 * Decides where the splash screen routes and publishes each decision as a one-shot LiveData event
 * for SplashActivity. Construction starts the startup work: a remote config fetch followed by the
 * deep-link event, a background call-screener reset, a settings update, a migration and recording
 * the first launch time. When the activity calls launchNextScreen, the launch is logged and the
 * intent goes to notificationActionHandlerUseCase. The returned ScreenState is mapped to at most
 * one navigation event, plus an optional notification-cancel event. This class does not set
 * notificationPermissionEvent.
 */
package com.quavidex.stingray.features.splash.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase
import com.quavidex.stingray.features.splash.useCase.CallerIdMigrationUseCase
import com.quavidex.stingray.features.splash.useCase.FetchRemoteConfigUseCase
import com.quavidex.stingray.features.splash.useCase.NotificationActionHandlerUseCase
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.util.analytics.Parameters
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.screen.ScreenState
import app.analytics.AppStateManager

class SplashViewModel(
    context: Context,
    fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    upgradeManager: AppStateManager,
    userSharedPreferences: ClientPreferences,
    ecsSettingsUpdateUseCase: EcsSettingsUpdateUseCase,
    callerIdMigrationUseCase: CallerIdMigrationUseCase,
    private val deviceUserInfoManager: UserSettingsManager,
    private val notificationActionHandlerUseCase: NotificationActionHandlerUseCase,
    private val analyticsManager: AnalyticsTracker
) : ViewModel() {

    /**
     * Each event is wrapped in OneTimeValue so the activity can consume it once.
     */
    val onboardingEvent = MutableLiveData<OneTimeValue<Unit>>()
    val mainEvent = MutableLiveData<OneTimeValue<Unit>>()
    val callLogDetailsReportEvent = MutableLiveData<OneTimeValue<CallLogItem>>()
    val callLogDetailsEvent = MutableLiveData<OneTimeValue<CallLogItem>>()
    val upsellEvent = MutableLiveData<OneTimeValue<Unit>>()
    val deepLinkEvent = MutableLiveData<OneTimeValue<Unit>>()
    val cancelNotificationEvent = MutableLiveData<OneTimeValue<Unit>>()
    val notificationPermissionEvent = MutableLiveData<OneTimeValue<Boolean>>()
    val callScreenerDisableEvent = MutableLiveData<OneTimeValue<Unit>>()

    init {
        // deepLinkEvent fires only after fetchConfigWithRetry returns, so routing waits for the
        // config. The viewModelScope job is cancelled if the ViewModel is cleared first, and then
        // no event is sent.
        viewModelScope.launch {
            fetchRemoteConfigUseCase.fetchConfigWithRetry()
            deepLinkEvent.value = OneTimeValue(Unit)
        }

        // Runs in GlobalScope, so the reset is not cancelled when this ViewModel is cleared.
        GlobalScope.launch {
            if (deviceUserInfoManager.isDialerEnabled()) {
                HiyaCallerIdUi.resetCallScreener(context)
            }
        }

        // Runs synchronously in the constructor with sendWhiteList set to true.
        ecsSettingsUpdateUseCase.update(sendWhiteList = true)

        callerIdMigrationUseCase.launchMigration()

        // 0L means no first-launch time is stored yet. The time is written once, and it is skipped
        // while upgradeManager.isEnabled is true, so the value stays 0 for a later launch.
        if (userSharedPreferences.getFirstLaunchTimestamp() == 0L) {
            if (!upgradeManager.isEnabled) {
                userSharedPreferences.setFirstLaunchTimestamp(System.currentTimeMillis())
            }
        }
    }

    /**
     * Logs one app_launch event per call. An extra launch_action_by_user of "x" logs action "x",
     * and no extra logs "other". If the extra is present but not a String, getStringExtra gives
     * null, and that null is passed as the action.
     */
    private fun trackAppLaunch(intent: Intent) {
        if (intent.hasExtra("launch_action_by_user")) {
            val action = intent.getStringExtra("launch_action_by_user")
            analyticsManager.logEventWithParameters(
                "app_launch",
                Parameters.Builder.create().setAction(action).build()
            )
        } else {
            analyticsManager.logEventWithParameters(
                "app_launch",
                Parameters.Builder.create().setAction("other").build()
            )
        }
    }

    /**
     * toClearNotification is checked on its own and set before the navigation event. The branches
     * are exclusive. Dismissed and Shown are matched by equality, the others by type. A state that
     * matches no branch emits no navigation event, so the splash stays open.
     */
    fun launchNextScreen(intent: Intent) {
        trackAppLaunch(intent)
        viewModelScope.launch {
            val screenState = notificationActionHandlerUseCase.handleAction(intent)
            if (screenState.toClearNotification) {
                cancelNotificationEvent.value = OneTimeValue(Unit)
            }
            if (screenState is ScreenState.OnBoardingScreen) {
                onboardingEvent.value = OneTimeValue(Unit)
            } else if (screenState is ScreenState.HomeScreen) {
                mainEvent.value = OneTimeValue(Unit)
            } else if (screenState == ScreenState.Dismissed) {
                // The disable screen's RESULT_OK brings the activity back here with the same
                // intent.
                callScreenerDisableEvent.value = OneTimeValue(Unit)
            } else if (screenState == ScreenState.Shown) {
                upsellEvent.value = OneTimeValue(Unit)
            } else if (screenState is ScreenState.ContactDetailScreen) {
                callLogDetailsEvent.value = OneTimeValue(screenState.callLogItem)
            } else if (screenState is ScreenState.ReportScreen) {
                callLogDetailsReportEvent.value = OneTimeValue(screenState.callLogItem)
            }
        }
    }
}
