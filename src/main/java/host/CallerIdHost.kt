package host

import android.app.Activity

/**
 * Implemented by the activities hosting the onboarding and call screener activation flows; their
 * fragments cast the activity to it. Each host overrides only the steps it handles: finishing or
 * completing onboarding continues the flow, and continuing closes the host.
 */
interface CallerIdHost {

    fun finishActivity() {
        (this as? Activity)?.finish()
    }

    fun onContinue() {
        finishActivity()
    }

    fun finishOnboarding() {
        onContinue()
    }

    fun completeOnboarding() {
        onContinue()
    }
}
