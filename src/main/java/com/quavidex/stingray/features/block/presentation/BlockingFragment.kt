/*
 * Shows the call-blocking tab. It inflates the layout binding, wires the warn and block callbacks
 * of each of the three block items to the view model, and copies the view model's LiveData into
 * the views. The view model comes from the injected factory and is registered as an observer of
 * the fragment's own lifecycle, so its onResume runs. A Boolean posted under
 * "PremiumSubscriptionSuccess" to this destination's saved state makes the view model replay a
 * block that was held back until the user subscribes.
 */
package com.quavidex.stingray.features.block.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.features.views.BlockPreference
import com.quavidex.stingray.ui.common.BaseFragment
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import app.ui.binding.BlockTabBinding

class BlockingFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * This is lazy so the provider is built only after onCreate has injected viewModelFactory;
     * touching viewModel earlier would throw because the lateinit field is still unset.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, viewModelFactory).get(BlockingViewModel::class.java) }
    private var _binding: BlockTabBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; outside that window the !!
     * throws.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModelLazy

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again on the next onViewCreated.
        viewModel.getBlockCount().observe(viewLifecycleOwner, ::updateCount)
        viewModel.getOverlayGranted().observe(viewLifecycleOwner, ::updateToggles)
        // The mapping follows the code, not the method names: the fraud preference drives
        // scamCallsItem, the spam preference drives nuisanceCallsItem, and the private number
        // preference drives privateNumbersItem.
        viewModel.getFraudCallsPreference().observe(viewLifecycleOwner, ::updatePrivateNumberPreference)
        viewModel.getSpamCallsPreference().observe(viewLifecycleOwner, ::updateScamCallsPreference)
        viewModel.getPrivateNumberPreference().observe(viewLifecycleOwner, ::updateNuisanceCallsPreference)
        viewModel.getUpgradeEvents().observe(viewLifecycleOwner, ::handleNavigation)
    }

    private fun updateCount(count: Int?) {
        binding.blockCountText.text = count.toString()
    }

    private fun updateToggles(granted: Boolean) {
        // One overlay flag sets the warn label on all three items.
        binding.scamCallsItem.setWarnLabel(granted)
        binding.nuisanceCallsItem.setWarnLabel(granted)
        binding.privateNumbersItem.setWarnLabel(granted)
    }

    private fun updatePrivateNumberPreference(pref: BlockPreference) {
        binding.scamCallsItem.setBlockPreference(pref)
    }

    private fun updateScamCallsPreference(pref: BlockPreference) {
        binding.nuisanceCallsItem.setBlockPreference(pref)
    }

    private fun updateNuisanceCallsPreference(pref: BlockPreference) {
        binding.privateNumbersItem.setBlockPreference(pref)
    }

    private fun handleNavigation(event: OneTimeValue<NavDirections>) {
        // This navigates only when take() yields a direction; a null result does nothing.
        event.take()?.let { navigateFrom(it) }
    }

    private fun onUpgradeClicked(view: View?) {
        viewModel.showUpgrade()
    }

    private fun onSubscriptionSuccess(success: Boolean) {
        // The posted Boolean is not read, so every emission, true or false, asks the view model to
        // retry whichever block was left pending.
        viewModel.onPendingBlockResumed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything touches viewModel, because the lazy provider reads
        // viewModelFactory.
        fragmentComponent.inject(this)
        // The observer is added on the fragment lifecycle rather than the view lifecycle, so the
        // view model keeps getting onResume while the view is recreated; onDestroy removes it
        // again.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BlockTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not hold it
        // while it stays on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutBlockCount.setOnClickListener(::onUpgradeClicked)
        binding.privateNumbersItem.setClickCallbacks(viewModel::privateNumberWarnClicked, viewModel::privateNumberBlockClicked)
        binding.scamCallsItem.setClickCallbacks(viewModel::scamCallsWarnClicked, viewModel::scamCallsBlockClicked)
        binding.nuisanceCallsItem.setClickCallbacks(viewModel::nuisanceCallsWarnClicked, viewModel::nuisanceCallsBlockClicked)
        // Retry a pending block once the premium purchase flow reports success
        val navBackStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        // While this fragment is shown, currentBackStackEntry is its own entry, so the
        // subscription flow can hand its result back through this saved state; if the entry is
        // null, no observer is added.
        savedStateHandle?.getLiveData<Boolean>("PremiumSubscriptionSuccess")?.observe(
            viewLifecycleOwner,
            ::onSubscriptionSuccess
        )
        // LiveData delivers its current value as soon as observation starts, so an upgrade event
        // already set in the view model's init navigates here.
        observeViewModel()
    }
}
