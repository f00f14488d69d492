/*
 * Shows the post-call screen by putting a PostCallFragment, built from three intent extras, into
 * its container. The activity closes itself when a dismiss broadcast arrives, and while resumed it
 * shows error dialogs for ErrorEvent items on the event bus. Taps released outside the container
 * and back presses are reported to the navigator set through setNavigator.
 */
package com.quavidex.stingray.ui.postcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.marlin.exception.HiyaGenericException;
import com.quavidex.stingray.manager.CallStateManager;
import com.quavidex.stingray.model.CallLogItem;
import events.ErrorEvent;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.ScreenEventListener;
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.disposables.Disposable;

public class PostCallActivity extends BaseActivity implements ErrorAlertDialog.Listener {
    @Inject
    CallStateManager callStateManager;
    @BindView(R.id.container) ViewGroup postCallViewContainer;
    @Inject
    RxEventBus dataSource;
    @Inject
    ErrorHandlingHelper errorHandler;

    private ScreenEventListener navigator;

    /**
     * Finishes the activity on any broadcast it receives. It is registered only for the dismiss
     * action.
     */
    private final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * This must be set before a back press or an outside tap, since both dereference navigator.
     */
    public void setNavigator(ScreenEventListener navigator) {
        this.navigator = navigator;
    }

    public static Intent createIntent(Context context, CallLogItem callLogItem, CallLogDisplayType displayType, PostCallType postCallType) {
        Intent intent = new Intent(context, PostCallActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the activity is started from a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("post_call_call_log_item", callLogItem);
        intent.putExtra("post_call_display_type", displayType);
        intent.putExtra("post_call_type", postCallType);
        return intent;
    }

    public static Intent createDismissIntent() {
        // This action must match the IntentFilter registered in onCreate, or the dismiss broadcast
        // is never received.
        return new Intent("com.quavidex.stingray.DISMISS_POSTCALL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().injectPostCallActivity(this);
        setContentView(R.layout.activity_post_call);
        ButterKnife.bind(this);

        // Registration happens before the extras check, so onDestroy's unregister still has a
        // matching registration even when the activity finishes at once.
        registerReceiver(dismissReceiver, new IntentFilter("com.quavidex.stingray.DISMISS_POSTCALL"));

        Intent extra = getIntent();

        // All three extras are required. If any is missing, the activity logs an error and
        // finishes without adding a fragment.
        if (!extra.hasExtra("post_call_call_log_item")
                || !extra.hasExtra("post_call_display_type")
                || !extra.hasExtra("post_call_type")) {
            timber.log.Timber.e(new IllegalArgumentException("Can't create post call activity"),
                    "Intent should have call log item and post call type");
            finish();
        } else {
            showPostCallView(
                    getIntent().getParcelableExtra("post_call_call_log_item"),
                    (CallLogDisplayType) getIntent().getSerializableExtra("post_call_display_type"),
                    (PostCallType) getIntent().getSerializableExtra("post_call_type")
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again on each resume, and the disposable is added to getDisposables().
        subscribeToCallLog();
    }

    public void subscribeToCallLog() {
        // Throws IllegalStateException if injection did not fill dataSource.
        Preconditions.checkState(dataSource != null);
        // The bus, lifecycle stream, fragment manager and class name go to errorHandler, which
        // returns the subscription that shows dialogs for ErrorEvent items.
        Disposable disposable = errorHandler.showErrorDialog(dataSource, lifecycleEvents(), getSupportFragmentManager(),
                getLocalClassName(), ErrorEvent.class);
        getDisposables().add(disposable);
    }

    private void showPostCallView(CallLogItem callLogItem, CallLogDisplayType displayType, PostCallType postCallType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // replace, rather than add, leaves one post-call fragment in the container even when
        // onCreate runs again.
        ft.replace(R.id.container, PostCallFragment.newInstance(callLogItem, displayType, postCallType));
        ft.commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap released outside of the post call container
        if (event.getAction() == MotionEvent.ACTION_UP
                && !ViewUtils.isPointInsideView(postCallViewContainer, (int) event.getRawX(), (int) event.getRawY())) {
            // The tap is consumed after the navigator is told, so default touch handling is
            // skipped.
            navigator.onOutsideTouch();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The call type is reset to 0 after the default back handling and before the navigator is
        // told.
        callStateManager.setCallType(0);
        navigator.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dismissReceiver);
    }

    @Override
    public void onErrorConfirmed(ApiErrorType apiErrorType) {
        // Only logs the error code. The activity stays open.
        timber.log.Timber.e(new HiyaGenericException(), "Something went wrong in PostCallActivity: %s", apiErrorType.getErrorCodeCode());
    }
}
