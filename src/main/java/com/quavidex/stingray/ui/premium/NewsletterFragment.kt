/*
 * Fills the newsletter screen's text views with strings from remote config, bolds phrases listed
 * in one config entry, and links the scroll view to the elevation header. Injection happens in
 * onCreate, before onViewCreated reads remote config; a screen view is logged on each resume.
 */
package com.quavidex.stingray.ui.premium

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.AnalyticsLogger
import com.webascender.callerid.R
import android.widget.TextView
import javax.inject.Inject

class NewsletterFragment : BaseFragment() {

    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var analyticsManager: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_newsletter, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        AnalyticsLogger.logScreen(analyticsManager, "newsletter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value and subtitle pair reads its own remote config key; the text views are looked
        // up anew for each line.
        requireView().findViewById<TextView>(ResourceIds.value1_view).text = remoteConfigManager.getString("newsletter_calls_detected")
        requireView().findViewById<TextView>(ResourceIds.subtitle1_view).text = remoteConfigManager.getString("newsletter_calls_detected_subtitle")
        requireView().findViewById<TextView>(ResourceIds.value2_view).text = remoteConfigManager.getString("newsletter_reports_processed")
        requireView().findViewById<TextView>(ResourceIds.subtitle2_view).text = remoteConfigManager.getString("newsletter_reports_processed_subtitle")
        requireView().findViewById<TextView>(ResourceIds.value3_view).text = remoteConfigManager.getString("newsletter_users_protected")
        requireView().findViewById<TextView>(ResourceIds.subtitle3_view).text = remoteConfigManager.getString("newsletter_users_protected_subtitle")
        requireView().findViewById<TextView>(ResourceIds.header_view).text = remoteConfigManager.getString("newsletter_headline")
        requireView().findViewById<TextView>(ResourceIds.sub_header_view).text = remoteConfigManager.getString("newsletter_subheadline")

        val contentView = requireView().findViewById<TextView>(ResourceIds.content_view)
        contentView.text = remoteConfigManager.getString("newsletter_content")

        // Bold the first occurrence of each '|'-separated phrase in the content
        val text = contentView.text.toString()
        // Matching is case-sensitive and a phrase missing from the content is skipped; for content
        // "Calls blocked today" and bold value "Calls|today", spans cover [0,5) and [14,19).
        val parts = remoteConfigManager.getString("newsletter_bold").split('|')
        val ssb = SpannableStringBuilder(text)
        parts.forEach {
            val index = text.indexOf(it)
            if (index != -1) {
                // Spans may overlap when phrases share text; INCLUSIVE_INCLUSIVE makes the style
                // extend over characters inserted at either edge.
                ssb.setSpan(StyleSpan(Typeface.BOLD), index, index + it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        // Setting the builder replaces the plain text set above with the styled copy.
        contentView.text = ssb

        // The listener gets the context, the scroll view and the elevation view; the instance is
        // not kept in a field.
        ScrollElevationListener(
            context = requireContext(),
            scrollView = requireView().findViewById(ResourceIds.scroll_view),
            headerView = requireView().findViewById(ResourceIds.elevation_view)
        )
    }
}
