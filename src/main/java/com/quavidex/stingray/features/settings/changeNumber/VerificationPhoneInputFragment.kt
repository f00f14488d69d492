/*
 * Screen for entering a country prefix and phone number to start the number change flow. Tapping
 * the country label opens a country list in a separate activity. Its result goes to the shared,
 * activity-scoped VerificationViewModel, and the prefix the view model publishes on countryPrefix
 * is shown in the label. Continue hands the typed number to the view model, whose events then
 * drive phone verification, sign-in with a credential, loading and error UI, and navigation. The
 * input filter keeps a pasted full number from repeating the prefix already shown in the label.
 */
package com.quavidex.stingray.features.settings.changeNumber

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.ActivityResult
import androidx.navigation.NavDirections
import app.permission.contract.IntentResultContract
import app.ui.binding.OnboardingVerificationBinding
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
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment
import com.quavidex.stingray.util.ViewUtils
import javax.inject.Inject

class VerificationPhoneInputFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: VerificationViewModel by lazy {
        // Activity scope lets the code input screen that follows reuse this instance and its
        // state.
        ViewModelProvider(requireActivity(), viewModelFactory).get(VerificationViewModel::class.java)
    }
    private var _binding: OnboardingVerificationBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered in a property initializer so that it happens while the fragment is being created,
     * which the Activity Result API requires before the fragment starts.
     */
    private val countryListLauncher = registerForActivityResult(IntentResultContract(), ::onCountryResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OnboardingVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textviewCountryCode.setOnClickListener(::onCountryCodeClick)
        binding.buttonContinue.setOnClickListener(::onNextClick)
        // Drops a leading country code from entered text, since it is shown separately
        binding.edittextPhoneNumber.filters = arrayOf(object : InputFilter {
            // Checks the whole inserted text, not what is already in the field. With the label
            // showing "+1", pasting "+15550100" inserts "5550100", while typing "5550100" passes
            // through unchanged.
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                return if (source.startsWith(binding.textviewCountryCode.text)) {
                    source.subSequence(binding.textviewCountryCode.text.length, source.length).toString()
                } else {
                    source
                }
            }
        })
        observeViewModel()
    }

    private fun onCountryResult(result: ActivityResult) {
        // Passes the raw ActivityResult on; the view model works out which country, if any, was
        // picked.
        viewModel.onCountryCodeResult(result)
    }

    private fun observeViewModel() {
        viewModel.countryPrefix.observe(viewLifecycleOwner, ::setCountryCode)
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.alertEvent.observe(viewLifecycleOwner, ::showError)
        viewModel.finishEvent.observe(viewLifecycleOwner, ::showErrorDialog)
        viewModel.sendCodeRequest.observe(viewLifecycleOwner, ::startPhoneVerification)
        viewModel.verifyCodeRequest.observe(viewLifecycleOwner, ::signInWithCredential)
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::handleNavigation)
    }

    private fun startPhoneVerification(event: OneTimeValue<PhoneAuthOptions.Builder>?) {
        // Attaches the current activity and starts sending the code; the code input screen uses
        // the same steps to resend.
        event?.take()?.let { builder ->
            val options = builder
                    .setActivity(requireActivity())
                    .build()

            PhoneAuthProvider.verifyPhoneNumber(options)
        }
    }

    private fun signInWithCredential(event: OneTimeValue<Pair<AuthCredential, OnCompleteListener<AuthResult>>>?) {
        // Signs in with the credential and listener from the view model; binding the listener to
        // the activity makes the Tasks API drop it when the activity stops.
        event?.take()?.let { (credential, listener) ->
            FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnCompleteListener(requireActivity(), listener)
        }
    }

    private fun handleNavigation(event: OneTimeValue<NavDirections>?) {
        event?.take()?.let { directions -> navigateFrom(directions) }
    }

    private fun setCountryCode(code: String) {
        // Changing the label also changes which prefix the input filter strips from later inserted
        // text.
        binding.textviewCountryCode.setText(code)
    }

    private fun handleLoading(event: OneTimeValue<Boolean>?) {
        event?.take()?.let { visible -> LoadingDialogManager.show(requireContext(), visible) }
    }

    private fun showError(event: OneTimeValue<Pair<Boolean, String?>>?) {
        event?.take()?.let { (show, message) ->
            binding.textViewError.isVisible = show

            // A null message leaves the previous error text in place and changes only visibility.
            message?.let { binding.textViewError.text = it }
        }
    }

    private fun showErrorDialog(event: OneTimeValue<Unit>?) {
        event?.take()?.let {
            val builder = AlertDialog.Builder(requireContext())
            ViewUtils.createAlertDialog(builder).create().show()
        }
    }

    private fun onCountryCodeClick(view: View) {
        // Opens the country list in its own activity; the choice comes back through
        // countryListLauncher to onCountryResult.
        val intent = SinglePanelFragmentActivity.createIntent(requireContext(), null, CountryListFragment::class.java)

        countryListLauncher.launch(intent)
    }

    private fun onNextClick(view: View) {
        // Sends only the field text, which after the filter holds no copy of the label's prefix;
        // the prefix is not added here.
        viewModel.sendVerificationCode(binding.edittextPhoneNumber.text.toString())
    }
}
