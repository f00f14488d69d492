/*
 * Keeps an ordered log of call states with the time each was recorded. addState skips UNKNOWN and
 * repeats of the latest state, so the log holds only transitions. findTimestamp and getDirection
 * read the log back.
 */
package app.settings

import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.client.model.EventDirection

class CallHistory(val history: ArrayList<StateRecord> = ArrayList()) {

  class StateRecord(
    val state: CallEventReceiver.State,
    val timestamp: Long
  )  {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StateRecord) return false

      if (state != other.state) return false
      if (timestamp != other.timestamp) return false

      return true
    }

    override fun hashCode(): Int {
      var result = state.hashCode()
      result = 31 * result + timestamp.hashCode()
      return result
    }

    override fun toString(): String {
      return "RecordInfo(state=$state, timestamp=$timestamp)"
    }
  }

  /**
   * Returns the time of the first record with that state, or null if that state never appeared.
   */
  fun findTimestamp(state: CallEventReceiver.State): Long? {
    return history.firstOrNull { info -> info.state == state }?.timestamp
  }

  /**
   * Returns true only when a record was appended. RINGING twice in a row adds one record.
   */
  fun addState(state: CallEventReceiver.State): Boolean {
    var previousState = history.lastOrNull()?.state
    if (state != CallEventReceiver.State.UNKNOWN &&
      (history.isEmpty() || previousState != state)
    ) {
      history.add(StateRecord(state, System.currentTimeMillis()))
      return true
    }
    return false
  }

  /**
   * Scans from newest to oldest. An OFF_HOOK right after RINGING means INCOMING, so RINGING then
   * OFF_HOOK gives INCOMING. Otherwise the oldest record decides: OFF_HOOK means OUTGOING and
   * RINGING means INCOMING. Any other first state, or an empty log, gives null.
   */
  fun getDirection(): EventDirection? {
    var resolved: EventDirection? = null
    for (i in history.size - 1 downTo 0) {
      if (history[i].state == CallEventReceiver.State.OFF_HOOK && i > 0 && history[i - 1].state == CallEventReceiver.State.RINGING) {
        resolved = EventDirection.INCOMING
        break
      }
      if (history[i].state == CallEventReceiver.State.OFF_HOOK && i == 0) {
        resolved = EventDirection.OUTGOING
        break
      }
      if (history[i].state == CallEventReceiver.State.RINGING && i == 0) {
        resolved = EventDirection.INCOMING
      }
    }
    return resolved
  }

  override fun toString(): String {
    return history.toString()
  }
}
