/*
 * Hosts the contact detail screen for one call-log entry. createIntent packs the entry into the
 * launch intent, and onCreate injects dependencies, checks the extra and puts a
 * ContactDetailFragment built from it into the detail container. On each onResume the error-dialog
 * helper subscribes to detailLoader, so error events show a dialog tied to the activity's
 * lifecycle events. Each resulting subscription is added to the base class's disposables.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.webascender.callerid.R;

import events.ErrorEvent;
import io.reactivex.rxjava3.disposables.Disposable;
import app.logging.Logger2;

public class ContactDetailActivity extends BaseActivity implements ErrorAlertDialog.Listener {

    RxEventBus detailLoader;

    ErrorHandlingHelper errorDialogHelper;

    /**
     * The extra key here must match the key onCreate checks and reads, or the activity throws as
     * it starts.
     */
    public static Intent createIntent(Context context, CallLogItem callLogItem) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("CALL_LOG_SELECTED_ITEM_KEY", callLogItem);
        return intent;
    }

    /**
     * replace swaps out any fragment already in the container, so only one detail fragment is
     * shown at a time.
     */
    private void showDetailFragment(CallLogItem callLogItem) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.detail_container, ContactDetailFragment.newInstance(callLogItem));
        fragmentManager.commit();
    }

    public void subscribeToDetails() {
        // Throws IllegalStateException when detailLoader was never set, before the helper is
        // handed a null bus.
        Preconditions.checkState(detailLoader != null);
        Disposable disposable = errorDialogHelper.showErrorDialog(detailLoader, lifecycleEvents(), getSupportFragmentManager(), getLocalClassName(), ErrorEvent.class);
        getDisposables().add(disposable);
    }

    @Override
    public void onErrorConfirmed(ApiErrorType details) {
        Logger2.log("Error dialog has been acknowledged Error Code %d", details.getErrorCodeCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        // Injection runs before the layout is set and before onResume calls subscribeToDetails,
        // which uses the injected helper.
        getComponent().injectContactDetailActivity(this);
        setContentView(R.layout.contact_detail_view_activity);

        // The check is on the key only: the activity refuses to start without it.
        if (!getIntent().hasExtra("CALL_LOG_SELECTED_ITEM_KEY")) {
            throw new IllegalArgumentException("Intent must contain CallLogItem");
        }

        showDetailFragment(getIntent().getParcelableExtra("CALL_LOG_SELECTED_ITEM_KEY"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        subscribeToDetails();
    }
}
