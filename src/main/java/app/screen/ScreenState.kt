/*
 * Models which screen the app should show, with each state carrying a toClearNotification flag.
 * Home and OnBoarding take the flag from the caller, while Report, ContactDetail and Shown fix it
 * at true and Dismissed fixes it at false.
 */
package app.screen

import com.quavidex.stingray.model.CallLogItem

sealed class ScreenState {

    abstract val toClearNotification: Boolean

    data class HomeScreen(override val toClearNotification: Boolean) : ScreenState()

    data class OnBoardingScreen(override val toClearNotification: Boolean) : ScreenState()

    /**
     * Report and contact detail states carry the call log entry they are shown for.
     */
    data class ReportScreen(val callLogItem: CallLogItem) : ScreenState() {
        override val toClearNotification: Boolean = true
    }

    data class ContactDetailScreen(val callLogItem: CallLogItem) : ScreenState() {
        override val toClearNotification: Boolean = true
    }

    object Shown : ScreenState() {
        override val toClearNotification: Boolean = true
    }

    object Dismissed : ScreenState() {
        override val toClearNotification: Boolean = false
    }
}
