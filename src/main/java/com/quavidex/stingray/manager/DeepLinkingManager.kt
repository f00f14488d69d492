/*
 * Routes an incoming Intent to app navigation. Intents relaunched from history are ignored, and
 * every other intent is first offered to both promo managers. An "open_link" extra opens a web
 * view over the splash screen. Tel links and links using the app's own scheme and host become
 * NavigateSticky events posted on the sticky bus. handleIntent is the single entry point and fixes
 * the order: an open link ends handling before any view, dial or survey step runs. Destination
 * names double as URI path segments, matched without regard to case and rebuilt into URIs by
 * getUri.
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.setting.WebViewLinkFragment
import com.quavidex.stingray.util.StickyEventBus
import com.webascender.callerid.R
import timber.log.Timber
import java.util.Locale

/**
 * Responsible for handling deep/direct links
 * and different kind of intents.
 */
class DeepLinkingManager(
    private val promoPremiumManager: PromoPremiumScheduler,
    private val holidayPromoPremiumManager: HolidayPromoManager,
    private val sticky: StickyEventBus,
    private val analyticsManager: AnalyticsTracker
) {
    companion object

    /**
     * Returns true only when handleOpenLink started new activities. View, dial and survey handling
     * always end in false, even when they posted events.
     */
    fun handleIntent(activityContext: Context, intent: Intent): Boolean {
        // Android sets this flag when an old intent is re-delivered from recents, so a link or
        // promo it carries is not handled a second time.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            return false
        }

        promoPremiumManager.handlePromoIntent(intent)
        holidayPromoPremiumManager.handleIntent(intent)

        if (handleOpenLink(activityContext, intent)) {
            return true
        }

        handleViewIntent(activityContext, intent)
        handlePostCallSurvey(intent)
        return false
    }

    private fun handleOpenLink(activityContext: Context, intent: Intent): Boolean {
        // If the extras or the "open_link" string are absent, this returns false and handleIntent
        // goes on to view, dial and survey handling.
        val url = intent.extras?.getString("open_link") ?: return false
        Timber.tag("DeepLinkingManagerLog").d("Detected open link action ($url).")
        val tab = intent.extras?.getString("open_link_title")
        activityContext.let { context ->
            val singlePanelFragmentActivity = SinglePanelFragmentActivity.createIntent(
                context,
                WebViewLinkFragment.newInstance(url, true, tab),
                WebViewLinkFragment::class.java
            )
            // Splash screen goes below the web view in the back stack
            TaskStackBuilder.create(context)
                .addNextIntent(Intent(context, SplashActivity::class.java))
                .addNextIntent(singlePanelFragmentActivity).startActivities()
        }
        return true
    }

    private fun handleDialIntent(intent: Intent) {
        // Only DIAL or VIEW actions with data qualify. A VIEW tel link reaches here before
        // handleViewIntent checks the scheme, so it is treated as a dial whatever the deep-link
        // scheme is.
        if (!(intent.action == Intent.ACTION_DIAL || intent.action == Intent.ACTION_VIEW) || intent.data == null) {
            return
        }
        // This is a substring test, so "tel:" anywhere in the URI string passes, not only as the
        // scheme.
        if (intent.data.toString().contains("tel:").not()) {
            return
        }
        val number = Uri.decode(intent.data.toString())
            .replace("tel://", "")
            .replace("tel:", "")
        Timber.tag("DeepLinkingManagerLog").d("Detected phone number in action dial ($number).")
        sticky.post(
            NavigateSticky(
                NavigateEventDestination.KEYPAD,
                mapOf(NavigateSticky.DataKey.PHONE_NUMBER to number)
            )
        )
    }

    private fun handlePostCallSurvey(intent: Intent) {
        // The parcelable itself is posted as the event. Nothing is posted when the extra is
        // absent.
        intent.extras?.getParcelable<PostCallSurveyInfo>("post_call_survey_info")?.also {
            sticky.post(it)
        }
    }

    private fun handleViewIntent(context: Context, intent: Intent) {
        handleDialIntent(intent)
        if (intent.action != Intent.ACTION_VIEW) {
            return
        }
        // Null data also stops here, because a null scheme never equals the resource string.
        if (intent.data?.scheme != context.getString(R.string.deep_links_scheme)) {
            return
        }
        val uri = intent.data ?: return
        if (uri.host != context.getString(R.string.deep_links_main_host)) {
            return
        }
        if (uri.pathSegments.isEmpty()) {
            return
        }
        Timber.tag("DeepLinkingManagerLog").d("Detected navigation link (${uri.pathSegments.first()}).")
        // Upper-casing with Locale.ROOT lets "premium_info" match PREMIUM_INFO on any device
        // locale. Unmatched segments, LOOKUP included, fall through the when and post nothing.
        val firstPathName = uri.pathSegments.first().uppercase(Locale.ROOT)

        when (firstPathName) {
            NavigateEventDestination.PREMIUM_INFO.name -> sticky.post(NavigateSticky(where = NavigateEventDestination.PREMIUM_INFO))
            NavigateEventDestination.UPSELL.name -> sticky.post(NavigateSticky(where = NavigateEventDestination.UPSELL))
            NavigateEventDestination.UPSELL_PROMO.name -> sticky.post(NavigateSticky(where = NavigateEventDestination.UPSELL_PROMO))
            NavigateEventDestination.KEYPAD.name -> sticky.post(NavigateSticky(where = NavigateEventDestination.KEYPAD))
            NavigateEventDestination.NEWSLETTER.name -> sticky.post(NavigateSticky(where = NavigateEventDestination.NEWSLETTER))
            NavigateEventDestination.BLOCK_SHORTCUT.name -> {
                analyticsManager.logEventWithMap(
                    "shortcut_use",
                    mapOf("name" to NavigateEventDestination.BLOCK_SHORTCUT.name.lowercase(Locale.ROOT))
                )
                // The last segment is taken as the phone number only when it differs from the
                // first. For example, "/block_shortcut/5551234" carries "5551234", while
                // "/block_shortcut" alone posts null data.
                val cleanedLastSegment = uri.pathSegments.last().takeIf { uri.pathSegments.first() != it }
                sticky.post(
                    NavigateSticky(
                        NavigateEventDestination.BLOCK_SHORTCUT,
                        cleanedLastSegment?.let { number -> mapOf(NavigateSticky.DataKey.PHONE_NUMBER to number) }
                    )
                )
            }
            NavigateEventDestination.REPORT_SHORTCUT.name -> {
                analyticsManager.logEventWithMap("shortcut_use", mapOf("name" to NavigateEventDestination.REPORT_SHORTCUT.name.lowercase(Locale.ROOT)))
                val cleanedLastSegment = uri.pathSegments.last().takeIf { uri.pathSegments.first() != it }
                sticky.post(
                    NavigateSticky(
                        NavigateEventDestination.REPORT_SHORTCUT,
                        cleanedLastSegment?.let { number -> mapOf(NavigateSticky.DataKey.PHONE_NUMBER to number) }
                    )
                )
            }
            NavigateEventDestination.LOOKUP_SHORTCUT.name -> {
                analyticsManager.logEventWithMap("shortcut_use", mapOf("name" to NavigateEventDestination.LOOKUP_SHORTCUT.name.lowercase(Locale.ROOT)))
                // The lookup shortcut is logged under its own name but opens KEYPAD with no data.
                sticky.post(
                    NavigateSticky(NavigateEventDestination.KEYPAD)
                )
            }
        }
    }

    /**
     * data is an optional payload keyed by DataKey. It is null when the destination needs nothing
     * extra.
     */
    data class NavigateSticky(val where: NavigateEventDestination, val data: Map<DataKey, Any>? = null) {
        enum class DataKey {
            PHONE_NUMBER,
            SHOW_AUTO_BLOCKING_SETTINGS
        }
    }

    enum class NavigateEventDestination {
        LOOKUP,
        PREMIUM_INFO,
        KEYPAD,
        UPSELL,
        UPSELL_PROMO,
        NEWSLETTER,
        BLOCK_SHORTCUT,
        REPORT_SHORTCUT,
        LOOKUP_SHORTCUT;

        /**
         * Get [Uri] for the associated destination.
         *
         * Example:
         * Parameter:
         * (context, NavigateEventDestination.LOOKUP)
         *
         * Produces (given deep link scheme value is `optimus`):
         * `optimus://host/lookup`
         */
        fun getUri(context: Context): Uri {
            val scheme = context.getString(R.string.deep_links_scheme)
            val host = context.getString(R.string.deep_links_main_host)
            val pathSegment = this.name.lowercase(Locale.ROOT)
            return Uri.parse("$scheme://$host/$pathSegment")
        }
    }
}
