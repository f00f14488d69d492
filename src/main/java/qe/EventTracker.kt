package qe

import android.content.Context
import com.quavidex.stingray.HiyaApplication
import com.quavidex.stingray.manager.CallScreenerManager
import com.quavidex.stingray.manager.SmsEventManager
import com.quavidex.stingray.receiver.RCSEventReceiver
import com.quavidex.stingray.receiver.SmsEventReceiver

/**
 * Fills the SMS and RCS receivers' managers from the application's graph.
 */
class EventTracker(private val context: Context) {

    private val graph get() = (context.applicationContext as HiyaApplication).managerComponent

    fun inject(receiver: SmsEventReceiver) {
        receiver.smsEventManager = SmsEventManager(graph.getUserUtils())
        receiver.callScreenerManager = CallScreenerManager(graph.getCallerId())
    }

    fun inject(receiver: RCSEventReceiver) {
        receiver.smsEventManager = SmsEventManager(graph.getUserUtils())
        receiver.callScreenerManager = CallScreenerManager(graph.getCallerId())
    }
}
