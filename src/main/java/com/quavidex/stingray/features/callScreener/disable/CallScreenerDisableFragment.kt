/*
 * Drives the call-screener disable screen from its view model. onCreate injects the factory before
 * the lazy view model is first read and adds the view model as a lifecycle observer. onViewCreated
 * then wires the two buttons, two back-stack results and the LiveData observers. Events arrive
 * wrapped in OneTimeValue and are consumed with take, so each navigation, dialog toggle, intent
 * launch or close is handled once. The result of a launched intent goes back to the view model as
 * a boolean.
 */
package com.quavidex.stingray.features.callScreener.disable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateTo
import com.quavidex.stingray.features.utils.observeBackStackData
import com.quavidex.stingray.ui.common.BaseFragment
import app.permission.contract.IntentResultContract
import app.ui.binding.FragmentCallScreenerDisableBinding
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class CallScreenerDisableFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy because viewModelFactory is a lateinit set in onCreate; reading the view model before
     * injection would fail.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory)[CallScreenerDisableViewModel::class.java]
    }
    /**
     * Non-null only between onCreateView and onDestroyView, and the !! reads below depend on that
     * window.
     */
    private var binding: FragmentCallScreenerDisableBinding? = null
    private val viewModel by viewModelLazy
    /**
     * Registered during construction because the Activity Result API requires registration before
     * the fragment is created.
     */
    private val resultLauncher = registerForActivityResult(IntentResultContract(), ::handleActivityResult)

    private fun bindViewModelObservers() {
        viewModel.buttonText.observe(viewLifecycleOwner) { showTitle(it) }
        viewModel.messageText.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.progressState.observe(viewLifecycleOwner, ::handleToggleState)
        viewModel.navigationEvent.observe(viewLifecycleOwner) { this.handleDialogEvent(it) }
        viewModel.closeEvent.observe(viewLifecycleOwner) { this.handleFinishEvent(it) }
        viewModel.launchIntentEvent.observe(viewLifecycleOwner) { this.handleNavigationEvent(it) }
    }

    /**
     * The view model supplies the launch action, and this fragment only provides its launcher, so
     * the intent itself is chosen by the view model.
     */
    private fun handleNavigationEvent(oneTimeUnit: OneTimeValue<(ActivityResultLauncher<Intent>) -> Unit>) {
        oneTimeUnit.take()?.invoke(resultLauncher)
    }

    private fun showTitle(title: String) {
        binding!!.upgradeButton.text = title
    }

    private fun showMessage(message: String) {
        binding!!.descriptionText.text = message
    }

    private fun handleToggleState(progressState: OneTimeValue<Boolean>) {
        // The boolean taken from the event is passed unchanged to LoadingDialogManager.show.
        progressState.take()?.let { LoadingDialogManager.show(requireActivity(), it) }
    }

    private fun handleDialogEvent(dialogEvent: OneTimeValue<NavDirections>) {
        dialogEvent.take()?.let { navigateTo(it) }
    }

    private fun handleFinishEvent(dialogEvent: OneTimeValue<Unit>) {
        dialogEvent.take()?.let {
            // The result is set before finish so that the caller receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun onEnableClicked(view: View) {
        viewModel.onUpgradeClicked()
    }

    private fun onCancelClicked(view: View) {
        viewModel.onDisableClicked()
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Any code other than RESULT_OK, including a cancel, is reported as false.
        viewModel.onDefaultAppResult(result.resultCode == Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // Added here and removed in onDestroy, so it follows the fragment's lifecycle, not the
        // view's.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallScreenerDisableBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismisses any loading dialog left open when the view goes away.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.upgradeButton.setOnClickListener(this::onEnableClicked)
        binding!!.skipText.setOnClickListener(this::onCancelClicked)
        // The delivered value is ignored: only the arrival of the result triggers a refresh.
        observeBackStackData("PremiumSubscriptionSuccess") { _: Boolean -> viewModel.refreshState() }
        observeBackStackData("WarningAcknowledged") { confirmed: Boolean -> viewModel.onWarningConfirmed(confirmed) }
        // Bound last, after the binding exists; viewLifecycleOwner stops updates when the view is
        // destroyed.
        bindViewModelObservers()
    }
}
