/*
 * Shows a dialog telling the user that call screener activation failed. It injects the analytics
 * tracker from the activity's component in onCreate, because onViewCreated needs it to log a
 * user_prompt_view event. That event carries screen cs_activate_error and source
 * prem_onboard_cs_activation. The dismiss button pops this destination off the navigation back
 * stack.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ActivationFailedBinding
import app.viewmodel.Injector
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.analytics.Parameters
import androidx.navigation.fragment.NavHostFragment as NavControllerLookup
import javax.inject.Inject

class ActivationFailedErrorDialog : DialogFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private var _binding: ActivationFailedBinding? = null

    private val binding: ActivationFailedBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so analyticsManager is set when the view event is logged
        // there.
        Injector.getComponent(requireActivity()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivationFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the inflated layout's own drawing show; the
        // safe calls skip this if there is no dialog or window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.buttonDismiss.setOnClickListener {
            // Popping the back stack removes this dialog and returns to whatever destination
            // opened it.
            NavControllerLookup.findNavController(this).popBackStack()
        }
        analyticsManager.logEventWithParameters(
            "user_prompt_view",
            Parameters.Builder()
                .screen("cs_activate_error")
                .source("prem_onboard_cs_activation")
                .build()
        )
    }
}
