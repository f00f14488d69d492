/*
 * Runs phone number verification in two modes: entering a phone number behind a country
 * calling-code prefix, and entering the SMS code. One class serves both modes, picked by the
 * verifyCode argument; onResume redraws the shared layout for that mode, and button clicks go to
 * the activity-scoped NumberVerificationViewModel. That view model's state, skip and loading
 * LiveData drive the screen. A sent code pushes a second instance in code mode; completion either
 * finishes the activity with RESULT_OK or swaps in a premium screen; failures show an inline error
 * or a dialog. The prefix starts from the SIM region and can be changed through a country list
 * opened for a result.
 */
package com.quavidex.stingray.ui.onboarding.verification

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.SimInfoProvider
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment
import com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModel.VerificationState.*
import com.quavidex.stingray.ui.onboarding.verification.VerificationActivity.Source
import com.quavidex.stingray.util.buildDialog
import com.quavidex.stingray.util.formatPhoneNumberToE164
import com.quavidex.stingray.util.hideKeyboard
import com.quavidex.stingray.util.onTextChanged
import com.quavidex.stingray.util.setVisible
import com.quavidex.stingray.util.setupToolbar
import com.quavidex.stingray.util.showKeyboard
import com.webascender.callerid.R
import app.logging.Logger2 as Logger
import java.util.Locale
import javax.inject.Inject

class VerificationFragment : BaseFragment() {

    @Inject
    lateinit var verificationAnalytics: VerificationAnalytics

    @Inject
    lateinit var simIso: String

    @Inject
    lateinit var simManager: SimInfoProvider

    /**
     * Scoped to the activity, so every instance of this fragment in the back stack shares one view
     * model and observes the same state.
     */
    private val viewModel: NumberVerificationViewModel by activityViewModels()
    /**
     * Calling-code prefix such as "+1", shown in the picker and prepended to the typed digits when
     * a code is requested.
     */
    private var countryPrefix: String = ""
    /**
     * True for the code-entry instance, false for the phone-entry instance; set once from the
     * arguments in onViewCreated.
     */
    private var verifyCode: Boolean = false
    private var verificationState: NumberVerificationViewModel.VerificationState? = null
    lateinit var source: Source
        private set

    /**
     * Registered as a field initializer because the result launcher must be registered before the
     * fragment is created. A non-OK result, or an OK result without the prefix extra, leaves the
     * current prefix unchanged.
     */
    private val countryListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                intent.getStringExtra(EXTRA_COUNTRY_PREFIX)?.let {
                    countryPrefix = it
                    // Writes straight to the view, so the picker shows the new prefix without
                    // waiting for setupCountryPicker to run again.
                    requireView().findViewById<TextView>(ResourceIds.comp_country_picker_country_id).text = countryPrefix
                }
            } else {
                Logger.log("countryCodeIso was null from data")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: simIso is lateinit and reading it before inject would throw.
        fragmentComponent.inject(this)
        // For example, simIso "GB" gives calling code 44 and the prefix "+44", while an empty
        // simIso uses "US" and gives "+1".
        countryPrefix = "+${PhoneNumberUtil.getInstance()
            .getCountryCodeForRegion(simIso.ifEmpty { Locale.US.country })}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.verification_phone_fragment, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the fragment opens in phone-entry mode with source ONBAORDING.
        verifyCode = arguments?.getBoolean(KEY_VERIFY_CODE, false) ?: false
        source = arguments?.getSerializable(EXTRA_SOURCE) as? Source ?: Source.ONBAORDING
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and never touch a missing view.
        viewModel.state.observe(viewLifecycleOwner, ::onVerificationStateChanged)
        viewModel.showSkip.observe(viewLifecycleOwner, ::onSkipEnabledChanged)
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Verify is enabled only while the field holds text; clearing the field, as resend does,
        // disables it again.
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).onTextChanged {
            setVerifyButtonEnabled(it.isNotEmpty())
        }
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).requestFocus()
        requireView().findViewById<Button>(ResourceIds.resendButton).setOnClickListener(::onResendClicked)
        requireView().findViewById<Button>(ResourceIds.verifyButton).setOnClickListener(::onVerifyClicked)
        requireView().findViewById<Button>(ResourceIds.skipButton).setOnClickListener(::onSkipClicked)
        viewModel.setSource(source)
        // Only SETTINGS gets a full toolbar here; every other source hides it, and the
        // mode-specific setup in onResume may set it up again.
        if (source == Source.SETTINGS) {
            requireView().findViewById<Toolbar>(
                ResourceIds.toolBar
            ).setupToolbar(
                requireActivity(), getString(R.string.phone_add_phone_number)
            )
        } else {
            requireView().findViewById<Toolbar>(ResourceIds.toolBar).visibility = View.GONE
        }
        setupCountryPicker()
    }

    /**
     * The UI is rebuilt on every resume, including after returning from the country picker. Each
     * rebuild empties the entry field and logs a screen view again.
     */
    override fun onResume() {
        super.onResume()
        if (verifyCode) {
            verificationAnalytics.trackVerifyCodeScreenView()
            showVerifyCodeUi()
        } else {
            verificationAnalytics.trackEnterPhoneScreenView()
            showEnterPhoneUi()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onVerificationStateChanged(status: NumberVerificationViewModel.VerificationState?) {
        // Keeps the latest state even when no branch below matches it.
        verificationState = status
        when (status) {
            INVALID_PHONE_NUMBER -> showInvalidNumberError()
            // Every instance sees this state; openVerifyCodeFragment only acts in the phone-entry
            // instance.
            VERIFICATION_CODE_SENT -> openVerifyCodeFragment()
            // Ignored by the phone-entry instance, so only the code-entry screen shows the
            // bad-code message.
            INVALID_VERIFICATION_CODE -> showInvalidCodeError()
            VERIFICATION_FAILED -> showSystemError()
            UNEXPECTED_ERROR -> AlertDialog.Builder(requireContext()).buildDialog().create().show()
            VERIFICATION_COMPLETED -> {
                // RESULT_OK tells the caller that verification finished; onSkipClicked sends the
                // same result code.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            VERIFICATION_COMPLETED_SELECT -> {
                // Replaces rather than adds, so the premium screen takes the container's place,
                // while addToBackStack lets back restore this screen.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, PremiumProvidedFragment.create()).addToBackStack(null)
                    .commit()
                hideKeyboard(requireActivity(), requireView().findViewById(ResourceIds.comp_number_verification_entry_id))
            }
            VERIFICATION_COMPLETED_SELECT_WARNING -> {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, PremiumProvidedWarningFragment.createInstance()).addToBackStack(null)
                    .commit()
                hideKeyboard(requireActivity(), requireView().findViewById(ResourceIds.comp_number_verification_entry_id))
            }
            else -> showSystemError()
        }
    }

    private fun onSkipEnabledChanged(showSkip: Boolean) {
        requireView().findViewById<Button>(ResourceIds.skipButton).setVisible(showSkip)
    }

    /**
     * Shows a loading overlay and hides the keyboard while it is up; hiding the overlay does not
     * bring the keyboard back.
     */
    private fun onLoadingChanged(loading: Boolean) {
        requireView().findViewById<FrameLayout>(ResourceIds.loadingView).setVisible(loading)
        if (loading) {
            hideKeyboard(
                activity,
                requireView().findViewById(ResourceIds.comp_number_verification_entry_id)
            )
        }
    }

    private fun onResendClicked(view: View) {
        // Clearing the code fires the text listener, which disables Verify until a new code is
        // typed.
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).text.clear()
        viewModel.requestVerification(requireActivity())
    }

    private fun onVerifyClicked(view: View) {
        // Any earlier error is hidden before the new request, so only the latest outcome's message
        // shows.
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).visibility = View.GONE
        if (verifyCode) {
            verificationAnalytics.trackVerifyCodeClicked()
            viewModel.verifyCode(
                requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).text.toString(),
                requireActivity()
            )
        } else {
            verificationAnalytics.trackSubmitPhoneClicked()
            // The prefix and the raw digits are joined with no separator; for example "+1" and
            // "5551234567" give "+15551234567".
            viewModel.requestVerificationCode(
                countryPrefix + requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).text,
                requireActivity()
            )
        }
    }

    private fun onSkipClicked(view: View) {
        if (verifyCode)
            verificationAnalytics.trackSkipVerifyCode()
        else
            verificationAnalytics.trackSkipEnterPhone()
        // Skipping ends the activity with the same RESULT_OK as completion, so the result code
        // alone cannot tell the two apart.
        with(requireActivity()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setVerifyButtonEnabled(enable: Boolean) {
        // The safe call makes this a no-op when the view is already gone.
        view?.findViewById<Button>(ResourceIds.verifyButton)?.apply {
            isEnabled = enable
            setBackgroundResource(
                if (enable)
                    R.drawable.permission_button_blue
                else
                    R.drawable.permission_button_grey
            )
        }
    }

    /**
     * Code mode hides the country prefix and the explanation, shows Resend, centres the entry text
     * and opens the keyboard on the empty field.
     */
    private fun showVerifyCodeUi() {
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.comp_country_picker_country_id).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.titleText).setText(R.string.phone_sms_verification)
        requireView().findViewById<Button>(ResourceIds.verifyButton).setText(R.string.phone_verify)
        requireView().findViewById<LinearLayout>(ResourceIds.explanation).setVisible(false)
        requireView().findViewById<Button>(ResourceIds.resendButton).visibility = View.VISIBLE
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).setText("")
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).gravity =
            Gravity.CENTER
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).setHint(
            R.string.phone_enter_code_hint
        )
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).requestFocusFromTouch()
        showKeyboard(
            activity,
            requireView().findViewById(ResourceIds.comp_number_verification_entry_id)
        )
        requireView().findViewById<Toolbar>(
            ResourceIds.toolBar
        ).setupToolbar(requireActivity(), getString(R.string.phone_verify_your_number))
    }

    private fun showEnterPhoneUi() {
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.titleText).setText(R.string.phone_start_verifying)
        requireView().findViewById<Button>(ResourceIds.verifyButton).setText(R.string.phone_continue)
        requireView().findViewById<LinearLayout>(ResourceIds.explanation).setVisible(true)
        requireView().findViewById<Button>(ResourceIds.resendButton).visibility = View.GONE
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).setText("")
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).gravity = Gravity.START
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).setHint(
            R.string.phone_enter_phone_number_hint
        )
        // Prefills the field from the SIM's number when it has one. A number that cannot be parsed
        // is logged and the field stays empty.
        val phoneNumber = simManager.line1Number
        phoneNumber?.let {
            if (it.isNotEmpty()) {
                try {
                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                    val numberProto = phoneNumberUtil.parse(it, simIso)
                    // Prefill only numbers with country calling code 1, without the "+1" prefix
                    if (numberProto.countryCode == 1) {
                        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).setText(
                            formatPhoneNumberToE164(
                                it,
                                simIso
                            ).replace("+1", "")
                        )
                        // Puts the cursor after the prefilled digits so typing continues at the
                        // end.
                        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).setSelection(
                            requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).text.length
                        )
                    }
                } catch (e: NumberParseException) {
                    Logger.logException(e)
                }
            }
        }

        // Focus and keyboard come after the prefill, so the cursor lands after any prefilled
        // digits.
        requireView().findViewById<EditText>(ResourceIds.comp_number_verification_entry_id).requestFocusFromTouch()
        showKeyboard(
            activity,
            requireView().findViewById(ResourceIds.comp_number_verification_entry_id)
        )

        // ONBAORDING only sets the title on the toolbar, which onViewCreated hid for that source,
        // while SETTINGS runs the full toolbar setup again.
        when (source) {
            Source.ONBAORDING -> requireView().findViewById<Toolbar>(ResourceIds.toolBar).title =
                getString(R.string.phone_add_phone_number)
            Source.SETTINGS -> requireView().findViewById<Toolbar>(
                ResourceIds.toolBar
            ).setupToolbar(requireActivity(), getString(R.string.phone_add_phone_number))
        }
    }

    private fun setupCountryPicker() {
        requireView().findViewById<TextView>(ResourceIds.comp_country_picker_country_id).text = countryPrefix
        requireView().findViewById<TextView>(ResourceIds.comp_country_picker_country_id).setOnClickListener(
            ::onCountryPickerClicked
        )
    }

    private fun onCountryPickerClicked(view: View) {
        // The chosen prefix comes back through countryListLauncher's callback.
        countryListLauncher.launch(
            SinglePanelFragmentActivity.createIntent(
                requireContext(), null,
                CountryListFragment::class.java
            )
        )
    }

    private fun openVerifyCodeFragment() {
        // Only the phone-entry instance pushes the code screen; the code-entry instance ignores
        // the shared state. Using add instead of replace keeps the phone-entry instance alive
        // beneath it, and back returns to it.
        if (!verifyCode) {
            parentFragmentManager.beginTransaction().add(
                R.id.container,
                newInstance(true, source)
            ).addToBackStack(null)
                .commit()
        }
    }

    private fun showInvalidNumberError() {
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).setText(R.string.phone_invalid_number)
    }

    private fun showInvalidCodeError() {
        // Only the code-entry instance shows this message, so the phone-entry instance beneath it
        // stays unchanged.
        if (verifyCode) {
            requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).setText(R.string.phone_invalid_code)
        }
    }

    /**
     * Used for VERIFICATION_FAILED and for any state, including null, that no other branch
     * handles.
     */
    private fun showSystemError() {
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ResourceIds.comp_number_verification_error_id).setText(R.string.error_alert_dialog_system_error_message)
    }

    companion object {
        private const val KEY_VERIFY_CODE = "key_verify_code"
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"
        private const val EXTRA_COUNTRY_PREFIX = "country_prefix"

        /**
         * Builds an instance with its mode and source stored in the arguments, which onViewCreated
         * reads back. Source must be Serializable for putSerializable.
         */
        fun newInstance(verifyCode: Boolean, source: Source): VerificationFragment =
            VerificationFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_VERIFY_CODE, verifyCode)
                    putSerializable(EXTRA_SOURCE, source)
                }
            }
    }
}
