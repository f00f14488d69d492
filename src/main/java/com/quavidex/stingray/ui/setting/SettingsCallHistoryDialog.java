/*
 * Shows a confirm dialog for deleting call history. Tapping delete records the current time in
 * PrefSettings and clears the caller grid. Once that completes, the dialog closes, posts a full
 * call log refresh on the event bus and shows a toast. Cancel only closes the dialog. Dependencies
 * are set in onCreate and views in onCreateView, so both are ready before either button can be
 * tapped.
 */
package com.quavidex.stingray.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;
import com.quavidex.stingray.util.RxEventBus;
import com.webascender.callerid.R;

import app.viewmodel.AppSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class SettingsCallHistoryDialog extends BaseDialogFragment {
    /**
     * Holds the subscription started by each delete tap.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    RxEventBus eventBus;
    ErrorHandlingHelper errorHandler;
    CallerGridManager callLogManager;
    PrefSettings clearHistoryTracker;
    CallLogManager2 accountManager;
    @BindView(R.id.delete_history_button)
    Button deleteButton;
    @BindView(R.id.cancel_button)
    Button cancelButton;

    private void onDeleteClicked(View v) {
        // The time is recorded before the clear starts, so it is saved even when the clear fails
        // or exceeds the 3000 ms timeout.
        clearHistoryTracker.setLastSyncTime(System.currentTimeMillis());
        // deleteCallHistory, run on completion, does the dismiss, refresh and toast, which is why
        // onDeleteCompleted, the subscriber, can stay empty. The chain is handed to disposables
        // rather than dropped.
        disposables.add(
                this.callLogManager.clearCallerGrid().timeout(3000L, TimeUnit.MILLISECONDS).compose(AppSchedulers.completableTransformer()).doOnComplete(this::deleteCallHistory).subscribe(SettingsCallHistoryDialog::onDeleteCompleted, timber.log.Timber::e)
        );
    }

    // Intentionally empty: the work after deletion is done in deleteCallHistory.
    private static void onDeleteCompleted() throws Throwable {
    }

    /**
     * Reached only through doOnComplete, so a timeout or error goes to Timber.e instead and skips
     * the dismiss, refresh and toast, leaving the dialog open.
     */
    private void deleteCallHistory() throws Throwable {
        // dismissAllowingStateLoss does not throw if the activity state was already saved while
        // the clear was running.
        dismissAllowingStateLoss();
        this.eventBus.post(new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH));
        Toast.makeText(getContext(), getString(R.string.call_log_delete_toast), Toast.LENGTH_SHORT).show();
    }


    public static SettingsCallHistoryDialog showDialog(BaseActivity activity) {
        SettingsCallHistoryDialog settingsDialog = new SettingsCallHistoryDialog();
        settingsDialog.show(activity.getSupportFragmentManager(), "settings_call_history_dialog_tag");
        return settingsDialog;
    }

    private void onCancelClicked(View v) {
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView sets the click listeners, so the managers and
        // bus are set before a tap can use them.
        getComponent().injectSettingsCallHistoryDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_call_history_dialog, container, false);
        // Binding must come before the two listener calls below, since it is what sets
        // deleteButton and cancelButton.
        ButterKnife.bind(this, view);
        deleteButton.setOnClickListener(this::onDeleteClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        return view;
    }
}
