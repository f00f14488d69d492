/*
 * Screen for entering the SMS verification code during the number change flow. Taps go to
 * VerificationViewModel, which is scoped to the activity and so shared with the phone input
 * screen. The view model answers through LiveData events, which this fragment turns into Firebase
 * calls, loading and error UI, or navigation. Resending runs PhoneAuthProvider.verifyPhoneNumber
 * and verifying runs signInWithCredential, each from objects the view model prepares. Every
 * handler acts only on a value that take() returns from a OneTimeValue.
 */
package com.quavidex.stingray.features.settings.changeNumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import app.ui.binding.OnboardingOtpInputBinding
import app.viewmodel.ViewModelFactory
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
import com.quavidex.stingray.util.ViewUtils
import javax.inject.Inject

class VerificationOtpInputFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to requireActivity(), so this screen gets the same instance the phone input screen
     * used, along with whatever state it holds.
     */
    private val viewModel: VerificationViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(VerificationViewModel::class.java)
    }
    private var _binding: OnboardingOtpInputBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OnboardingOtpInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismissed together with the view, so a loading dialog shown by handleLoading does not
        // stay up over a screen that is gone.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.verifyButton.setOnClickListener(::onVerifyClick)
        binding.resendText.setOnClickListener(::onResendClick)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
        // handler runs against a null binding.
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.alertEvent.observe(viewLifecycleOwner, ::showError)
        viewModel.finishEvent.observe(viewLifecycleOwner, ::showErrorDialog)
        viewModel.resendCodeRequest.observe(viewLifecycleOwner, ::startPhoneVerification)
        viewModel.verifyCodeRequest.observe(viewLifecycleOwner, ::signInWithCredential)
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::handleVerificationSuccess)
    }

    private fun startPhoneVerification(event: OneTimeValue<PhoneAuthOptions.Builder>?) {
        // The activity is attached here, where it is available, just before build; the view model
        // supplies the rest of the options.
        event?.take()?.let { builder ->
            val options = builder
                    .setActivity(requireActivity())
                    .build()

            PhoneAuthProvider.verifyPhoneNumber(options)
        }
    }

    private fun signInWithCredential(event: OneTimeValue<Pair<AuthCredential, OnCompleteListener<AuthResult>>>?) {
        // Registering the listener with the activity ties it to that activity's lifecycle, so the
        // Tasks API removes it when the activity stops.
        event?.take()?.let { (credential, listener) ->
            FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnCompleteListener(requireActivity(), listener)
        }
    }

    private fun handleVerificationSuccess(event: OneTimeValue<NavDirections>?) {
        // Runs on every emission, even when take() yields nothing, so the keyboard is hidden
        // before any navigation.
        ViewUtils.hideKeyboard(requireActivity(), binding.otpInput)
        event?.take()?.let { directions -> navigateFrom(directions) }
    }

    private fun handleLoading(event: OneTimeValue<Boolean>?) {
        event?.take()?.let { visible -> LoadingDialogManager.show(requireContext(), visible) }
    }

    private fun showError(event: OneTimeValue<Pair<Boolean, String?>>?) {
        event?.take()?.let { (show, message) ->
            binding.errorText.isVisible = show

            // A null message changes only the label's visibility and keeps its previous text.
            message?.let { binding.errorText.text = it }
        }
    }

    private fun showErrorDialog(event: OneTimeValue<Unit>?) {
        event?.take()?.let {
            val builder = AlertDialog.Builder(requireContext())
            ViewUtils.createAlertDialog(builder).create().show()
        }
    }

    private fun onVerifyClick(view: View) {
        // Sends the raw field text; any checking of the code is left to the view model.
        viewModel.verifyOtp(binding.otpInput.text.toString())
    }

    private fun onResendClick(view: View) {
        viewModel.resendCode()
    }
}
