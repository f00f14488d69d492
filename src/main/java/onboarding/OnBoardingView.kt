package onboarding

/**
 * The screen OnBoardingPresenter drives: it ends the flow or launches the next onboarding step.
 */
interface OnBoardingView {
    fun cancel()
    fun launchSubscriptionUpsell()
    fun launchPermissionsOnboarding()
    fun launchSoftPaywall()
    fun launchPermissions()
    fun launchSelectExpire()
    fun launchMain()
    fun launchInCallPromotion()
    fun launchMarketing()
}
