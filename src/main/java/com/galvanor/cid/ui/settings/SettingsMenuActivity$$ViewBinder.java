/*
 * Fills the five settings-menu row fields of SettingsMenuActivity from views found in the given
 * source, then returns an unbinder that nulls the same fields. Every lookup is required and cast
 * to RelativeLayout, so a layout that lacks an id or uses another view class stops binding with an
 * error naming the field.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;

public class SettingsMenuActivity$$ViewBinder<T extends SettingsMenuActivity> implements ViewBinder<T> {
    public SettingsMenuActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so the returned unbinder targets the same activity these assignments fill.
        SettingsMenuActivity$$ViewBinder$InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.mCallProtectionSettingsLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.call_protection_settings_layout, "field \'mCallProtectionSettingsLayout\'"), R.id.call_protection_settings_layout, "field \'mCallProtectionSettingsLayout\'");
        target.mCallerIDSettingsLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.caller_id_settings_layout, "field \'mCallerIDSettingsLayout\'"), R.id.caller_id_settings_layout, "field \'mCallerIDSettingsLayout\'");
        target.mCallLogSettingsLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.call_log_layout, "field \'mCallLogSettingsLayout\'"), R.id.call_log_layout, "field \'mCallLogSettingsLayout\'");
        target.mAppSettingsLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_settings_layout, "field \'mAppSettingsLayout\'"), R.id.app_settings_layout, "field \'mAppSettingsLayout\'");
        target.mAboutSettingsLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.about_hiya_layout, "field \'mAboutSettingsLayout\'"), R.id.about_hiya_layout, "field \'mAboutSettingsLayout\'");
        return unbinder;
    }

    /**
     * Overridable factory for the unbinder, which keeps bind independent of the concrete unbinder
     * class.
     */
    protected SettingsMenuActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new SettingsMenuActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
