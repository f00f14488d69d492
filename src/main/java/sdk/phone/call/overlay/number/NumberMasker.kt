package sdk.phone.call.overlay.number

import com.quavidex.stingray.manager.CallLogStateManager
import java.util.concurrent.ConcurrentHashMap

/**
 * What the caller-ID overlay shows in place of a ringing call's number (its mask); once the call
 * is over, its number goes to the call log's state, to be picked up when its row arrives.
 */
object NumberMasker {
    private val masks = ConcurrentHashMap<String, String>()

    fun maskNumber(number: String, mask: String) {
        masks[number] = mask
    }

    fun getMask(number: String): String? = masks[number]

    fun maskNumberWithState(number: String?, callLogState: CallLogStateManager) {
        if (number.isNullOrEmpty()) return
        masks.remove(number)
        callLogState.addPendingNumber(number)
    }
}
