/*
 * Screen where the user types the received code. It shares the activity-scoped
 * OnBoardingVerificationViewModel with the number-entry screen, so state from sending the code
 * carries over. Clicks go to verifyOtp or resendCode. The view model answers through LiveData
 * holding OneTimeValue wrappers, and each handler acts only when take() yields a value. Firebase
 * calls that need an Activity are started here, using options and listeners the view model
 * prepared.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics
import com.quavidex.stingray.util.buildMessageDialog
import com.quavidex.stingray.util.hideKeyboard
import app.ui.binding.OnboardingOtpInputBinding
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class OnBoardingOtpInputFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views once its
     * view is gone.
     */
    private var binding: OnboardingOtpInputBinding? = null

    /**
     * Throws NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val viewBinding: OnboardingOtpInputBinding
        get() = binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var verificationAnalytics: VerificationAnalytics

    /**
     * Scoped to the activity, so both onboarding fragments get one instance; the first read needs
     * viewModelFactory, which onCreate injects.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(OnBoardingVerificationViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they are removed with the view and
            // registered again in each onViewCreated.
            loading.observe(viewLifecycleOwner, this@OnBoardingOtpInputFragment::handleLoadingState)
            errorMessage.observe(viewLifecycleOwner, this@OnBoardingOtpInputFragment::handleErrorState)
            successEvent.observe(viewLifecycleOwner, this@OnBoardingOtpInputFragment::handleDialogEvent)
            // A resend is simply another verifyPhoneNumber call with options the view model
            // builds.
            resendCodeRequest.observe(viewLifecycleOwner, this@OnBoardingOtpInputFragment::verifyPhoneNumber)
            verifyCodeRequest.observe(viewLifecycleOwner, this@OnBoardingOtpInputFragment::signInWithCredential)
            navigationDirections.observe(viewLifecycleOwner, this@OnBoardingOtpInputFragment::handleNavigationEvent)
        }
    }

    private fun verifyPhoneNumber(optionsBuilder: OneTimeValue<PhoneAuthOptions.Builder>?) {
        optionsBuilder?.take()?.let {
            // The host activity is attached only at call time, so the view model can build options
            // without holding an Activity.
            PhoneAuthProvider.verifyPhoneNumber(it.setActivity(requireActivity()).build())
        }
    }

    private fun signInWithCredential(verifyCodeRequest: OneTimeValue<Pair<AuthCredential, OnCompleteListener<AuthResult>>>?) {
        // Registering the listener with the activity ties it to that activity's lifecycle under
        // the Tasks API.
        verifyCodeRequest?.take()?.let { (credential, listener) ->
            FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(requireActivity(), listener)
        }
    }

    private fun handleNavigationEvent(event: OneTimeValue<NavDirections>?) {
        // The keyboard is hidden on every emission, even when take() yields nothing.
        hideKeyboard(requireActivity(), viewBinding.otpInput)
        event?.take()?.let {
            navigateFrom(this, it)
        }
    }

    private fun handleLoadingState(loading: OneTimeValue<Boolean>?) {
        loading?.take()?.let {
            LoadingDialogManager.show(requireContext(), it)
        }
    }

    private fun handleErrorState(errorMessage: OneTimeValue<Pair<Boolean, String?>>?) {
        errorMessage?.take()?.let { (show, message) ->
            viewBinding.errorText.visibility = if (show) View.VISIBLE else View.GONE
            message?.let {
                viewBinding.errorText.text = it
            }
        }
    }

    private fun handleDialogEvent(successEvent: OneTimeValue<Unit>?) {
        // Only the presence of a value matters, since the Unit payload carries no data.
        if (successEvent?.take() != null) {
            AlertDialog.Builder(requireContext())
                .buildMessageDialog()
                .create()
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel or verificationAnalytics.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingOtpInputBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissed here so the loading dialog does not outlive the view that showed it.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verificationAnalytics.trackOtpScreen()

        viewBinding.verifyButton.setOnClickListener {
            // The raw field text is passed on, and any checking is left to verifyOtp.
            viewModel.verifyOtp(viewBinding.otpInput.text.toString())
        }

        viewBinding.resendText.setOnClickListener {
            viewModel.resendCode()
        }

        observeViewModel()
    }
}
