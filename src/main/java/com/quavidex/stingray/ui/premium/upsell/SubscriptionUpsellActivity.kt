/*
 * Hosts the subscription upsell screen: newIntent stores the requested Source under
 * "EXTRA_SOURCE", and onCreate reads it back and places a matching SubscriptionUpsellFragmentImpl
 * in the single container.
 */
package com.quavidex.stingray.ui.premium.upsell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R

class SubscriptionUpsellActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, source: SubscriptionUpsellFragmentImpl.Source): Intent {
            val intent = Intent(context, SubscriptionUpsellActivity::class.java)
            intent.putExtra("EXTRA_SOURCE", source)
            return intent
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // Injection runs before the layout and fragment are created, so injected members are ready
        // when the fragment transaction starts.
        component.inject(this)

        ViewUtils.setStatusBarColor(this, R.color.premium_upsell_status_bar)
        setContentView(R.layout.activity_single_panel)

        // Falls back to Source.DEFAULT when the extra is absent or not a Source, so an intent
        // built without newIntent still opens the screen.
        val source = intent.extras?.getSerializable("EXTRA_SOURCE") as? SubscriptionUpsellFragmentImpl.Source
        val fragment = SubscriptionUpsellFragmentImpl
            .newInstance(source ?: SubscriptionUpsellFragmentImpl.Source.DEFAULT)

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
