/*
 * Shows a screen naming the selected plan and two switches preset from view model state. Toggling
 * either switch forwards the new value to the view model. Done records analytics and finishes the
 * host activity with RESULT_OK. Dependencies are injected in onCreate, before any view or
 * lifecycle callback uses them.
 */
package com.quavidex.stingray.ui.onboarding.verification

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.webascender.callerid.R

class PremiumProvidedFragment : BaseFragment() {

    companion object {

        fun create(): PremiumProvidedFragment {
            return PremiumProvidedFragment()
        }
    }

    lateinit var verificationAnalytics: VerificationAnalytics
    lateinit var premiumManager: PremiumManager

    private val viewModel by viewModels<PremiumProvidedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onResume and onViewCreated read verificationAnalytics.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.provided_premium_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        verificationAnalytics.trackResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked states are set before the listeners are attached below, so these initial values
        // do not call optInTracking or optOutTracking.
        requireView().findViewById<SwitchCompat>(ResourceIds.optInSwitch)
            .setChecked(viewModel.isUserInfoComplete)
        requireView().findViewById<SwitchCompat>(ResourceIds.optOutSwitch).setChecked(viewModel.isDeviceRegistered)
        // Inserts selectedPlanName into the phone_provided_by format string.
        requireView().findViewById<TextView>(ResourceIds.providedByText).text = getString(R.string.phone_provided_by, viewModel.selectedPlanName)
        requireView().findViewById<Button>(ResourceIds.doneButton).setOnClickListener {
            verificationAnalytics.trackDoneClicked()
            // When the fragment is detached, activity is null and a click only records analytics.
            activity?.also {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
        // Opt-in and opt-out forward each new checked value to separate view model methods.
        requireView().findViewById<SwitchCompat>(ResourceIds.optInSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.optInTracking(isChecked)
        }
        requireView().findViewById<SwitchCompat>(ResourceIds.optOutSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.optOutTracking(isChecked)
        }
    }
}
