package com.quavidex.stingray.ui.onboarding.verification

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger

/**
 * Screen views and button taps of number verification: the phone entry step, the code entry step and
 * the partner-provided premium screens.
 */
class VerificationAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun trackEnterPhoneScreenView() = AnalyticsLogger.logScreenView(analyticsManager, SCREEN_PHONE)

    fun trackVerificationScreen() = trackEnterPhoneScreenView()

    fun trackVerifyCodeScreenView() = AnalyticsLogger.logScreenView(analyticsManager, SCREEN_CODE)

    fun trackOtpScreen() = trackVerifyCodeScreenView()

    fun trackSubmitPhoneClicked() = AnalyticsLogger.logAction(analyticsManager, "send_code", SCREEN_PHONE)

    fun trackSendCode() = trackSubmitPhoneClicked()

    fun trackPhoneSubmit() = trackSubmitPhoneClicked()

    fun trackVerifyCodeClicked() = AnalyticsLogger.logAction(analyticsManager, "verify_code", SCREEN_CODE)

    fun trackVerifyCode() = trackVerifyCodeClicked()

    fun trackOtpSubmit() = trackVerifyCodeClicked()

    fun trackSkipEnterPhone() = AnalyticsLogger.logAction(analyticsManager, "skip", SCREEN_PHONE)

    fun trackSkipVerifyCode() = AnalyticsLogger.logAction(analyticsManager, "skip", SCREEN_CODE)

    fun trackResume() = AnalyticsLogger.logScreenView(analyticsManager, SCREEN_PROVIDED)

    fun trackDoneClicked() = AnalyticsLogger.logAction(analyticsManager, "done", SCREEN_PROVIDED)

    fun trackScreenResumed() = AnalyticsLogger.logScreenView(analyticsManager, SCREEN_PROVIDED_WARNING)

    fun trackSubscriptionsClicked() = AnalyticsLogger.logAction(analyticsManager, "subscriptions", SCREEN_PROVIDED_WARNING)

    fun trackConfirmClicked() = AnalyticsLogger.logAction(analyticsManager, "confirm", SCREEN_PROVIDED_WARNING)

    private companion object {
        const val SCREEN_PHONE = "verify_phone_number"
        const val SCREEN_CODE = "verify_code"
        const val SCREEN_PROVIDED = "premium_provided"
        const val SCREEN_PROVIDED_WARNING = "premium_provided_warning"
    }
}
