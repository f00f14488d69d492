package com.quavidex.stingray.features.onboarding.verfication.domain

import android.content.Context
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.HiyaApplication
import app.logging.Logger2

/**
 * Hands the verified number and the app's caller-ID spec to the caller-ID facade, which stores the
 * client info and builds its component, then enables caller ID. Runs after each verification, so a
 * changed number replaces the stored one.
 */
fun activateCallerId(context: Context, phoneNumber: String) {
    val application = context.applicationContext as HiyaApplication
    HiyaCallerIdUi.activate(application, application.managerComponent.callerIdSpec, phoneNumber)
        .subscribe({ }, { Logger2.logError(it) })
    HiyaCallerIdUi.enableCallerId(application)
}
