/*
 * Wires the seven view fields of CallLogSettingsActivity to their layout views and clears them
 * again. bind looks up each id in source, casts the view to the field's declared type and assigns
 * it. It then returns an InnerUnbinder that holds the target. unbind sets those same fields to
 * null and drops the target, so each unbinder can be used only once.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;

public class CallLogSettingsActivity$$ViewBinder<T extends CallLogSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CallLogSettingsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls finds the view with the given id in source and casts it to the type of
    // the matching target field; the quoted string describes which field is being bound.
    view = finder.findRequiredView(source, R.id.history_drop_down_options, "field 'mHistoryDuration'");
    target.mHistoryDuration = finder.castView(view, R.id.history_drop_down_options, "field 'mHistoryDuration'");
    view = finder.findRequiredView(source, R.id.block_setting_log_blocked_calls, "field 'mLogBlockedCallCheckBox'");
    target.mLogBlockedCallCheckBox = finder.castView(view, R.id.block_setting_log_blocked_calls, "field 'mLogBlockedCallCheckBox'");
    view = finder.findRequiredView(source, R.id.log_blocked_calls_text, "field 'mLogBlockedCallsSettingText'");
    target.mLogBlockedCallsSettingText = finder.castView(view, R.id.log_blocked_calls_text, "field 'mLogBlockedCallsSettingText'");
    view = finder.findRequiredView(source, R.id.log_blocked_calls_setting_layout, "field 'mLogBlockedCallsSettingLayout'");
    target.mLogBlockedCallsSettingLayout = finder.castView(view, R.id.log_blocked_calls_setting_layout, "field 'mLogBlockedCallsSettingLayout'");
    view = finder.findRequiredView(source, R.id.btnHeader, "field 'mButtonHeader'");
    target.mButtonHeader = finder.castView(view, R.id.btnHeader, "field 'mButtonHeader'");
    view = finder.findRequiredView(source, R.id.btnText, "field 'mTextHeader'");
    target.mTextHeader = finder.castView(view, R.id.btnText, "field 'mTextHeader'");
    view = finder.findRequiredView(source, R.id.block_setting_clear_all_history, "field 'mDeleteAllHistory'");
    target.mDeleteAllHistory = finder.castView(view, R.id.block_setting_clear_all_history, "field 'mDeleteAllHistory'");
    return unbinder;
  }

  /**
   * Kept protected and separate so that a subclass can return its own InnerUnbinder subtype.
   */
  protected CallLogSettingsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CallLogSettingsActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.galvanor.cid.ui.settings.CallLogSettingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mHistoryDuration = null;
        target.mLogBlockedCallCheckBox = null;
        target.mLogBlockedCallsSettingText = null;
        target.mLogBlockedCallsSettingLayout = null;
        target.mButtonHeader = null;
        target.mTextHeader = null;
        target.mDeleteAllHistory = null;
        // Dropping the reference releases the activity and arms the null check above for any later
        // call.
        this.target = null;
    }
  }
}
