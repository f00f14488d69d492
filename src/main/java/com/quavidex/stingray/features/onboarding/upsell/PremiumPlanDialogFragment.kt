/*
 * Shows a bottom-sheet paywall where the user picks a monthly or annual plan and buys it through
 * PaywallViewModel. The view model is first initialised from the "source" navigation argument,
 * then clicks are forwarded to it. The sheet observes prices, savings and selection state to
 * update its views. One-shot events drive navigation, closing with a result for the previous back
 * stack entry, a loading dialog and an error dialog. Any error or loading dialog still open is
 * dismissed in onDestroyView. Debug builds add a long-press shortcut that calls purchase with an
 * extra true flag.
 */
package com.quavidex.stingray.features.onboarding.upsell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.navigateFromDialog
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.withMessage
import com.webascender.callerid.R
import app.ui.binding.OnboardingPremiumPlanBinding
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat

class PremiumPlanDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Holds the latest error dialog so onDestroyView can dismiss it together with the view.
     */
    private var dialog: AlertDialog? = null
    private var _binding: OnboardingPremiumPlanBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved through PremiumPlanDialogFragmentArgs.fromBundle on first access, which throws if
     * "source" is missing or null.
     */
    private val args by navArgs<PremiumPlanDialogFragmentArgs>()
    /**
     * Lazy for the same reason as the factory injection order: viewModelFactory is only set in
     * onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[PaywallViewModel::class.java] }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects through the activity's component; this has to come before the first read of
        // viewModel.
        Injector.getComponent(activity).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = OnboardingPremiumPlanBinding.inflate(layoutInflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismisses the error dialog only if it is showing, and also closes the shared loading
        // dialog that the loading observer may have opened, so neither outlives the view.
        dialog?.takeIf { it.isShowing }?.dismiss()
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers are attached, so the first emitted values already reflect the
        // navigation source.
        viewModel.initFromSource(args.source)

        binding.monthlyLayout.setOnClickListener { viewModel.selectMonthly() }
        binding.yearlyLayout.setOnClickListener { viewModel.selectAnnual() }
        binding.completePurchaseButton.setOnClickListener { viewModel.purchase(requireActivity()) }

        // Debug builds: a long press offers to subscribe without the Play Store
        if (ActivityUtils.isDebugBuild(requireContext())) {
            // Builds a confirmation dialog that runs the given callback only when the positive
            // button is pressed. This dialog is not stored in the dialog field.
            val showDialog = { positiveButtonCallback: () -> Unit ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Debug")
                    .setMessage("Subscribe immediately without Play Store?")
                    .setPositiveButton("Subscribe") { di, _ ->
                        positiveButtonCallback()
                        di.dismiss()
                    }
                    .setNegativeButton("Cancel") { di, _ -> di.dismiss() }
                    .create()
                    .show()
            }
            binding.completePurchaseButton.setOnLongClickListener {
                showDialog { viewModel.purchase(requireActivity(), true) }
                // Returning true consumes the long press.
                true
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.monthlyPriceText.observe(viewLifecycleOwner) { binding.monthlyAmount.text = it }
        viewModel.annualPriceText.observe(viewLifecycleOwner) { binding.yearlyAmount.text = it }
        viewModel.savingsText.observe(viewLifecycleOwner) { binding.yearlySaving.text = it }
        // The boolean chooses between the checked and unchecked checkbox drawables; the annual
        // observer below follows the same rule.
        viewModel.monthlySelected.observe(viewLifecycleOwner) { selected ->
            val drawable = ContextCompat.getDrawable(
                requireActivity(),
                if (selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            )
            binding.monthlyImage.setImageDrawable(drawable)
        }
        viewModel.annualSelected.observe(viewLifecycleOwner) { selected ->
            val drawable = ContextCompat.getDrawable(
                requireActivity(),
                if (selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            )
            binding.yearlyImage.setImageDrawable(drawable)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { navigateFromDialog(it) }
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            event?.take()?.let {
                // The pop must come first: afterwards currentBackStackEntry is the screen under
                // this sheet, so "PremiumSubscriptionSuccess" is written where that screen can
                // read it. Writing before the pop would target this sheet's own entry.
                NavHostFragment.findNavController(this).popBackStack()
                NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.set("PremiumSubscriptionSuccess", true)
            }
        }

        // The event's value is passed straight to LoadingDialogManager.show; onDestroyView
        // dismisses it.
        viewModel.loading.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { LoadingDialogManager.show(requireContext(), it) }
        }

        // Each error builds a new dialog and replaces the stored reference before showing it.
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { error ->
                dialog = AlertDialog.Builder(requireActivity()).withMessage(message = error).create()
                dialog?.show()
            }
        }
    }
}
