package com.quavidex.stingray.ui.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.sdk.api.errors.ErrorCategory;

import com.google.common.base.Preconditions;
import com.quavidex.stingray.exception.HiyaErrorInfo;
import com.quavidex.marlin.exception.HiyaGenericException;
import com.quavidex.stingray.model.state.ScreenStateEvent;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.error.ErrorAware;
import com.quavidex.stingray.ui.common.error.ErrorBinder;
import com.quavidex.stingray.ui.SettingsType;
import com.quavidex.stingray.util.SettingsProvider;
import com.webascender.callerid.R;

/**
 * Hosts one settings screen chosen by the "TYPE_OF_SETTINGS" intent extra. Only SettingsType.DEV
 * is handled.
 */
public class SettingsActivity extends BaseActivity implements ErrorAware.ErrorHandler {

    @BindView(R.id.detail_toolbar) Toolbar toolbar;
    SettingsProvider settingsProvider;
    ErrorBinder errorBinder;

    private SettingsType settingsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before setContentView and binding, so settingsProvider and errorBinder
        // are set before subscribe uses them.
        getActivityComponent().inject(this);

        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);

        // A missing extra leaves settingsType null. setupToolbar then throws NullPointerException
        // when it calls getTitleRsc.
        settingsType = (SettingsType) getIntent().getSerializableExtra("TYPE_OF_SETTINGS");

        setupToolbar(toolbar, settingsType);

        showSettingsFragment(settingsType);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so each resume creates a new error binding. The returned
        // disposable is handed to getDisposables().
        subscribe();
    }

    public void subscribe() {
        Preconditions.checkState(settingsProvider != null);
        io.reactivex.rxjava3.disposables.Disposable disposable = errorBinder.bindErrors(settingsProvider, getErrorDisplayHost(), getSupportFragmentManager(), getLocalClassName(), ScreenStateEvent.class);
        getDisposables().add(disposable);
    }

    private void showSettingsFragment(SettingsType settingsType) {
        // Any type other than DEV throws, so the activity cannot open for it.
        switch (settingsType) {
            case DEV:
                DevSettingsFragment devSettingsFragment = DevSettingsFragment.newInstance();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.settings_fragment_container, devSettingsFragment);
                fragmentTransaction.commit();
                break;
            default:
                throw new UnsupportedOperationException("Unsupported nav type - " + settingsType.toString());
        }
    }

    private void setupToolbar(Toolbar toolbar, SettingsType settingsType) {
        toolbar.setTitle(settingsType.getTitleRsc());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationContentDescription(R.string.toolbar_back_description);
        // The back arrow finishes the activity outright, without popping fragments first as
        // onBackPressed does.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // Pop a fragment off the back stack if there is one, otherwise let the activity handle back
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onError(HiyaErrorInfo errorInfo) {
        // The error code is boxed as an Integer to fill the %s in the message.
        timber.log.Timber.e(new HiyaGenericException(ErrorCategory.UNDEFINED,
                "Something went wrong in SettingsActivity", errorInfo), "Something went wrong in SettingsActivity: %s",
                Integer.valueOf(errorInfo.getErrorCodeCode()));
    }
}
