/*
 * Shows the call screener part of the settings screen by linking three click targets to the view
 * model and drawing the view model's LiveData into the view binding. The view model is added as a
 * lifecycle observer in onCreate and removed in onDestroy, so its onResume hook runs on this
 * fragment's resumes. Navigation and loading-dialog requests arrive wrapped in OneTimeValue, and a
 * handler does nothing when take() returns null. The binding and dialog are released in
 * onDestroyView.
 */
package com.quavidex.stingray.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import app.ui.binding.CallScreenerSettingsSectionBinding
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.features.utils.observeBackStackData
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import javax.inject.Inject

class CallScreenerSettingsSectionFragment : BaseFragment() {

    override val screenName: String
        get() = "settings"

    companion object {
        fun newInstance() = CallScreenerSettingsSectionFragment()
    }

    /**
     * Lazy, so the ViewModelProvider is built on first access, which comes after onCreate has
     * injected viewModelFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[CallScreenerSettingsSectionViewModel::class.java] }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: PermissionHelper

    private var dialog: AlertDialog? = null
    private var binding: CallScreenerSettingsSectionBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before addObserver: touching viewModel builds it from the lateinit
        // viewModelFactory, and an earlier access would throw.
        fragmentComponent.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CallScreenerSettingsSectionBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    /**
     * After this the update helpers' binding!! would throw, but their observers use
     * viewLifecycleOwner and stop before this runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        dialog?.dismiss()
        dialog = null
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let { binding ->
            with(binding) {
                activateButton.setOnClickListener { viewModel.onActivateRequested() }
                deactivateText.setOnClickListener { viewModel.onDeactivateRequested() }
                greetingItem.setOnClickListener { viewModel.requestGreeting() }
            }
        }

        observeViewModel()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so observers are dropped with the view and
     * added again on each onViewCreated.
     */
    private fun CallScreenerSettingsSectionFragment.observeViewModel() = viewModel.apply {
        activatedState.observe(viewLifecycleOwner) {
            updateActivatedViews(it)
        }
        activationLabel.observe(viewLifecycleOwner) {
            updateActivateButton(it)
        }
        greetingText.observe(viewLifecycleOwner) {
            updateSubTitle(it)
        }
        dialogEvent.observe(viewLifecycleOwner) {
            showGreetingDialog(it)
        }
        deactivationResult.observe(viewLifecycleOwner) {
            showActivationResult(it)
        }
    }

    /**
     * first sets whether the button shows and second sets its label; an activated screener sends
     * (false, null), which hides it.
     */
    private fun updateActivateButton(pair: Pair<Boolean, String?>) = binding!!.apply {
        activateButton.isVisible = pair.first
        activateButton.text = pair.second
    }

    private fun updateActivatedViews(activated: Boolean) = binding!!.apply {
        activatedViewsGroup.isVisible = activated
    }

    private fun updateSubTitle(subTitle: String) = binding!!.greetingItem.setSubTitle(subTitle)

    /**
     * The back-stack listeners are registered before navigating so the destination's results reach
     * the view model: a greeting dismissal triggers refresh, and a warning acknowledgment passes
     * its Boolean to confirmWarning.
     */
    private fun showGreetingDialog(oneTimeEvent: OneTimeValue<NavDirections>?) = oneTimeEvent?.take()?.let {
        observeBackStackData("GreetingDialogDismissed") { _: Boolean ->
            viewModel.refresh()
        }
        observeBackStackData("WarningAcknowledged") { mixPanel: Boolean ->
            viewModel.confirmWarning(mixPanel)
        }
        navigateFrom(it)
    }

    /**
     * Passes the flag to LoadingDialogManager.show; the view model posts true when deactivation
     * starts and false when it succeeds, fails or throws.
     */
    private fun showActivationResult(oneTimeEvent: OneTimeValue<Boolean>) = oneTimeEvent.take()?.let {
        LoadingDialogManager.show(requireContext(), it)
    }
}
