/*
 * Settings screen for the call log, with three controls: a checkbox row that decides whether
 * blocked calls are logged, a drop-down that sets how many days of history to keep, and a button
 * that deletes all log entries after confirmation. loadPreferences copies the stored blocked-calls
 * flag into showBlockedCalls. setupViews binds the views and installs listeners that write each
 * change to UserPrefs and track an analytics event. refreshViews pushes showBlockedCalls and the
 * stored maximum age back into the widgets, and it also runs when the prefs-loaded event arrives.
 */
package com.galvanor.cid.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.galvanor.scid.util.AppUtil;

public class CallLogSettingsActivity extends CidFragmentActivity implements LoadableItemListener<UserPrefs> {

    /**
     * In-memory copy of the log-blocked-calls preference. loadPreferences reads it and the
     * checkbox listener updates it, and refreshViews restores the checkbox to this value.
     */
    boolean showBlockedCalls;
    /**
     * Retention periods in days. Drop-down position i stands for historyDurations[i], so the
     * cid_log_max_ages string array must list its labels in this same order, with at most four
     * entries.
     */
    final int[] historyDurations = new int[]{30, 90, 180, 365};

    @BindView(R.id.btnHeader)
    TextView mButtonHeader;

    @BindView(R.id.btnText)
    TextView mTextHeader;

    @BindView(R.id.history_drop_down_options)
    IcsDropDown mHistoryDuration;

    @BindView(R.id.block_setting_log_blocked_calls)
    CheckBox mLogBlockedCallCheckBox;

    @BindView(R.id.log_blocked_calls_setting_layout)
    RelativeLayout mLogBlockedCallsSettingLayout;

    @BindView(R.id.log_blocked_calls_text)
    TextView mLogBlockedCallsSettingText;

    @BindView(R.id.block_setting_clear_all_history)
    TextView mDeleteAllHistory;

    @Override
    protected void loadPreferences() {
        showBlockedCalls = getDataManager().getUserPrefs().isLogBlockedCalls(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ButterKnife.bind(this);

        //setup title
        setTitle(" " + getDataManager().getString(R.string.call_log_settings_title));

        mLogBlockedCallsSettingText.setText(
                AppUtil.formatSettingText(getString(R.string.include_blocked_calls) + "\n" +
                        getString(R.string.show_blocked_calls)));

        mLogBlockedCallsSettingLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles from the stored flag rather than from the checkbox. setChecked
                        // then fires the change listener below, which does the saving, so tapping
                        // the row and tapping the checkbox share one code path.
                        boolean check = !showBlockedCalls;
                        mLogBlockedCallCheckBox.setChecked(check);
                    }
                }
        );

        mLogBlockedCallCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean t) {
                        showBlockedCalls = t;
                        getDataManager().getUserPrefs().setLogBlockedCalls(showBlockedCalls);
                        getAnalytics().trackEvent(showBlockedCalls ? "calllog_showblocked_true"
                                : "calllog_showblocked_false");
                    }
                }
        );

        mButtonHeader.setTypeface(getUiManager().getPrimaryTypeface(this));
        mTextHeader.setTypeface(getUiManager().getSecondaryTypeface(this));
        mTextHeader.setAllCaps(true);

        // Items are only set later, by populateHistoryDuration, so this guard skips registering
        // the listener again once items have been populated.
        if (mHistoryDuration.getDropDownItems() == null) {
            mHistoryDuration.setOnIcsDropDownItemSelectedListener(new IcsDropDown.OnIcsDropDownItemSelectedListener() {
                @Override
                public void onItemSelected(int itemIdx) {
                    // The preference is written only on a real change, but picking the period
                    // already stored still records the analytics event below.
                    if (historyDurations[itemIdx] != getDataManager().getUserPrefs().getLogMaxAge()) {
                        UserPrefs.Commands.setLogMaxAge(historyDurations[itemIdx]);
                    }

                    // 90 days has no branch of its own and takes this default; for example,
                    // itemIdx 2 maps to 180 and sends calllog_history_6months.
                    String analyticsEvent = "calllog_history_3months";
                    if (historyDurations[itemIdx] == 30)
                        analyticsEvent = "calllog_history_lastmonth";
                    else if (historyDurations[itemIdx] == 180)
                        analyticsEvent = "calllog_history_6months";
                    else if (historyDurations[itemIdx] == 365)
                        analyticsEvent = "calllog_history_12months";
                    getAnalytics().trackEvent(analyticsEvent);
                }
            });
        }

        //Delete Call History
        mDeleteAllHistory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                CallLogSettingsActivity.this);
                        builder.setTitle(R.string.delete);
                        builder.setMessage(R.string.delete_logs_confirmation);
                        // A null listener makes Cancel just close the dialog; only the OK button
                        // tracks the event and deletes every log item.
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        getApp().getAnalytics().trackEvent("calllog_history_clear_confirmed");
                                        LogItem.Commands.deleteAll();
                                    }
                                }
                        );
                        builder.show();
                    }
                }
        );
    }

    @Override
    protected void refreshViews() {
        // When the two differ, setChecked invokes the change listener, which writes the same value
        // back to UserPrefs and tracks an analytics event.
        if (showBlockedCalls != mLogBlockedCallCheckBox.isChecked()) {
            mLogBlockedCallCheckBox.setChecked(showBlockedCalls);
        }

        populateHistoryDuration();
    }

    private void populateHistoryDuration() {
        // The header and labels are reset on every refresh, before the active item is chosen.
        String[] options = getResources().getStringArray(R.array.cid_log_max_ages);
        mHistoryDuration.setHeader(getStringResource(R.string.call_text_history));
        mHistoryDuration.setDropDownItems(options);

        // Falls back to the second entry when the stored age matches none of the options
        int activeItem = 1;
        // Example: a stored age of 365 selects index 3, while a stored age of 60 matches nothing
        // and keeps index 1, the 90-day entry.
        for (int i = 0; i < historyDurations.length; i++) {
            if (historyDurations[i] == getDataManager().getUserPrefs().getLogMaxAge()) {
                activeItem = i;
                break;
            }
        }
        mHistoryDuration.setActiveItem(activeItem);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.call_log_settings_screen;
    }

    @Override
    public void onPrefsLoaded(LoadableItemListener.LoadableItemEvent<UserPrefs> itemEvent) {
        // Refreshes from the current showBlockedCalls field; the stored maximum age is read again
        // inside populateHistoryDuration.
        refreshViews();
    }
}
