/*
 * Chooses which screen the onboarding flow opens next and hands that choice to the attached view.
 * showNextStep checks the settings, paywall, onboarding, permission, select and dialer managers in
 * a fixed order, and the first match wins. cancelFlow and onApiError do not take part in that
 * choice.
 */
package app.onboarding

import app.recyclerview.BaseView
import com.quavidex.api.data.LibApiConstants.GENERIC_ACTIONS
import com.quavidex.marlin.exception.ApiErrorType
import com.quavidex.marlin.exception.HiyaGenericException
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import onboarding.OnBoardingView
import timber.log.Timber

class OnBoardingPresenter(
    private val appSettingsManager: PrefSettings,
    private val permissionHandler: PermissionHelper,
    private val paywallManager: PaywallManager,
    private val onBoardingManager: OnBoardingManager,
    private val premiumManager: PremiumManager,
    private val selectManager: SelectManager,
    private val defaultDialerManager: CallerIdOverlayManager
) : BaseView<OnBoardingView>() {

    fun cancelFlow() {
        view.cancel()
    }

    /**
     * Only logs a wrapped exception through Timber and leaves the flow where it is.
     */
    fun onApiError(errorType: ApiErrorType) {
        Timber.e(
            HiyaGenericException(
                GENERIC_ACTIONS.UNDEFINED,
                "There was an API error during user OnBoarding process",
                errorType
            ),
            "There was an API error during user OnBoarding process %s",
            errorType.toString()
        )
    }

    fun showNextStep() {
        // When isEnabled is false, main opens at once, every later check is skipped and onboarding
        // is not marked complete.
        if (!appSettingsManager.isEnabled) {
            view.launchMain()
        } else if (paywallManager.shouldShowPaywall()) {
            view.launchSubscriptionUpsell()
        } else if (!onBoardingManager.isRecommendedShown() && !onBoardingManager.isOnboardingShown()) {
            view.launchMarketing()
        } else if (permissionHandler.hasPhonePermissions() && permissionHandler.hasRequiredPermissions()) {
            if (paywallManager.shouldShowSoftPaywall()) {
                view.launchSoftPaywall()
            } else if (selectManager.isSelectAvailable() && !selectManager.isSelectActive() && !premiumManager.isPremium() && !selectManager.isSelectOfferDismissed()) {
                view.launchSelectExpire()
            } else if (defaultDialerManager.isDefaultDialer() && !defaultDialerManager.isOverlayDismissed()) {
                view.launchInCallPromotion()
            } else {
                // Only this path marks onboarding complete, and it does so before main opens.
                onBoardingManager.setOnboardingComplete(true)
                view.launchMain()
            }
        } else {
            view.launchPermissionsOnboarding()
        }
    }
}
