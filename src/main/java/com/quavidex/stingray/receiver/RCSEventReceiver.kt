/*
 * Receives RCS message broadcasts, takes the sender from the FROM extra and passes it with a fixed
 * placeholder text to the call screener, then runs the SMS event handling once that finishes. An
 * EventTracker is fetched lazily per receiver instance and is used to fill the @Inject fields on
 * each broadcast.
 */
package com.quavidex.stingray.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quavidex.stingray.manager.CallScreenerManager
import com.quavidex.stingray.manager.SmsEventManager
import com.webascender.callerid.R
import app.logging.Logger2 as Logger
import javax.inject.Inject
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.ServiceLocator
import qe.EventTracker

class RCSEventReceiver : BroadcastReceiver() {

    @Inject
    lateinit var smsEventManager: SmsEventManager

    @Inject
    lateinit var callScreenerManager: CallScreenerManager

    private var eventTracker: EventTracker? = null

    /**
     * Looks the tracker up only on the first broadcast this instance handles; later calls reuse
     * it.
     */
    fun ensureClient(context: Context) {
        if (eventTracker == null) {
            eventTracker = ServiceLocator.getEventTracker(context)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureClient(context)
        // Runs before either @Inject field is read below; they are lateinit, so reading one while
        // unset throws.
        eventTracker!!.inject(this)
        val action = intent.action
        val extras = intent.extras
        if ("com.gsma.services.rcs.action.RECEIVE_RCS_MESSAGE" == action && extras != null) {
            var phoneNumber = extras.getString("FROM", null)
            if (phoneNumber == null) {
                return
            }
            // Drop anything before the leading "+" of the sender's number
            val startPos = phoneNumber.indexOf("+")
            // Example: "ab+123" becomes "+123"; a number with no "+" is passed unchanged.
            if (startPos != -1) {
                phoneNumber = phoneNumber.substring(startPos)
            }
            callScreenerManager.handleIncomingMessage(phoneNumber, context.getString(R.string.rcs_unknown_message_text))
                    .andThen(smsEventManager.handleSmsEvent())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { },
                            { Logger.e(it) }
                    )
        }
    }

    companion object
}
