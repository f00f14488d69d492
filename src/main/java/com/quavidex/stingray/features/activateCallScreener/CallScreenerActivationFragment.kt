/*
 * Drives the call screener activation screen. User actions go to CallerIdHost-independent
 * CallScreenerActivationViewModel calls, and its LiveData events come back to act on the UI.
 * Activate starts the flow. A permission request event is passed to PermissionHelper with
 * permissionLauncher, and a grant retries activation. Navigation events move to the next
 * destination, and skip events finish the host activity. Results from other destinations arrive
 * through back stack saved state: the default phone app answer goes to onPermissionResult, and the
 * warning dialog answer goes to activateCcfIfEnabled. Loading states show LoadingDialogManager's
 * dialog, which is dismissed when the view is destroyed.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.permission.contract.RequestPermissionContract
import app.ui.binding.FragmentCallScreenerActivationBinding
import app.viewmodel.ViewModelFactory
import host.CallerIdHost
import com.quavidex.stingray.features.onboarding.OnBoardingActivity
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.features.utils.observeBackStackData
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.webascender.callerid.R
import androidx.navigation.fragment.NavHostFragment as NavControllerLookup
import javax.inject.Inject

class CallScreenerActivationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionHandler: PermissionHelper

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only a grant calls onActivateRetry; a denial leaves the view
     * model waiting.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            if (isGranted)
                viewModel.onActivateRetry()
        }

    /**
     * Built lazily on first use in onCreate, after inject has supplied viewModelFactory.
     */
    private val viewModel: CallScreenerActivationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CallScreenerActivationViewModel::class.java)
    }

    private var _binding: FragmentCallScreenerActivationBinding? = null

    private val binding: FragmentCallScreenerActivationBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // Lets the view model react to this fragment's lifecycle until the matching removeObserver
        // in onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallScreenerActivationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes any loading dialog still showing, so it does not remain over a screen whose view
        // is gone.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activateButton.setOnClickListener {
            viewModel.startActivationFlow()
        }
        binding.skipText.setOnClickListener {
            viewModel.onSkip()
        }
        // The skip link reads as continue without call screener during onboarding, and uses the
        // dismiss text in any other host activity.
        binding.skipText.text = getString(
            when (requireActivity()) {
                is OnBoardingActivity -> R.string.continue_without_call_screener
                else -> R.string.feedback_dialog_dismiss
            }
        )
        observeViewModel()
        // Result of the default phone app prompt, delivered through the back stack entry
        NavControllerLookup.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("DefaultPhoneApp")
            ?.observe(viewLifecycleOwner, viewModel::onPermissionResult)
        // Result of the phone call warning dialog
        observeBackStackData<Boolean>("WarningAcknowledged") {
            // The acknowledgement flag is passed through unchanged, and the view model decides
            // whether to activate.
            viewModel.activateCcfIfEnabled(it)
        }
    }

    private fun observeViewModel() {
        viewModel.skipEvents.observe(viewLifecycleOwner) {
            // Throws ClassCastException if the host activity does not implement CallerIdHost.
            it.content?.run { (requireActivity() as CallerIdHost).finishActivity() }
        }
        // Unlike the content, data itself is not null-checked here, so the stream is expected to
        // emit non-null wrappers.
        viewModel.loadingState.observe(viewLifecycleOwner) { data ->
            data.content?.let { state ->
                LoadingDialogManager.show(requireContext(), state)
            }
        }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { screen ->
            screen.content?.let { action -> navigateFrom(action) }
        }
        viewModel.permissionRequests.observe(viewLifecycleOwner) {
            // PermissionHelper gets the launcher, so its result lands in the permissionLauncher
            // callback above.
            it.content?.let { permission ->
                permissionHandler.requestPermission(
                    permission,
                    permissionLauncher
                )
            }
        }
    }
}
