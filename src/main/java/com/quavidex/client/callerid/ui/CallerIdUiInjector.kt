/*
 * Holds the UI-level dependencies, which injectUi on the context's ServiceComponent assigns while
 * the object is being constructed.
 */
package com.quavidex.client.callerid.ui

import android.content.Context
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.callScreener.EnhancedCallScreener
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier
import com.quavidex.client.callerid.ui.manager.PointPreferences
import com.quavidex.client.callerid.ui.manager.VoicemailNotifier
import app.di2.ServiceComponent

class CallerIdUiInjector(context: Context) {
    /**
     * Reading any of these lateinit fields that injectUi left unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hiyaCallerId: HiyaCallerId
    lateinit var callerIdUiHandler: CallerIdUiHandler
    lateinit var notificationManager: IncomingCallNotifier
    lateinit var enhancedCallScreener: EnhancedCallScreener
    lateinit var callerIdManager: PointPreferences
    lateinit var callLogManager: CallLogManager
    lateinit var overlayBehaviorConfig: CallerIdPreferences
    lateinit var voicemailNotificationManager: VoicemailNotifier

    init {
        // This runs in init, so the fields are set before the constructor returns, and each
        // injector creates its own component.
        ServiceComponent.create(context).injectUi(this)
    }
}
