/*
 * Shows the settings screen chosen by a serializable intent extra. onCreate injects dependencies,
 * inflates the layout, binds the toolbar, titles it from that item, and places the matching
 * fragment in the container. Each onResume subscribes an error-dialog handler to the event bus and
 * adds it to the activity's disposables. Back presses pop fragment back-stack entries before
 * leaving, and a confirmed error is logged with its code.
 */
package com.quavidex.stingray.ui.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.api.data.LibApiConstants;

import com.google.common.base.Preconditions;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.marlin.exception.HiyaGenericException;
import events.ErrorEvent;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.ui.NavItem;
import com.quavidex.stingray.util.RxEventBus;
import com.webascender.callerid.R;

/**
 * Hosts one settings screen chosen by the "TYPE_OF_SETTINGS" intent extra. Only NavItem.DEV
 * is handled.
 */
public class SettingsActivity extends BaseActivity implements ErrorAlertDialog.Listener {

    @BindView(R.id.detail_toolbar) Toolbar toolbar;
    /**
     * These two are not bound views; they must be filled by the injection in onCreate, and
     * subscribe checks settingsProvider.
     */
    RxEventBus settingsProvider;
    ErrorHandlingHelper errorBinder;

    private NavItem settingsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onResume reaches subscribe, whose state check requires settingsProvider
        // to be set.
        getComponent().inject(this);

        setContentView(R.layout.settings_activity);
        // Binding has to follow setContentView so that R.id.detail_toolbar exists; otherwise
        // toolbar would not be found in setupToolbar.
        ButterKnife.bind(this);

        // The extra is required: without it settingsType is null and the toolbar setup that
        // follows fails.
        settingsType = (NavItem) getIntent().getSerializableExtra("TYPE_OF_SETTINGS");

        setupToolbar(toolbar, settingsType);

        // Runs on every create, and replace swaps out whatever fragment the container already
        // holds.
        showSettingsFragment(settingsType);
    }

    @Override
    protected void onResume() {
        super.onResume();

        subscribe();
    }

    public void subscribe() {
        Preconditions.checkState(settingsProvider != null);
        // The helper gets the bus, the lifecycle event stream, the fragment manager and the class
        // name so it can show an error dialog for ErrorEvent. Its Disposable joins the activity's
        // disposables.
        io.reactivex.rxjava3.disposables.Disposable disposable = errorBinder.showErrorDialog(settingsProvider, lifecycleEvents(), getSupportFragmentManager(), getLocalClassName(), ErrorEvent.class);
        getDisposables().add(disposable);
    }

    private void showSettingsFragment(NavItem settingsType) {
        switch (settingsType) {
            case DEV:
                DevSettingsFragment devSettingsFragment = DevSettingsFragment.newInstance();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.settings_fragment_container, devSettingsFragment);
                fragmentTransaction.commit();
                break;
            default:
                // Any NavItem other than DEV throws here, which aborts onCreate.
                throw new UnsupportedOperationException("Unsupported nav type - " + settingsType.toString());
        }
    }

    private void setupToolbar(Toolbar toolbar, NavItem settingsType) {
        toolbar.setTitle(settingsType.getTitleRsc());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationContentDescription(R.string.toolbar_back_description);
        // The navigation icon finishes the activity directly and skips the back-stack popping in
        // onBackPressed.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // Pop a fragment off the back stack if there is one, otherwise let the activity handle back
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            // showSettingsFragment never adds its transaction to the back stack, so entries exist
            // only if other code pushes them.
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onErrorConfirmed(ApiErrorType errorInfo) {
        // Only logs: errorInfo is wrapped in a HiyaGenericException for Timber, and its numeric
        // code is formatted into the message.
        timber.log.Timber.e(new HiyaGenericException(LibApiConstants.GENERIC_ACTIONS.UNDEFINED,
                "Something went wrong in SettingsActivity", errorInfo), "Something went wrong in SettingsActivity: %s",
                Integer.valueOf(errorInfo.getErrorCodeCode()));
    }
}
