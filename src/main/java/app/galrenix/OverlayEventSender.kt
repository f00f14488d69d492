/*
 * Dismisses the overlay right away, when called rather than when subscribed, then returns the
 * Completable that sends pending phone events.
 */
package app.galrenix

import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.manager.OverlayManager
import io.reactivex.rxjava3.core.Completable

class OverlayEventSender(
    private val overlayManager: OverlayManager,
    private val sendPhoneEventHandler: SendPhoneEventHandler
) {

    fun sendOverlayEvent(): Completable {
        overlayManager.dismissOverlay()
        return sendPhoneEventHandler.sendPendingEvents()
    }
}
