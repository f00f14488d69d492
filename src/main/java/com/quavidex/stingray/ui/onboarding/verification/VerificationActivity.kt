/*
 * Hosts verification in a single-panel layout. createIntent stores a Source under EXTRA_SOURCE,
 * and onCreate reads it back and places a VerificationFragment with verifyCode false into
 * R.id.container.
 */
package com.quavidex.stingray.ui.onboarding.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavidex.stingray.ui.common.BaseActivity
import com.webascender.callerid.R

class VerificationActivity : BaseActivity() {

    enum class Source {
        ONBAORDING,
        SETTINGS
    }

    companion object {
        fun createIntent(context: Context, source: Source): Intent {
            val intent = Intent(context, VerificationActivity::class.java)
            intent.putExtra("EXTRA_SOURCE", source)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_panel)
        val bundle = intent?.extras
        // A missing extra, or one that is not a Source, gives null, which falls back to ONBAORDING
        // below.
        val source = bundle?.getSerializable("EXTRA_SOURCE") as? Source
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                VerificationFragment.newInstance(verifyCode = false, source = source ?: Source.ONBAORDING)
            )
            .commit()
    }
}
