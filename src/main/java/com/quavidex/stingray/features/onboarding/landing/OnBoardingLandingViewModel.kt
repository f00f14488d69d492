/*
 * Prepares what the landing screen shows and decides where the start button leads. The init block
 * logs the screen event, takes the button text from remote config and builds the terms text once,
 * so the fragment only observes finished values. Links inside that text are rewired to
 * UrlClickableSpan. A click on one logs an analytics event and publishes the URL through
 * termsResource for the fragment to open. onGetStartedClicked logs the click, checks permission,
 * number and purchase state in order, initializes SDKs, and posts the chosen NavDirections wrapped
 * in OneTimeValue.
 */
package com.quavidex.stingray.features.onboarding.landing

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.quavidex.stingray.HiyaApplication
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.SubscriptionInfo
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.logEvent
import com.quavidex.stingray.util.toSpanned
import com.webascender.callerid.R

class OnBoardingLandingViewModel(
        remoteConfigManager: RemoteConfigManager,
        private val context: Context,
        private val analyticsManager: AnalyticsTracker,
        private val permissionHandler: PermissionHelper,
        private val deviceUserInfoManager: UserSettingsManager,
        private val premiumManager: PremiumManager,
        private val paywallManager: PaywallManager,
        private val selectManager: SelectManager
) : ViewModel() {

    val buttonText = MutableLiveData<String>()
    val termsResource = MutableLiveData<OneTimeValue<String>>()
    val termsText = MutableLiveData<SpannableStringBuilder>()
    val navigationEvent = MutableLiveData<OneTimeValue<NavDirections>>()
    /**
     * Kept so that trackLinkClick can tell the terms link from other links by exact string
     * comparison with the clicked URL.
     */
    private val termsUrl = remoteConfigManager.getString("settings_terms_of_use_url")

    init {
        analyticsManager.logEvent("onboard_get_started")

        buttonText.value = remoteConfigManager.getString("landing_get_started_button_text")

        // The format string receives the terms URL as its first argument and the privacy URL as
        // its second. toSpanned turns its markup into spans, including the URLSpans replaced
        // below.
        val termsTextRes = context.getString(R.string.agree_terms_and_data, remoteConfigManager.getString("settings_terms_of_use_url"),  context.getString(R.string.settings_privacy_url))
        val converted = termsTextRes.toSpanned()
        val ssb = SpannableStringBuilder(converted)

        // getSpans returns an array, so adding and removing spans inside the loop does not disturb
        // the iteration. Each new span covers exactly the range of the URLSpan it replaces, so
        // taps go through the view model instead of URLSpan's default handling.
        ssb.getSpans(0, ssb.length, URLSpan::class.java).forEach {
            val url = it.url
            val span = UrlClickableSpan(url)
            ssb.setSpan(span, ssb.getSpanStart(it), ssb.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.removeSpan(it)
        }
        // The bold style covers the whole text, links included.
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsText.value = ssb
    }

    fun onGetStartedClicked() {
        //Track button click
        val clickParams = Parameters.Builder().event("get_started_button")
                .source("onboard_get_started").build()
        analyticsManager.logEventWithParameters("onboard_action", clickParams)

        //Check phone permissions
        val userNumberPermissionGranted = permissionHandler.hasPhonePermissions()

        //Decide on which navigation event to trigger
        val navDirections = when {
            !userNumberPermissionGranted -> LandingFragmentDirections.toPermissionFragment(OnBoardingManager.Type.GET_STARTED)
            !deviceUserInfoManager.isUserNumberValid() -> LandingFragmentDirections.toVerificationFragment()
            !premiumManager.isPremium() && !paywallManager.hasPurchased() -> LandingFragmentDirections.toUpsellFragment()
            premiumManager.isPremium() -> {
                if (selectManager.isSelectEnabled()) {
                    LandingFragmentDirections.toSuccessFragment(
                            R.string.welcome,
                            R.string.welcome_description,
                            R.drawable.ic_onboarding_success,
                            premiumManager.getSubscriptionInfo().status == SubscriptionInfo.Status.SUBSCRIBED
                    )
                } else {
                    LandingFragmentDirections.toSuccessFragment(
                            R.string.success,
                            R.string.success_description,
                            R.drawable.ic_onboarding_success
                    )
                }
            }
            paywallManager.hasPurchased() -> {
                LandingFragmentDirections.toEnableCallerIdFragment()
            }
            else -> null
        }
        //Initialize SDKs
        (context as? HiyaApplication)?.initializeSDKs()

        // When no direction was chosen, navigationEvent keeps its previous value and no new
        // navigation is posted.
        navDirections?.let {
            //Trigger navigation event
            navigationEvent.value = OneTimeValue(navDirections)
        }
    }

    private fun trackLinkClick(url: String) {
        val urlParams = Parameters.Builder()
        // Any URL other than the remote config terms URL is logged as data_policy_link.
        if (termsUrl == url) {
            urlParams.event("terms_of_service_link")
        } else {
            urlParams.event("data_policy_link")
        }
        val parameters = urlParams
                .source("onboard_get_started")
                .build()
        analyticsManager.logEventWithParameters("onboard_action", parameters)
    }

    /**
     * Declared inner so that clicks can reach trackLinkClick, termsResource and the context of the
     * enclosing view model.
     */
    inner class UrlClickableSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            trackLinkClick(url)
            termsResource.value = OneTimeValue(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Sets the link colour and removes the underline for every rewired link.
            ds.color = ContextCompat.getColor(context, R.color.purple)
            ds.isUnderlineText = false
        }

    }

}
