/*
 * Shows a bottom sheet that the user cannot cancel, asking whether to cancel their subscription,
 * and passes both button taps to CancelSubscriptionViewModel. The fragment injects its
 * ViewModelFactory in onCreate before first reading the lazy viewModel. It then registers that
 * ViewModel as an observer of its own lifecycle so the ViewModel can react to onResume. The
 * ViewModel answers through two LiveData events: an Intent to start, which opens the store page,
 * and a finish signal, which dismisses the sheet.
 */
package com.quavidex.stingray.features.onboarding.success

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CancelSubscriptionBinding
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.util.setupErrorDialog
import com.webascender.callerid.R
import app.logging.Logger2
import javax.inject.Inject

/**
 * Displays [CancelSubscriptionViewModel].
 */
class CancelSubscriptionDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var _binding: CancelSubscriptionBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding: CancelSubscriptionBinding
        get() = _binding!!

    /**
     * Lazy so the provider is built only after injection has set viewModelFactory; reading it
     * earlier fails on the uninitialized lateinit.
     */
    private val viewModel: CancelSubscriptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CancelSubscriptionViewModel::class.java]
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.from(activity).inject(this)
        // Lets the ViewModel see this fragment's onResume, which is how it dismisses the sheet
        // after the user comes back from the started activity.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CancelSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the ViewModel, which can outlive this fragment instance, so it stops getting
        // this instance's lifecycle callbacks.
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss the sheet, so the two buttons and the
        // finish event are the only ways out.
        isCancelable = false
        binding.textViewNotNow.setOnClickListener { onSkipClicked(it) }
        binding.buttonYesCancel.setOnClickListener { onProceedClicked(it) }
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner so the observers are removed with the view and added
        // again when the view is recreated.
        viewModel.intentEvent.observe(viewLifecycleOwner) {
            onIntentResult(it)
        }
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            onFinishRequested(it)
        }
    }

    private fun onIntentResult(result: OneTimeValue<Intent>) {
        // Starts the activity only when take() yields an Intent; if no app can handle it, an error
        // dialog is shown and the exception is logged instead of crashing.
        result.take()?.let {
            try {
                startActivity(it)
            } catch (ex: ActivityNotFoundException) {
                AlertDialog.Builder(requireActivity()).setupErrorDialog().create().show()

                Logger2.logException(ex)
            }
        }
    }

    private fun onFinishRequested(result: OneTimeValue<Unit>) {
        result.take()?.let {
            dismiss()
        }
    }

    private fun onSkipClicked(view: View) {
        viewModel.onSkipClicked()
    }

    private fun onProceedClicked(view: View) {
        viewModel.onProceedClicked()
    }
}
