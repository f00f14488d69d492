/*
 * Asks the user to confirm turning the service off. Tapping the changed-mind text just closes the
 * screen. Tapping the disable text stores the service as disabled in app preferences and then
 * passes this activity to the UI manager to handle the disabled state. Preference load events
 * redraw the views through the base class's refreshViews.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.settings.UserPrefs;

public class DisableServiceConfirmationActivity extends CidFragmentActivity implements LoadableItemListener<UserPrefs> {

    @BindView(R.id.disabled_features)
    TextView mDisabledFeaturesText;

    @BindView(R.id.changed_mind)
    TextView mChangedMindText;

    @BindView(R.id.confirm_disable)
    TextView mDisableText;


    @Override
    protected void initViews() {
        super.initViews();
        // Binding comes after super.initViews and before the fields are styled, since the fields
        // stay null until bound.
        ButterKnife.bind(this);
        setTitle(scid().getResourceString(R.string.disable_confirmation_title));

        mDisabledFeaturesText.setTypeface(fonts().bodyTypeface(this));
        mChangedMindText.setTypeface(fonts().headerTypeface(this));
        mChangedMindText.setAllCaps(true);
        mChangedMindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDisableText.setTypeface(fonts().headerTypeface(this));
        mDisableText.setAllCaps(true);
        mDisableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written first, so it is already false by the time
                // handleServiceDisabled is called.
                ScidApp.getInstance().appPrefs().setServiceEnabled(false);
                ScidApp.getInstance().uiManager().handleServiceDisabled(DisableServiceConfirmationActivity.this);
            }
        });
    }

    @Override
    public void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent<UserPrefs> userPrefsLoadableItemEvent) {
        refreshViews();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.disable_app_confirmation;
    }

}
