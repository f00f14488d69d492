/*
 * Shows a bottom sheet with disable and cancel buttons: disable asks
 * DisableCallScreenerDialogViewModel to deactivate at once, and cancel navigates up. The fragment
 * injects its ViewModelFactory in onCreate before the lazy viewModel is first touched, then
 * registers the view model as a lifecycle observer so it receives resume events. Two LiveData
 * one-shot events drive the UI: a loading flag toggles the shared LoadingDialogManager, and a
 * navigate event moves on to the verification phone input screen. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.quavidex.stingray.features.settings.changeNumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.DisableCallScreenerDialogBinding
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFromFragment
import com.webascender.callerid.R
import javax.inject.Inject

class DisableCallScreenerDialogFragment : BottomSheetDialogFragment() {
    @set:Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the first access happens after injection in onCreate; any earlier access would read
     * the uninitialized lateinit viewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DisableCallScreenerDialogViewModel::class.java)
    }

    private var binding: DisableCallScreenerDialogBinding? = null

    /**
     * Non-null accessor that throws NullPointerException if used outside the view's lifetime.
     */
    private val _binding: DisableCallScreenerDialogBinding
        get() = binding!!

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before addObserver below, since that reads viewModel, which builds its provider
        // from viewModelFactory.
        Injector.get(activity).inject(this)

        // The view model's onResume relies on this registration to retry a deactivation left
        // pending.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DisableCallScreenerDialogBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismisses the loading dialog so it does not outlive this view.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.buttonDisable.setOnClickListener(::onDisableClicked)
        _binding.buttonCancel.setOnClickListener(::onCancelClicked)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so both observers stop when the view is destroyed, while
        // the fragment lifecycle observer stays until onDestroy.
        viewModel.callForwardingState.observe(viewLifecycleOwner, ::onForwardingStateChanged)
        viewModel.navigateEvent.observe(viewLifecycleOwner, ::onDialogStateChanged)
    }

    private fun onForwardingStateChanged(event: OneTimeValue<Boolean>?) {
        // Runs only when take() yields a value; the view model posts true before deactivating and
        // false on success or failure.
        event?.take()?.let { show ->
            LoadingDialogManager.show(requireContext(), show)
        }
    }

    private fun onDialogStateChanged(event: OneTimeValue<Unit>?) {
        event?.take()?.let {
            // The view model posts this event only after a SUCCESS status.
            navigateFromFragment(this, ChangeNumberDirections.toVerificationPhoneInputFragment())
        }
    }

    private fun onDisableClicked(v: View) {
        // Goes straight to deactivation with disableScreener false, skipping onDisableRequested's
        // screener check.
        viewModel.deactivateNow()
    }

    private fun onCancelClicked(v: View) {
        findNavController().navigateUp()
    }
}
