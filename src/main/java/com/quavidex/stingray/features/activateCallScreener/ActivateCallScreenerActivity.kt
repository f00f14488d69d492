/*
 * Hosts the call screener activation screens: it sets the inflated activation layout as its
 * content and, as a CallerIdHost, lets any hosted fragment close it through finishActivity.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import app.ui.binding.CallScreenerActivationBinding
import host.CallerIdHost
import com.quavidex.stingray.ui.common.BaseActivity

class ActivateCallScreenerActivity : BaseActivity(), CallerIdHost {

    private lateinit var binding: CallScreenerActivationBinding

    /**
     * Fragments reach this by casting their activity to CallerIdHost, so closing the flow ends the
     * whole activity.
     */
    override fun finishActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallScreenerActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
    }
}
