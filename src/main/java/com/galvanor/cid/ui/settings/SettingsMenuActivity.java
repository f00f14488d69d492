/*
 * Top-level settings menu whose rows each open a sub-screen through the UI manager after logging
 * an event. Which rows appear depends on whether caller ID is enabled, which is checked when the
 * views are set up.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.FeaturesConfigManager;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.settings.UserPrefs;

public class SettingsMenuActivity extends CidFragmentActivity implements LoadableItemListener<UserPrefs> {
    @BindView(R.id.call_protection_settings_layout)
    RelativeLayout mCallProtectionSettingsLayout;
    @BindView(R.id.caller_id_settings_layout)
    RelativeLayout mCallerIDSettingsLayout;
    @BindView(R.id.call_log_layout)
    RelativeLayout mCallLogSettingsLayout;
    @BindView(R.id.app_settings_layout)
    RelativeLayout mAppSettingsLayout;
    @BindView(R.id.about_hiya_layout)
    RelativeLayout mAboutSettingsLayout;

    @Override
    public void onPrefsLoaded(LoadableItemListener.LoadableItemEvent<UserPrefs> event) {
        refreshUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_screen;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Must run before any row field is used, because the fields are null until then.
        ButterKnife.bind(this);
        setTitle(" " + dataManager().localizedString(R.string.settings));

        mCallProtectionSettingsLayout.setOnClickListener(new SettingsMenuActivity$1(this));

        // With caller ID enabled, the caller ID and call log rows work and app settings is hidden;
        // otherwise those two rows are hidden and app settings takes their place. The choice is
        // made only here, so a feature change shows only after the views are set up again.
        if (FeaturesConfigManager.getInstance().isCallerIdEnabled(getApplicationContext())) {
            mCallerIDSettingsLayout.setOnClickListener(new SettingsMenuActivity$2(this));

            mCallLogSettingsLayout.setOnClickListener(new SettingsMenuActivity$3(this));
            mAppSettingsLayout.setVisibility(View.GONE);
        } else {
            mCallerIDSettingsLayout.setVisibility(View.GONE);
            mCallLogSettingsLayout.setVisibility(View.GONE);

            mAppSettingsLayout.setOnClickListener(new SettingsMenuActivity$4(this));
        }

        mAboutSettingsLayout.setOnClickListener(new SettingsMenuActivity$5(this));
    }
}
