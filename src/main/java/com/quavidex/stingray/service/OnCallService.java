/*
 * Runs as a started service that follows the phone's call state across broadcasts and dispatches
 * each state change to one of three handlers. onStartCommand compares the new state and number
 * with lastState and lastNumber, calls the idle, ringing or off-hook handler only when one of them
 * changed, masks numbers through NumberMasker on some transitions, and then stores the new pair.
 * The first processed command also starts one call-log observer whose work is held in disposables
 * until onDestroy. An idle state schedules stopSelfCleanly two seconds later, and a ringing or
 * off-hook state cancels that pending stop.
 */
package com.quavidex.stingray.service;

import android.app.Notification;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.google.common.base.Strings;
import com.quavidex.stingray.di.Injector;
import com.quavidex.stingray.di.SchedulerTransformer;
import com.quavidex.stingray.di.component.ServiceComponent;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogObserver;
import com.quavidex.stingray.manager.CallLogStateManager;
import com.quavidex.stingray.manager.CallStateTracker;
import com.quavidex.stingray.manager.PerformanceAnalyticsManager;
import com.quavidex.stingray.model.CallerId;
import com.quavidex.stingray.service.handler.CallLogChangeHandler;
import com.quavidex.stingray.service.handler.IdleStateHandler;
import com.quavidex.stingray.service.handler.OffHookStateHandler;
import com.quavidex.stingray.service.handler.RingingStateHandler;
import com.quavidex.stingray.util.CallStateUtil;
import com.quavidex.stingray.util.CallerIdFactory;
import com.quavidex.stingray.util.PlatformUtil;
import com.quavidex.stingray.util.RegionUtil;
import com.webascender.callerid.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import sdk.phone.call.overlay.number.NumberMasker;

public class OnCallService extends Service {
    /**
     * Handlers for the idle, ringing and off-hook states, chosen in onStartCommand by the new
     * state.
     */
    IdleStateHandler outgoingHandler;
    RingingStateHandler incomingHandler;
    OffHookStateHandler offHookHandler;
    CallLogChangeHandler callLogHandler;
    CallLogObserver callLogObservable;
    CompositeDisposable disposables;
    AnalyticsTracker analytics;
    dagger.Lazy<String> numberSupplier;
    CallLogStateManager callLogState;
    CallStateTracker stateTracker;
    private ServiceComponent component;
    /**
     * Number from the previous processed command, used both to skip repeated broadcasts and to
     * fill in a missing number for off-hook and idle states.
     */
    private String lastNumber;
    /**
     * Starts as idle, so the first command is compared against an idle previous state.
     */
    private String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    /**
     * Created in scheduleStop on the thread running onStartCommand; null until the first stop is
     * scheduled, which cancelScheduledStop checks for.
     */
    private Handler handler;
    /**
     * Kept apart from disposables so observeCallLog can tell whether the call-log observer is
     * still live.
     */
    private Disposable logSubscription;
    // Same instance for posting and removing the delayed stop
    private final Runnable stopTask = this::stopSelfCleanly;

    /**
     * Requires a non-empty state and a non-null timer; the number may be null or empty and is
     * resolved later by resolveNumber.
     */
    public static Intent newIntent(Context context, String callServiceNumber, String state,
                                   PerformanceAnalyticsManager.OperationTimer timer) {
        com.google.common.base.Preconditions.checkArgument(!Strings.isNullOrEmpty(state));
        com.google.common.base.Preconditions.checkArgument(timer != null);
        Intent result = new Intent(context, OnCallService.class);
        result.putExtra("call_service_number", callServiceNumber);
        result.putExtra("state", state);
        result.putExtra("OPERATION_TIMER_KEY", timer);
        return result;
    }

    private void cancelScheduledStop() {
        if (handler != null) {
            handler.removeCallbacks(stopTask);
        }
    }

    /**
     * Any earlier pending stop is removed first, so only the latest idle state's two-second
     * countdown remains.
     */
    private void scheduleStop() {
        // Cancel an outstanding task
        cancelScheduledStop();
        // Schedule a new task
        handler = new Handler();
        // The stop runs 2000 ms later unless a ringing or off-hook command cancels it first.
        handler.postDelayed(stopTask, 2000);
    }

    /**
     * Does nothing before Oreo; from Oreo on it posts a notification on the "caller_id" channel so
     * the service can run in the foreground.
     */
    private void startForegroundNotice() {
        if (!PlatformUtil.isAtLeastOreo()) {
            return;
        }
        Notification notification;
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this, "caller_id");
        builder.setSmallIcon(R.drawable.ic_logo_notification_white);
        builder.setContentTitle(getString(R.string.notifications_callerid_active));
        builder.setAutoCancel(false);
        notification = builder.build();
        // Called from both onCreate and onStartCommand so that every start through
        // startForegroundService is followed by startForeground.
        startForeground(1, notification);
    }

    private void stopForegroundNotice() {
        if (PlatformUtil.isAtLeastOreo()) {
            // Passing true also removes the notification.
            stopForeground(true);
        }
    }

    private void stopSelfCleanly() {
        stopForegroundNotice();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The foreground notice goes up before injection so it is not delayed by building the
        // component.
        startForegroundNotice();
        initComponent();
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the call-log observer and any call-log handling still running.
        disposables.dispose();
        cancelScheduledStop();
    }

    @Override
    public int onStartCommand(Intent rawIntent, int flags, int startId) {
        if (rawIntent == null) {
            timber.log.Timber.d("Intent is null for OnCallService");
            // A null intent carries no state, so nothing is handled; START_NOT_STICKY keeps the
            // system from recreating the service on its own.
            return Service.START_NOT_STICKY;
        }
        startForegroundNotice();
        stateTracker.setActive(false);

        // TelephonyManager.EXTRA_STATE is the key "state", the same key newIntent writes.
        String state = rawIntent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Ringing while the previous state is off-hook means a second call arrives during one
        // already in progress.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                && TelephonyManager.EXTRA_STATE_OFFHOOK.equals(lastState)) {
            analytics.logEvent("three_way_call");
        }
        // The direction is worked out before lastState is overwritten, from the new state and the
        // previous one.
        CallStateUtil.CallDirection transition = CallStateUtil.getDirection(state, lastState);
        // The check is on the previous state: with lastState starting as idle, on Android P and
        // later the very first command only stores its state and returns, and the next command
        // proceeds normally.
        if (isIdleOnAndroidP(lastState)) {
            // On Android P and later a state that follows idle is only recorded
            lastState = state;
            return Service.START_NOT_STICKY;
        }
        // Starts the call-log observer on the first processed command; later calls return at once
        // while it is live.
        observeCallLog(getContentResolver());
        CallerId callerId = resolveNumber(rawIntent.getStringExtra("call_service_number"), state);
        PerformanceAnalyticsManager.OperationTimer timer =
                (PerformanceAnalyticsManager.OperationTimer) rawIntent.getParcelableExtra("OPERATION_TIMER_KEY");
        // Handlers run only when the number or the state changed, so a repeated broadcast such as
        // a second off-hook for the same number is skipped; a null state always passes this test.
        if (!callerId.getPhoneNumber().equals(lastNumber)
                || state == null || !state.equals(lastState)) {
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                outgoingHandler.handle(getApplicationContext(), callerId, lastState, state, transition, timer);
                // Going straight from ringing to idle means the call was never answered, and the
                // number is masked with the call-log state.
                if (lastState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    NumberMasker.INSTANCE.maskNumberWithState(callerId.getPhoneNumber(), callLogState);
                }
                scheduleStop();
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // An empty or restricted number is not masked when ringing.
                if (!Strings.isNullOrEmpty(callerId.getPhoneNumber())
                        && !PlatformUtil.isRestrictedNumber(callerId.getPhoneNumber())) {
                    NumberMasker.INSTANCE.maskNumber(callerId.getPhoneNumber(), "");
                }
                // The ringing handler always receives INCOMING as the direction, whatever
                // getDirection returned.
                incomingHandler.handle(getApplicationContext(), callerId, lastState, state,
                        CallStateUtil.CallDirection.INCOMING, timer);
                cancelScheduledStop();
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                // Off-hook reached from ringing counts as an answered incoming call, which is
                // masked with the call-log state; an outgoing call is not.
                if (transition == CallStateUtil.CallDirection.INCOMING) {
                    NumberMasker.INSTANCE.maskNumberWithState(callerId.getPhoneNumber(), callLogState);
                }
                offHookHandler.handle(getApplicationContext(), callerId, lastState, state, transition, timer);
                cancelScheduledStop();
            } else {
                timber.log.Timber.e(new UnsupportedOperationException("Unknown State"), "Unknown Call State %s", state);
            }
        }
        // Both values are stored even when no handler ran, so the next command compares against
        // this one.
        lastState = state;
        lastNumber = callerId.getPhoneNumber();
        return Service.START_NOT_STICKY;
    }

    public void initComponent() {
        if (component == null) {
            component = Injector.getServiceComponent(this);
        }
    }

    /**
     * Each call-log change starts callLogHandler.handle on the schedulers from
     * SchedulerTransformer, and a failure there stops the service.
     */
    private void observeCallLog(ContentResolver contentResolver) {
        if (logSubscription != null && !logSubscription.isDisposed()) {
            // Already observing
            return;
        }
        Disposable newSubscription = callLogObservable.observe(contentResolver).subscribe((io.reactivex.functions.Consumer<Uri>) uri -> {
            timber.log.Timber.d("Call Log Update called %d", System.currentTimeMillis());
            disposables.add(callLogHandler.handle()
                    .compose(new SchedulerTransformer<>())
                    .subscribe(p -> timber.log.Timber.d("Post call pop up is completed. "),
                            throwable -> {
                                timber.log.Timber.e(throwable, "Handle CallLog Change has failed");
                                stopSelfCleanly();
                            }));
        }, throwable -> {
            // After this error the subscription ends and reports itself disposed, so the next
            // processed command subscribes again.
            timber.log.Timber.e(throwable, "Failed to show Post call popup.");
        });
        logSubscription = newSubscription;
        disposables.add(newSubscription);
    }

    /**
     * Example: ringing from a number, then off-hook with no number, gives the ringing number
     * again; a ringing state with no number passes the empty value through.
     */
    private CallerId resolveNumber(String callServiceNumber, String state) {
        String number;
        if (Strings.isNullOrEmpty(callServiceNumber)
                && (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)
                || TelephonyManager.EXTRA_STATE_IDLE.equals(state)
        )) {
            number = lastNumber;
        } else {
            number = callServiceNumber;
        }
        return CallerIdFactory.create(number, numberSupplier.get(), RegionUtil.getRegionCode(this));
    }

    /**
     * Android P is API level 28, so this holds for SDK 28 and above with an idle state.
     */
    private boolean isIdleOnAndroidP(String state) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && state.equals(TelephonyManager.EXTRA_STATE_IDLE);
    }
}
