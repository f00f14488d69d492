/*
 * Screen where the user enters a phone number and picks a country code. It uses the same
 * activity-scoped view model as the code-entry screen. Picking a country opens CountryListFragment
 * in SinglePanelFragmentActivity and hands the result to onCountryCodeResult. The view model then
 * publishes the prefix shown in textviewCountryCode. Continue passes the typed number to sendCode;
 * the view model replies with requests for phone verification, sign-in, loading, errors and
 * navigation, which the handlers here carry out.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts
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
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics
import com.quavidex.stingray.util.buildMessageDialog
import app.ui.binding.OnboardingVerificationBinding
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class OnBoardingVerificationFragment : BaseFragment() {

    @Inject
    lateinit var verificationAnalytics: VerificationAnalytics

    /**
     * Valid only between onCreateView and onDestroyView; viewBinding throws outside that window.
     */
    private var binding: OnboardingVerificationBinding? = null

    private val viewBinding: OnboardingVerificationBinding
        get() = binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The activity scope lets the code screen see what was sent from here; the first read needs
     * the injected factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(OnBoardingVerificationViewModel::class.java)
    }

    /**
     * Created as a property initializer, which satisfies the rule that launchers are registered
     * before the fragment is started. Every result, including a cancelled one, goes unchanged to
     * onCountryCodeResult.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onCountryCodeResult(it)
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Title and prefix are plain values rather than OneTimeValue wrappers, so they are
            // applied again whenever the view is recreated and re-observed.
            titleResId.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handleTitle)
            countryCodePrefix.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handleSubtitle)
            loading.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handleLoadingState)
            errorMessage.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handleErrorState)
            successEvent.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handleDialogEvent)
            // Sending a code runs PhoneAuthProvider.verifyPhoneNumber with the builder the view
            // model prepared.
            sendCodeRequest.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handlePhoneAuthEvent)
            verifyCodeRequest.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::signInWithCredential)
            navigationDirections.observe(viewLifecycleOwner, this@OnBoardingVerificationFragment::handleNavigationEvent)
        }
    }

    private fun handleDialogEvent(successEvent: OneTimeValue<Unit>?) {
        if (successEvent?.take() != null) {
            AlertDialog.Builder(requireContext())
                .buildMessageDialog()
                .create()
                .show()
        }
    }

    private fun handlePhoneAuthEvent(optionsBuilder: OneTimeValue<PhoneAuthOptions.Builder>?) {
        optionsBuilder?.take()?.let {
            // The activity is added only here, so the view model never references it.
            PhoneAuthProvider.verifyPhoneNumber(it.setActivity(requireActivity()).build())
        }
    }

    private fun signInWithCredential(verifyCodeRequest: OneTimeValue<Pair<AuthCredential, OnCompleteListener<AuthResult>>>?) {
        // Sign-in from this screen uses the view model's credential and listener, with the
        // listener tied to the activity lifecycle.
        verifyCodeRequest?.take()?.let { (credential, listener) ->
            FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(requireActivity(), listener)
        }
    }

    private fun handleNavigationEvent(event: OneTimeValue<NavDirections>?) {
        // Unlike the code screen, no keyboard hiding happens before navigating.
        event?.take()?.let {
            navigateFrom(this, it)
        }
    }

    private fun handleTitle(titleResId: Int) {
        // getString throws Resources.NotFoundException if the emitted id is not a string resource.
        viewBinding.textviewHeading.text = getString(titleResId)
    }

    private fun handleSubtitle(subtitle: String?) {
        // A null prefix clears the shown country code.
        viewBinding.textviewCountryCode.text = subtitle
    }

    private fun handleLoadingState(loading: OneTimeValue<Boolean>?) {
        loading?.take()?.let {
            LoadingDialogManager.show(requireContext(), it)
        }
    }

    private fun handleErrorState(errorMessage: OneTimeValue<Pair<Boolean, String?>>?) {
        errorMessage?.take()?.let { (show, message) ->
            viewBinding.textViewError.visibility = if (show) View.VISIBLE else View.GONE
            message?.let {
                viewBinding.textViewError.text = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before viewModel or verificationAnalytics is read.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingVerificationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissed so the loading dialog does not stay up after the view is destroyed.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verificationAnalytics.trackVerificationScreen()

        viewBinding.textviewCountryCode.setOnClickListener {
            val intent = SinglePanelFragmentActivity.createIntent(requireContext(), null, CountryListFragment::class.java)
            activityResultLauncher.launch(intent)
        }

        viewBinding.buttonContinue.setOnClickListener {
            // Only the field text is sent; the selected country code lives in the view model, not
            // in this call.
            viewModel.sendCode(viewBinding.edittextPhoneNumber.text.toString())
        }

        // Strips the shown country code from input that already carries it
        viewBinding.edittextPhoneNumber.filters = arrayOf(object : InputFilter {
            // Sees only the inserted chunk, not the whole field, so typing the code one character
            // at a time is never stripped. Example: with "+44" shown, pasting "+4420" yields "20";
            // only the first match is removed. Assigning a new array replaces any filters the
            // layout set.
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                return if (source.contains(viewBinding.textviewCountryCode.text)) {
                    source.toString().replaceFirst(viewBinding.textviewCountryCode.text.toString(), "")
                } else {
                    source
                }
            }
        })

        // Observers are registered last, after the click listeners and input filter are in place.
        observeViewModel()
    }
}
