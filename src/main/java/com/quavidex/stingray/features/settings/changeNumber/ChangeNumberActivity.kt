/*
 * Hosts the change-number flow by setting an inflated ChangeNumberBinding as its content.
 */
package com.quavidex.stingray.features.settings.changeNumber

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ChangeNumberBinding
import com.quavidex.stingray.ui.common.BaseActivity

class ChangeNumberActivity : BaseActivity() {

    companion object {
        /**
         * Sets only the target class; no extras are passed.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChangeNumberActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChangeNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
