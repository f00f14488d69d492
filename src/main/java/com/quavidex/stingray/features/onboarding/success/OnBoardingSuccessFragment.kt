/*
 * Shows the success screen at the end of onboarding, filling the heading, description and icon
 * from navigation arguments and opening the cancel-subscription bottom sheet at most once. Button
 * taps go to OnBoardingSuccessViewModel. The set-default tap hands the ViewModel resultLauncher,
 * and the launcher's result comes back to it as a granted flag. The ViewModel replies through
 * three LiveData values: a finish event that ends onboarding in the host activity, a navigation
 * direction, and whether the set-default button is shown.
 */
package com.quavidex.stingray.features.onboarding.success

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.ActivityResult
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.permission.contract.IntentResultContract
import app.ui.binding.OnboardingSuccessBinding
import app.viewmodel.ViewModelFactory
import host.CallerIdHost
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateTo
import com.quavidex.stingray.ui.common.BaseFragment
import javax.inject.Inject

class OnBoardingSuccessFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var _binding: OnboardingSuccessBinding? = null
    private val binding: OnboardingSuccessBinding
        get() = _binding!!

    private val viewModel: OnBoardingSuccessViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnBoardingSuccessViewModel::class.java]
    }

    /**
     * Resolved lazily from the fragment's arguments through
     * OnBoardingSuccessFragmentArgs.fromBundle, which throws if a required resource id is missing.
     */
    private val navArgs: OnBoardingSuccessFragmentArgs by navArgs()

    /**
     * Lives as long as this fragment instance rather than its view, so it blocks a second
     * navigation when only the view is recreated.
     */
    private var bottomSheetOpened = false

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; the callback turns the ActivityResult into a boolean.
     */
    private val resultLauncher = registerForActivityResult(
        IntentResultContract()
    ) { onSetDefaultResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingSuccessBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewSkip.setOnClickListener { onSkipClicked(it) }

        binding.buttonSetDefault.setOnClickListener { onSetDefaultClicked(it) }

        // getString and setImageResource need valid resource ids; an unknown id throws
        // Resources.NotFoundException.
        binding.textviewHeading.text = getString(navArgs.headingResource)
        binding.textViewDescription.text = getString(navArgs.descriptionResource)
        binding.imageViewSuccessIcon.setImageResource(navArgs.drawableResource)

        // Opens the sheet only when the arguments ask for it, on a fresh creation without saved
        // state, and only if this instance has not already opened it; without these checks a
        // recreation would navigate to it again.
        if (navArgs.cancelSubscription && savedInstanceState == null && !bottomSheetOpened) {
            bottomSheetOpened = true
            navigateTo(
                OnBoardingSuccessFragmentDirections.toBottomSheet()
            )
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            onFinishRequested(it)
        }
        viewModel.navigateEvent.observe(viewLifecycleOwner) {
            onNavigateRequested(it)
        }
        viewModel.defaultDialerState.observe(viewLifecycleOwner) {
            onDefaultStateChanged(it)
        }
    }

    private fun onFinishRequested(result: OneTimeValue<Unit>) {
        // Requires the host activity to implement CallerIdHost; any other host makes this cast
        // throw ClassCastException.
        result.take()?.let {
            (requireActivity() as CallerIdHost).finishOnboarding()
        }
    }

    private fun onNavigateRequested(result: OneTimeValue<NavDirections>) {
        result.take()?.let {
            navigateTo(
                it
            )
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
     */
    private fun onDefaultStateChanged(visible: Boolean) {
        binding.buttonSetDefault.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onSkipClicked(view: View) {
        viewModel.onSkipClicked()
    }

    private fun onSetDefaultClicked(view: View) {
        viewModel.onSetDefaultClicked(resultLauncher)
    }

    private fun onSetDefaultResult(result: ActivityResult) {
        // Only RESULT_OK counts as granted; a cancel or any other code is passed as false.
        viewModel.onSetDefaultResult(result.resultCode == Activity.RESULT_OK)
    }
}
