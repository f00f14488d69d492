/*
 * Shows an alert dialog where the user types a full phone number or a number prefix to block, then
 * hands the result to the parent fragment through ManualBlockListener. The dialog type is set
 * before the dialog is shown and is kept across recreation in the saved state. The region code
 * comes from an injected lazy provider. Views are bound when the dialog is built, then prefilled
 * and given a calling code. Tapping the code opens a country list, and its result, returned under
 * request code 8004, replaces the shown code and hint. Each view, cancel and block action is
 * logged to analytics.
 */
package com.quavidex.stingray.ui.customblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.SimInfoProvider;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.quavidex.stingray.util.PhotoUris;
import com.quavidex.stingray.util.ViewUtils;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

import kotlin.Pair;

public class ManualBlockDialog extends BaseDialogFragment {

    /**
     * Chosen mode. It is null until setDialogType runs or onCreate restores it from the saved
     * state, and onSaveInstanceState writes it back.
     */
    private ManualDialogType dialogType;

    @BindView(R.id.block_title) TextView blockPrompt;
    @BindView(R.id.country_code) TextView countryCodeEdit;
    @BindView(R.id.block_number_edit) EditText numberEdit;
    @BindView(R.id.error_msg) TextView numberErrorMsg;
    /**
     * These four fields are assigned by ManualBlockDialogInjector when onCreate calls
     * getComponent().inject.
     */
    AnalyticsTracker analyticsManager;
    SimInfoProvider recentNumberManager;
    ClientPreferences preferences;
    dagger.Lazy<String> countryCodeProvider;

    /**
     * Region code in the form PhoneNumberUtil.getCountryCodeForRegion accepts. onCreate reads it
     * from the provider and the country list result replaces it, but it is not written to the
     * saved state.
     */
    private String countryCode;

    /**
     * BEGINS_WITH gets the starts-with hint; any other type, including null, gets the phone hint.
     */
    private String getHintText() {
        return getString(dialogType == ManualDialogType.BEGINS_WITH ? (R.string.block_prompt_starts_with_hint) : (R.string.block_prompt_phone_hint));
    }

    /**
     * Shows the region's calling code with a leading plus, so region "US" gives 1 and the text
     * "+1", then sets the hint from that code. It writes to bound views, so it must run after
     * ButterKnife.bind.
     */
    private void setupCountryCode() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        int code = phoneUtil.getCountryCodeForRegion(countryCode);
        countryCodeEdit.setText("+" + code);
        updateHint(code);
        countryCodeEdit.setOnClickListener(view -> openCountryList());
    }

    /**
     * Only BEGINS_WITH is prefilled. A verified stored number longer than seven characters is
     * tried first, and the SIM info provider's E.164 number is tried otherwise. Either source
     * copies characters 2 to 6, so a value such as "+12025550123" yields "20255". The prompt and
     * hint switch to prefix mode whether or not a source matched.
     */
    private void applyPrefill(ManualDialogType type) {
        if (type == ManualDialogType.BEGINS_WITH) {
            Pair<String, Integer> numberCode;

            // When this holds, the SIM fallback is skipped even if the type check below fails, and
            // then nothing is prefilled.
            if (preferences.getCurrentUserCtnVerifiedKey() && preferences.getCurrentUserCtnKey().length() > 7) {
                Integer phoneNumberType = PhotoUris.getPhoneNumberType(countryCode, preferences.getCurrentUserCtnKey());
                if (phoneNumberType != null && phoneNumberType == 1) {
                    numberEdit.setText(preferences.getCurrentUserCtnKey().substring(2, 7));
                }
            } else if ((numberCode = recentNumberManager.getE164NumberWithCode()) != null && !numberCode.getFirst().isEmpty() && numberCode.getSecond() == 1 && numberCode.getFirst().length() > 7) {
                numberEdit.setText(numberCode.getFirst().substring(2, 7));
            }

            // update block prompt text
            blockPrompt.setText(getString(R.string.block_number_starts_with_prompt));
            numberEdit.setHint(getHintText());
        }
    }

    /**
     * Request code 8004 must match the check in onActivityResult.
     */
    private void openCountryList() {
        Intent intent = SinglePanelFragmentActivity.createIntent(requireContext(), null, CountryListFragment.class);
        startActivityForResult(intent, 8004);
    }

    /**
     * Receives either a formatted full number, or the shown calling code followed by the typed
     * prefix.
     */
    public interface ManualBlockListener {
        void onManualBlock(String number, ManualDialogType type);
    }

    public enum ManualDialogType {
        BEGINS_WITH, FULL_NUMBER
    }

    /**
     * The positive button gets a null listener here and its real handler in the show listener. A
     * click on an invalid full number therefore leaves the dialog open instead of taking the
     * builder's default dismiss.
     */
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The parent fragment must implement ManualBlockListener, or this cast fails.
        ManualBlockListener listener = (ManualBlockListener) getParentFragment();

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.manual_block_dialog, null);
        // Binding must come before applyPrefill and setupCountryCode, which write to the bound
        // views. setupCountryCode runs second, so its updateHint overrides the hint set by
        // applyPrefill and clears it when the calling code is not 1.
        ButterKnife.bind(this, view);
        applyPrefill(dialogType);
        setupCountryCode();
        builder.setView(view)
                .setPositiveButton(R.string.block, null)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    Parameters.Builder logBuilder = new Parameters.Builder();
                    if (dialogType == ManualDialogType.FULL_NUMBER) {
                        logBuilder.setEvent("block_entered_number");
                    } else {
                        logBuilder.setEvent("block_begins_with");
                    }
                    analyticsManager.logEventWithParameters("user_prompt_action", logBuilder.setAction("cancel").setSource("dialog_button").build());
                    getDialog().cancel();
                });

        final AlertDialog dialog = builder.create();
        // The dialog's buttons exist only once it is shown, so the positive handler is attached
        // here, after the input is focused and the keyboard is opened.
        dialog.setOnShowListener(dialogInterface -> {
            numberEdit.requestFocus();
            ViewUtils.showKeyboard(getActivity(), numberEdit);
            Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(view1 -> {
                String number = numberEdit.getText().toString();
                Parameters.Builder builder1 = new Parameters.Builder();
                // A full number must pass isValidEntry as it is stored, with the shown calling code
                // put in front. A prefix is accepted as typed, with the shown calling code put in front.
                if (dialogType == ManualDialogType.FULL_NUMBER && PhoneNumberFormatter2.isValidEntry(countryCodeEdit.getText() + number, countryCode)) {
                    builder1.setEvent("block_entered_number").setSource("entered_number");
                    listener.onManualBlock(PhoneNumberFormatter2.formatNumber(countryCodeEdit.getText() + number, countryCode), ManualDialogType.FULL_NUMBER);
                    dialog.dismiss();
                } else if (dialogType == ManualDialogType.BEGINS_WITH) {
                    builder1.setEvent("block_begins_with").setSource("prefix_number");
                    listener.onManualBlock(countryCodeEdit.getText() + number, ManualDialogType.BEGINS_WITH);
                    dialog.dismiss();
                } else {
                    // Invalid full number: the dialog stays open and shows the error state.
                    showNumberError(true);
                    numberEdit.requestFocus();
                }
                // Runs on each click, whichever branch was taken.
                analyticsManager.logEventWithParameters("add_to_block_list", builder1.build());
            });
        });
        // With a screen reader or touch exploration on, the title is made focusable so it can take
        // accessibility focus.
        AccessibilityManager accessibilityManager = (AccessibilityManager) requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled() || accessibilityManager.isTouchExplorationEnabled()) {
            blockPrompt.setFocusable(true);
            blockPrompt.setFocusableInTouchMode(true);
        }

        // Logs once per dialog creation that the prompt was shown, with the action label taken
        // from the type.
        Parameters.Builder builder2 = new Parameters.Builder();
        if (dialogType == ManualDialogType.FULL_NUMBER) {
            builder2.setAction("block_entered_number");
        } else {
            builder2.setAction("block_begins_with");
        }
        analyticsManager.logEventWithParameters("user_prompt_view", builder2.setSource("dialog").build());
        return dialog;
    }

    /**
     * True tints the input background red, shows the error text and announces it to accessibility
     * services. mutate() keeps the tint off other views that share the same drawable state. False
     * clears both the tint and the error text.
     */
    private void showNumberError(boolean showError) {
        if (showError) {
            numberEdit.getBackground().mutate().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.red, null),
                    PorterDuff.Mode.SRC_ATOP);
            numberErrorMsg.setVisibility(View.VISIBLE);
            numberEdit.announceForAccessibility(getString(R.string.number_digit_error_msg_accessibility));
            numberEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            numberEdit.getBackground().mutate().clearColorFilter();
            numberErrorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * The hint appears only for calling code 1. Any other code clears it, so +44 leaves the field
     * with no hint.
     */
    private void updateHint(int code) {
        numberEdit.setHint(code == 1 ? getHintText() : "");
    }

    /**
     * Must be called before onCreateDialog, which reads the type.
     */
    public void setDialogType(ManualDialogType type) {
        this.dialogType = type;
    }

    /**
     * Only an OK result for request 8004 is used. Both the region code and the shown prefix come
     * from the extras, and the hint is recomputed from the region's calling code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean success = (resultCode == Activity.RESULT_OK);

        if (success && requestCode == 8004) {
            if (data != null) {
                String prefix = data.getStringExtra("country_prefix");
                countryCode = data.getStringExtra("country_code");
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                int code = phoneUtil.getCountryCodeForRegion(countryCode);
                countryCodeEdit.setText(prefix);
                updateHint(code);
            } else {
                timber.log.Timber.e("countryCodeIso was null from data");
            }
        }
    }

    /**
     * Injection must come before countryCodeProvider.get(). A type already set through
     * setDialogType wins over the saved one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        countryCode = countryCodeProvider.get();
        if (savedInstanceState != null && dialogType == null) {
            dialogType = (ManualDialogType) savedInstanceState.getSerializable("dialog_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("dialog_type", dialogType);
    }
}
