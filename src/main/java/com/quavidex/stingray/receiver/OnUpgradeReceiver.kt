package com.quavidex.stingray.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.AppStateManager
import app.viewmodel.Injector
import com.quavidex.stingray.manager.PrefSettings
import javax.inject.Inject

/**
 * Runs when a new version of the app has been installed over the old one: the new version is
 * recorded (the first launch after it then counts as the first since the update), and the
 * "update later" answer given to the update prompt is cleared, since the update is now in.
 */
class OnUpgradeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var analyticsTracker: AppStateManager

    @Inject
    lateinit var settings: PrefSettings

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        Injector.getServiceInjector(context).injectOnUpgradeReceiver(this)
        analyticsTracker.trackAppVersion()
        settings.setTimestamp(0L)
    }
}
