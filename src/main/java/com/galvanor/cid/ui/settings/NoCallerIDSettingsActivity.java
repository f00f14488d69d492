/*
 * Settings screen for after-call prompts, dangerous-message warnings, history length, blocked-call
 * logging, history deletion and disabling services. loadPreferences reads preference values into
 * four cached fields. setupViews binds the widgets and attaches the listener classes. refreshUi
 * copies the cached values onto the widgets and rebuilds the history drop-down. onResume calls
 * reload, and onPrefsLoaded calls refreshUi when user prefs finish loading. The listeners and the
 * permission callback write both the cached fields and user prefs, which keeps the two in step.
 */
package com.galvanor.cid.ui.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.galvanor.scid.util.AppUtil;

public class NoCallerIDSettingsActivity extends CidFragmentActivity implements LoadableItemListener<UserPrefs> {

    /**
     * Must list the options in the same order as the cid_log_max_ages string array, so that a
     * drop-down position maps straight to an index here.
     */
    final int[] historyDurationDays = new int[]{30, 90, 180, 365};
    @BindView(R.id.app_settings_missed_calls_checkbox)
    CheckedTextView mAfterTheCallCheckedTextView;
    @BindView(R.id.app_settings_spam_warnings_checkbox)
    CheckedTextView mSpamMsgWarningsCheckedTextView;
    @BindView(R.id.history_drop_options)
    IcsDropDown mHistoryDuration;
    @BindView(R.id.app_settings_block_setting_log_blocked_calls)
    CheckBox mLogBlockedCallCheckBox;
    @BindView(R.id.app_settings_log_blocked_calls_setting_layout)
    RelativeLayout mLogBlockedCallsSettingLayout;
    @BindView(R.id.app_settings_block_setting_clear_all_history)
    TextView mDeleteAllHistory;
    @BindView(R.id.btnText)
    TextView mButtonText;
    @BindView(R.id.btnHeader)
    TextView mButtonHeader;
    @BindView(R.id.app_settings_log_blocked_calls_text)
    TextView mLogBlockedCallsSettingText;
    @BindView(R.id.disable_all_services_text)
    TextView mDisableAllServicesText;
    @BindView(R.id.call_log_header)
    TextView mCallLogHeader;
    @BindView(R.id.app_settings_header)
    TextView mAppSettingsHeader;
    /**
     * Cached copies of user prefs; refreshUi and the listeners read these instead of querying
     * prefs each time.
     */
    boolean afterCallEnabled;
    /**
     * Last known SMS permission result, compared against PERMISSION_GRANTED; an empty permission
     * result stores -1.
     */
    int smsPermissionState;
    boolean spamWarningsEnabled;
    boolean logBlockedCalls;

    @Override
    protected void loadPreferences() {
        logBlockedCalls = dataManager().userPrefs().shouldLogBlockedCalls(false);
        afterCallEnabled = dataManager().userPrefs().isAfterCallEnabled();
        spamWarningsEnabled = dataManager().userPrefs().isSpamWarningsEnabled();
        // This single RECEIVE_SMS check decides both whether warnings may stay on and whether the
        // toggle asks for permission.
        smsPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        // When the permission is not granted, a saved on-value is forced off in prefs and in the
        // cache, so the box does not show warnings on.
        if (smsPermissionState != PackageManager.PERMISSION_GRANTED && spamWarningsEnabled) {
            dataManager().userPrefs().setSpamWarningsEnabled(false);
            spamWarningsEnabled = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs reload on every resume, not just on first creation.
        reload();
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        // Binding must come before every widget access below; until then, all @BindView fields are
        // null.
        ButterKnife.bind(this);
        setTitle(" " + dataManager().localizedString(R.string.app_settings));
        mAppSettingsHeader.setTypeface(uiManager().headerTypeface(this));
        mAppSettingsHeader.setAllCaps(true);
        mCallLogHeader.setTypeface(uiManager().headerTypeface(this));
        mCallLogHeader.setAllCaps(true);

        mAfterTheCallCheckedTextView.setTypeface(uiManager().textTypeface(this));
        mAfterTheCallCheckedTextView.setText(AppUtil.formatTitleAndSubtext(getString(R.string.after_the_call) + "\n" + getString(R.string.after_call_subtext)));

        mAfterTheCallCheckedTextView.setOnClickListener(new NoCallerIDSettingsActivity$1(this));

        mSpamMsgWarningsCheckedTextView.setTypeface(uiManager().textTypeface(this));
        mSpamMsgWarningsCheckedTextView.setText(AppUtil.formatTitleAndSubtext(getString(R.string.dangerous_message_warnings) + "\n" + getString(R.string.dangerous_text_subtext)));
        mSpamMsgWarningsCheckedTextView.setOnClickListener(new NoCallerIDSettingsActivity$2(this));


        mButtonHeader.setTypeface(uiManager().textTypeface(this));
        mButtonText.setTypeface(uiManager().headerTypeface(this));
        mButtonText.setAllCaps(true);
        // The listener is attached only while the drop-down has no items, which is before
        // setupHistoryDuration first fills it.
        if (mHistoryDuration.getDropDownItems() == null) {
            mHistoryDuration.setOnIcsDropDownItemSelectedListener(new NoCallerIDSettingsActivity$3(this));
        }

        mLogBlockedCallsSettingText.setText(AppUtil.formatTitleAndSubtext(getString(R.string.include_blocked_calls) + "\n" + getString(R.string.show_blocked_calls)));
        mLogBlockedCallsSettingLayout.setOnClickListener(new NoCallerIDSettingsActivity$4(this));

        mLogBlockedCallCheckBox.setOnCheckedChangeListener(new NoCallerIDSettingsActivity$5(this));

        mDeleteAllHistory.setOnClickListener(new NoCallerIDSettingsActivity$6(this));

        mDisableAllServicesText.setTypeface(uiManager().headerTypeface(this));
        mDisableAllServicesText.setAllCaps(true);
        mDisableAllServicesText.setOnClickListener(new NoCallerIDSettingsActivity$7(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_settings;
    }

    @Override
    public void onPrefsLoaded(LoadableItemListener.LoadableItemEvent<UserPrefs> event) {
        refreshUi();
    }

    // Lets the separate click listener classes reach the private setter.
    static void setSpamWarnings(NoCallerIDSettingsActivity activity, boolean allow) {
        activity.applySpamWarnings(allow);
    }

    /**
     * The one place that updates the warnings cache, the checkbox and stored prefs together.
     */
    private void applySpamWarnings(boolean allow) {
        spamWarningsEnabled = allow;
        mSpamMsgWarningsCheckedTextView.setChecked(spamWarningsEnabled);
        dataManager().userPrefs().setSpamWarningsEnabled(spamWarningsEnabled);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result, as when the request is interrupted, stores -1 and turns
                // warnings off.
                smsPermissionState = (grantResults.length > 0) ? grantResults[0] : -1;
                // Only grantResults[0], the READ_SMS entry, decides whether warnings are turned
                // on.
                applySpamWarnings((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
            }
        }
    }

    @Override
    protected void refreshUi() {
        if (afterCallEnabled != mAfterTheCallCheckedTextView.isChecked()) {
            mAfterTheCallCheckedTextView.setChecked(afterCallEnabled);
        }
        if (spamWarningsEnabled != mSpamMsgWarningsCheckedTextView.isChecked()) {
            mSpamMsgWarningsCheckedTextView.setChecked(spamWarningsEnabled);
        }
        // Setting the box here fires its change listener, which saves the same value back to
        // prefs.
        if (logBlockedCalls != mLogBlockedCallCheckBox.isChecked()) {
            mLogBlockedCallCheckBox.setChecked(logBlockedCalls);
        }
        setupHistoryDuration();
    }

    /**
     * Rebuilds the drop-down from resources on each refresh and selects the entry whose day count
     * equals the stored maximum age.
     */
    private void setupHistoryDuration() {
        String[] items = getResources().getStringArray(R.array.cid_log_max_ages);
        mHistoryDuration.setHeader(resourceText(R.string.call_text_history));
        mHistoryDuration.setDropDownItems(items);
        // Falls back to index 1, the 90-day option, when the stored age matches none of the four
        // values. For example, 60 selects 90 days, while 365 selects index 3.
        int activeItem = 1;
        for (int i = 0; i < historyDurationDays.length; i++) {
            if (historyDurationDays[i] == dataManager().userPrefs().getLogMaxAgeDays()) {
                activeItem = i;
                break;
            }
        }
        mHistoryDuration.setActiveItem(activeItem);
    }

}
