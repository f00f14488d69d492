package com.quavidex.stingray.ui.premium

import android.content.Context
import com.quavidex.stingray.model.SubscriptionInfo

/**
 * The premium user's page that CallLogBlockPresenter fills with call-log counts and plan details.
 */
interface PremiumInfoView {
    fun showBlockedCount(count: Int)

    fun showSpamCount(count: Int)

    fun showCallCount(count: Int)

    fun showProvider(provider: String?)

    fun setLoading(loading: Boolean)

    fun setCompactLayout(compact: Boolean)

    fun onSubscriptionInfoChanged(subscriptionInfo: SubscriptionInfo)

    fun hostContext(): Context?
}
