package com.quavidex.stingray.manager

/** Whether the call-state service is busy with a call state right now. */
class CallStateTracker {
    @Volatile
    var isActive: Boolean = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }
}
