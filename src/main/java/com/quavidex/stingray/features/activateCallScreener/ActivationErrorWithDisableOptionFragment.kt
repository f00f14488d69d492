/*
 * Shows an activation error screen whose continue button asks DisableCallScreenerDialogViewModel
 * to disable the call screener. The view model answers through three LiveData streams. Its loading
 * state goes to LoadingDialogManager. Its dialog event opens PhoneCallWarningDialogFragment for
 * ECS_ACTIVATION with Action.DISABLE. Its navigate event finishes the host activity. The warning
 * dialog's answer comes back under the "WarningAcknowledged" back stack key and is handed to
 * onDialogResult. The view model also observes the fragment lifecycle from onCreate until
 * onDestroy.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivationErrorBinding
import app.viewmodel.ViewModelFactory
import host.CallerIdHost
import com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogViewModel
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.features.utils.observeBackStackData
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.AnalyticsLogger
import javax.inject.Inject

class ActivationErrorWithDisableOptionFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private var _binding: ActivationErrorBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: ActivationErrorBinding
        get() = _binding!!

    /**
     * Lazy, so the view model is first built in onCreate after injection has set viewModelFactory;
     * touching it earlier would hit an uninitialized lateinit.
     */
    private val viewModel: DisableCallScreenerDialogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DisableCallScreenerDialogViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // Must follow inject, because this is the first access to the lazy viewModel.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivationErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the addObserver in onCreate, so the view model stops receiving this
        // fragment's lifecycle events.
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on
        // in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener {
            AnalyticsLogger.trackButtonClick(
                analyticsManager,
                "continue",
                "cs_ccf_error"
            )
            viewModel.onDisableRequested()
        }
        // Result of the phone call warning dialog
        observeBackStackData<Boolean>("WarningAcknowledged") {
            viewModel.onDialogResult(it)
        }
        AnalyticsLogger.trackScreenView(
            analyticsManager,
            "cs_ccf_error"
        )
        observeViewModel()
    }

    private fun observeViewModel() {
        // A null wrapper or null content shows nothing, so only a present state reaches the
        // loading dialog.
        viewModel.callForwardingState.observe(viewLifecycleOwner) { data ->
            data?.content?.let { state ->
                LoadingDialogManager.show(requireContext(), state)
            }
        }
        viewModel.showDialogEvent.observe(viewLifecycleOwner) {
            it.content?.run {
                // The warning dialog's answer returns through the "WarningAcknowledged" observer
                // set up in onViewCreated.
                navigateFrom(
                    ActivationErrorWithDisableOptionFragmentDirections.actionActivationErrorToPhoneCallDialog(
                        PhoneCallWarningDialogFragment.ParentScreen.ECS_ACTIVATION,
                        Action.DISABLE
                    )
                )
            }
        }
        viewModel.navigateEvent.observe(viewLifecycleOwner) { data ->
            data?.content?.let {
                // Throws ClassCastException if the hosting activity does not implement
                // CallerIdHost.
                val callerIdHost = requireActivity() as CallerIdHost
                callerIdHost.finishActivity()
            }
        }
    }
}
