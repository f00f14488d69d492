/*
 * Shows a premium upgrade screen whose texts come from remote config, and lets the user open the
 * subscription upsell or go on to the main screen. onCreate injects the dependencies, sets the
 * layout, wires both buttons and then fills the texts, so injection and setContentView must run
 * before populateTexts. Each choice, and every resume, is reported to the injected analytics.
 */
package com.quavidex.stingray.ui.premium

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.local.MainActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject

class PremiumUpgradeActivity : BaseActivity() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    @Inject
    lateinit var analytics: UpgraderInterstitialAnalytics


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before populateTexts and onResume, since both read lateinit fields, which
        // throw if read before they are set.
        component.inject(this)
        ViewUtils.setStatusBarColor(this, R.color.premium_upsell_status_bar)
        setContentView(R.layout.activity_premium_upgrade)
        findViewById<LinearLayout>(ResourceIds.premiumUpgradeTryButton).setOnClickListener(this::openUpsellAfterUpdate)
        findViewById<AppCompatButton>(ResourceIds.continueButton).setOnClickListener(this::goToMainActivity)
        populateTexts()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the upsell screen counts as another showing.
        analytics.trackShown()
    }

    private fun openUpsellAfterUpdate(view: View) {
        // This screen is not finished here, so backing out of the upsell lands on it again.
        startActivity(SubscriptionUpsellActivity.newIntent(this,
            SubscriptionUpsellFragmentImpl.Source.AFTER_UPDATE))
        analytics.trackUpgrade()
    }

    private fun goToMainActivity(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops this screen and everything under it, so back from
        // MainActivity cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        analytics.trackNotNow()
    }

    private fun populateTexts() {
        findViewById<TextView>(ResourceIds.bodyText).text = remoteConfigManager.getString("premium_upgrade_body")
        findViewById<TextView>(ResourceIds.tryButtonTopText).text = remoteConfigManager.getString("premium_upgrade_try_button_top")
        findViewById<TextView>(ResourceIds.tryButtonBottomText).text = remoteConfigManager.getString("premium_upgrade_try_button_bottom")
        findViewById<TextView>(ResourceIds.subtitleText).text = remoteConfigManager.getString("premium_upgrade_subtitle")
        findViewById<TextView>(ResourceIds.footerText).text = remoteConfigManager.getString("premium_upgrade_footer")
        findViewById<AppCompatButton>(ResourceIds.continueButton).text = remoteConfigManager.getString("premium_upgrade_continue_button")
    }

}
