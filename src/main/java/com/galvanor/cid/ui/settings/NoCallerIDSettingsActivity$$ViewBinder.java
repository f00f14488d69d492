/*
 * Looks up each widget that NoCallerIDSettingsActivity declares with @BindView, writes it into the
 * matching field, and returns an unbinder that clears those same fields. bind receives a Finder
 * that searches the given source for a view id. Every lookup is required, so a missing id or a
 * view of the wrong class stops binding with an error that names the field. The field list here
 * and the nulling list in the unbinder must stay in step whenever a bound field is added or
 * removed.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.common.IcsDropDown;

public class NoCallerIDSettingsActivity$$ViewBinder<T extends NoCallerIDSettingsActivity> implements ViewBinder<T> {
    public NoCallerIDSettingsActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and holds the same target, so its nulling list
        // covers the twelve fields assigned below.
        NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each line finds the view by id, casts it to the field's declared type, and passes the
        // field description that the error text uses when the lookup or cast fails.
        target.mAfterTheCallCheckedTextView = (CheckedTextView)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_missed_calls_checkbox, "field \'mAfterTheCallCheckedTextView\'"), R.id.app_settings_missed_calls_checkbox, "field \'mAfterTheCallCheckedTextView\'");
        target.mSpamMsgWarningsCheckedTextView = (CheckedTextView)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_spam_warnings_checkbox, "field \'mSpamMsgWarningsCheckedTextView\'"), R.id.app_settings_spam_warnings_checkbox, "field \'mSpamMsgWarningsCheckedTextView\'");
        target.mHistoryDuration = (IcsDropDown)finder.castView((View)finder.findRequiredView(source, R.id.history_drop_options, "field \'mHistoryDuration\'"), R.id.history_drop_options, "field \'mHistoryDuration\'");
        target.mLogBlockedCallCheckBox = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_block_setting_log_blocked_calls, "field \'mLogBlockedCallCheckBox\'"), R.id.app_settings_block_setting_log_blocked_calls, "field \'mLogBlockedCallCheckBox\'");
        target.mLogBlockedCallsSettingText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_log_blocked_calls_text, "field \'mLogBlockedCallsSettingText\'"), R.id.app_settings_log_blocked_calls_text, "field \'mLogBlockedCallsSettingText\'");
        target.mDisableAllServicesText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.disable_all_services_text, "field \'mDisableAllServicesText\'"), R.id.disable_all_services_text, "field \'mDisableAllServicesText\'");
        target.mAppSettingsHeader = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_header, "field \'mAppSettingsHeader\'"), R.id.app_settings_header, "field \'mAppSettingsHeader\'");
        target.mCallLogHeader = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.call_log_header, "field \'mCallLogHeader\'"), R.id.call_log_header, "field \'mCallLogHeader\'");
        target.mLogBlockedCallsSettingLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_log_blocked_calls_setting_layout, "field \'mLogBlockedCallsSettingLayout\'"), R.id.app_settings_log_blocked_calls_setting_layout, "field \'mLogBlockedCallsSettingLayout\'");
        target.mButtonHeader = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.btnHeader, "field \'mButtonHeader\'"), R.id.btnHeader, "field \'mButtonHeader\'");
        target.mButtonText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.btnText, "field \'mButtonText\'"), R.id.btnText, "field \'mButtonText\'");
        target.mDeleteAllHistory = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_block_setting_clear_all_history, "field \'mDeleteAllHistory\'"), R.id.app_settings_block_setting_clear_all_history, "field \'mDeleteAllHistory\'");
        // Callers keep this object to call unbind once the views are no longer needed.
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own unbinder for a subclass of the
     * activity.
     */
    protected NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
