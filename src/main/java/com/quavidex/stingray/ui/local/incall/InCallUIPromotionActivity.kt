/*
 * Offers to make the app the default dialer and, if the user accepts, switches the caller ID
 * overlay on. onCreate injects the dependencies, inflates the layout and wires two buttons. The
 * request button asks the overlay manager for the dialer role with request code 8007, and
 * onActivityResult matches that same code to enable the overlay, log the style change and close
 * with RESULT_OK. The done button posts a DisableIncallUIPromotionEvent on the sticky bus and also
 * closes with RESULT_OK. Each onResume sets the promo flag and logs a screen view.
 */
package com.quavidex.stingray.ui.local.incall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.util.AnalyticsLogger.logScreenView
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import javax.inject.Inject

class InCallUIPromotionActivity : BaseActivity() {

  @Inject
  lateinit var defaultDialerManager: CallerIdOverlayManager

  @Inject
  lateinit var analyticsManager: AnalyticsTracker

  @Inject
  lateinit var sticky: StickyEventBus

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before any use of the lateinit fields, because reading one earlier
    // throws UninitializedPropertyAccessException.
    component
        .injectInCallUIPromotionActivity(this)
    setContentView(R.layout.activity_incall_ui_promotion)

    // The body string is formatted with the app name as its single argument.
    findViewById<TextView>(ResourceIds.incall_ui_promotion_default_body).text = getString(
        R.string.onboarding_incall_ui_promotion_body,
        getString(R.string.app_name)
    )
    findViewById<Button>(ResourceIds.incall_ui_promotion_request_button).setOnClickListener {
      requestDefaultDialer(it)
    }
    findViewById<Button>(ResourceIds.incall_ui_promotion_done_button).setOnClickListener { onDoneClicked(it) }
  }

  private fun requestDefaultDialer(view: View) {
    // 8007 is matched again in onActivityResult, so both places must use the same value or the
    // result is ignored.
    defaultDialerManager.requestDialerRole(this, 8007)
  }

  private fun onDoneClicked(view: View) {
    sticky.post(CallerIdOverlayManager.DisableIncallUIPromotionEvent())
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A denied or cancelled request leaves the activity open, so the user can try again or press
    // done.
    if (requestCode == 8007 && resultCode == Activity.RESULT_OK) {
      defaultDialerManager.setOverlayEnabled(true)
      analyticsManager.logEventWithParameters(
          "caller_id_style_change", Parameters.Builder()
          .value("fullscreen")
          .source("promotion")
          .build()
      )
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, including the return from the role request screen, not just on
    // first display.
    defaultDialerManager.setPromoEnabled(true)
    logScreenView(analyticsManager, "incallui_promotion")
  }

  companion object Launcher {
    fun createIntent(context: Context) = Intent(context, InCallUIPromotionActivity::class.java)
  }
}
