/*
 * Shows a full-screen holiday promotion for the monthly and annual products, filling four price
 * labels from each product's introductory and regular prices. Tapping the subscribe button logs an
 * action event, opens the subscription upsell screen with the holiday-promo source, and closes the
 * dialog. Tapping the background logs a dismiss event and closes it. Dependencies are injected in
 * onCreate, which the framework runs on the first show, so analytics is ready before show logs its
 * view event.
 */
package com.quavidex.stingray.manager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import app.viewmodel.Injector
import javax.inject.Inject

class HolidayPromoDialog(
    context: Context,
    private val monthlyProduct: PremiumManager.Product,
    private val annualProduct: PremiumManager.Product
) :
    Dialog(context) {

    /**
     * Both fields are injected in onCreate, not through the constructor, so reading either one
     * before the dialog is first shown throws for an uninitialised lateinit.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private fun onSubscribeClicked(view: View) {
        analyticsManager.logEventWithParameters("user_prompt_action", Parameters.Builder.create()
                .setAction("subscribe")
                .setSource("holiday_promo")
                .build())
        // The upsell activity is started from the dialog's context, and the dialog is then
        // dismissed.
        context.startActivity(SubscriptionUpsellActivity.newIntent(context,
                SubscriptionUpsellFragmentImpl.Source.HOLIDAY_PROMO))
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        analyticsManager.logEventWithParameters("user_prompt_action", Parameters.Builder.create()
                .setAction("dismiss")
                .setSource("holiday_promo")
                .setTrigger("background")
                .build())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.holiday_promo)
        Injector.getComponent(context).inject(this)
        // A transparent window background and a match-parent layout let the root background view
        // span the whole screen, so taps anywhere on it reach its dismiss listener.
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (window != null) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val annualPriceText = findViewById<TextView>(ResourceIds.annualPrice)
        // Each introductory label gets the product's introductory period and price, and each
        // regular label gets the full price.
        annualPriceText.text = context.getString(R.string.holiday_promo_annual_price,
                annualProduct.price.formattedIntroductoryPeriod(context, false),
                annualProduct.price.formattedIntroductory(context))
        val annualRegularPriceText = findViewById<TextView>(ResourceIds.annualPriceRegular)
        annualRegularPriceText.text = context.getString(R.string.holiday_promo_annual_price_regular,
                annualProduct.price.formatted(context))
        val monthlyPriceText = findViewById<TextView>(ResourceIds.monthlyPrice)
        monthlyPriceText.text = context.getString(R.string.holiday_promo_monthly_price,
                monthlyProduct.price.formattedIntroductoryPeriod(context, false),
                monthlyProduct.price.formattedIntroductory(context))
        val regularPriceText = findViewById<TextView>(ResourceIds.monthlyPriceRegular)
        regularPriceText.text = context.getString(R.string.holiday_promo_monthly_price_regular,
                monthlyProduct.price.formatted(context))
        findViewById<Button>(ResourceIds.subscribeButton).setOnClickListener { view -> onSubscribeClicked(view) }
        findViewById<FrameLayout>(ResourceIds.background).setOnClickListener { view -> onDismissClicked(view) }
    }

    override fun show() {
        // super.show() runs onCreate on the first call, and onCreate performs the injection, so it
        // must come before analyticsManager is used.
        super.show()
        analyticsManager.logEventWithMap("user_prompt_view", mapOf("name" to "holiday_promo"))
    }
}
