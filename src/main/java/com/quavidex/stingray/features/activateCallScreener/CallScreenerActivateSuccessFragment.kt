/*
 * Shows the final screen of call screener activation and logs a screen view for
 * cs_activation_complete. Its continue button logs a click under the same screen name and then
 * closes the host activity through CallerIdHost. The analytics tracker is injected in onCreate,
 * before the view and its listener exist.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CallScreenerActivateSuccessBinding
import host.CallerIdHost
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.AnalyticsLogger
import javax.inject.Inject

class CallScreenerActivateSuccessFragment : BaseFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private var _binding: CallScreenerActivateSuccessBinding? = null

    /**
     * Non-null access to _binding, valid only while the view exists; after onDestroyView it
     * throws.
     */
    private val binding: CallScreenerActivateSuccessBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CallScreenerActivateSuccessBinding.inflate(layoutInflater, container, false)
        // The listener is attached here, in onCreateView, right after inflation rather than in
        // onViewCreated; both run before the user can tap.
        binding.continueButton.setOnClickListener {
            AnalyticsLogger.trackButtonClick(
                analyticsManager,
                "continue",
                "cs_activation_complete"
            )
            // Throws ClassCastException if the host activity does not implement CallerIdHost.
            val callerIdHost = requireActivity() as CallerIdHost
            callerIdHost.finishActivity()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views when they are destroyed, since the fragment can outlive them.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.trackScreenView(
            analyticsManager,
            "cs_activation_complete"
        )
    }
}
