/*
 * Receives Firebase messaging callbacks. Each incoming message goes first to
 * HiyaCallerIdUi.handleRemoteMessage, and only when that returns false is a
 * SubscriptionInGracePeriod event rebroadcast to NotificationReceiver as SUBSCRIPTION_EXPIRE. A
 * token refresh is handed to PushTokenManager, and when the dialer setting is on it also starts
 * registerTwilio. The managers are injected in onCreate, so both callbacks depend on onCreate
 * having run first.
 */
package com.quavidex.stingray.service

import app.di.AppInjector
import app.viewmodel.Injector
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.features.utils.TwilioManager
import com.quavidex.stingray.manager.PushTokenManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.notification.NotificationReceiver
import com.quavidex.stingray.notification.NotificationType
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OurFirebaseMessagingService : FirebaseMessagingService() {
    private var injector: AppInjector? = null

    @Inject
    lateinit var tokenManager: PushTokenManager

    @Inject
    lateinit var deviceUserInfoManager: UserSettingsManager

    @Inject
    lateinit var twilioManager: TwilioManager

    /**
     * Creates the service injector on the first call only, and later calls reuse it.
     */
    fun injectDependencies() {
        if (injector == null) {
            injector = Injector.serviceInjector(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        injectDependencies()
        injector?.injectFirebaseMessagingService(this)
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        val isHiyaRemoteMessage = HiyaCallerIdUi.handleRemoteMessage(msg.data, SplashActivity::class.java)
        if (!isHiyaRemoteMessage) {
            // A missing key gives null here, so messages without subscriptionEventType, like any
            // other value, produce no broadcast.
            if (msg.data["subscriptionEventType"] == "SubscriptionInGracePeriod") {
                applicationContext.sendBroadcast(
                    NotificationReceiver.createTypedIntent(
                        applicationContext,
                        NotificationType.SUBSCRIPTION_EXPIRE,
                        msg.data
                    )
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        tokenManager.updateToken(token)
        if (deviceUserInfoManager.isDialerEnabled()) {
            // Launched in a coroutine so onNewToken returns without waiting for the registration.
            GlobalScope.launch {
                twilioManager.registerTwilio()
            }
        }
    }
}
