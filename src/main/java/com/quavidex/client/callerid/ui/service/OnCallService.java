/*
 * Foreground service that reads the number and phone state from each start intent and hands them
 * to the injected call state manager. The manager's boolean answer decides whether the service
 * stays alive. A false answer schedules a 2000 ms timeout on a handler, and a true answer cancels
 * any pending one. When the timeout fires, shutdown dismisses the overlay, resets the shared call
 * session state, removes the notification and stops the service. Dependencies are injected in
 * onCreate, and later reads of the injected fields throw if injection left them null.
 */
package com.quavidex.client.callerid.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.quavidex.client.callerid.ui.CallServiceBinder;
import com.quavidex.client.callerid.ui.NotificationIcons;
import com.quavidex.client.callerid.ui.di.Injector;
import com.quavidex.client.callerid.ui.manager.OnCallStateManager;
import com.quavidex.client.callerid.ui.manager.OverlayManager;
import com.quavidex.client.callerid.ui.util.NotificationHelper;
import com.quavidex.client.callerid.ui.util.VersionUtils;
import com.quavidex.client.support.logging.Logger;

import callerid.sdk.call.session.state.CallSessionState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnCallService extends Service {

    public static final Companion companion = new Companion(null);
    /**
     * Null until the first timeout is scheduled, then replaced by a new handler on each
     * scheduling.
     */
    private Handler timeoutHandler;
    public OverlayManager overlayManager;
    public OnCallStateManager onCallStateManager;
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;
    private final LocalBinder binder = new LocalBinder();
    // Stops the service once the timeout elapses
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            OnCallService.onTimeout(OnCallService.this);
        }
    };

    public final class LocalBinder extends Binder implements CallServiceBinder {
        public LocalBinder() {
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Removes a pending timeout runnable if a handler was ever created. When nothing is posted it
     * has no effect.
     */
    private void cancelTimeout() {
        if (timeoutHandler != null) {
            Logger.debug(LogTag.tag(), "Cancelling timeout");
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    public static final void onTimeout(OnCallService service) {
        service.shutdown();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.Companion holder = Injector.companion;
        Context appContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
        // Fills overlayManager, onCallStateManager and compositeDisposable, which the start, stop
        // and shutdown paths read without further setup.
        holder.get(appContext).inject(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without a number are ignored, including the null intent a sticky restart
        // delivers. Returning 1 (START_STICKY) asks the system to recreate the service if it is
        // killed.
        if ((intent != null ? intent.getStringExtra("call_service_number") : null) == null) {
            return 1;
        } else {
            // Posted before any other work so a service launched with startForegroundService
            // enters the foreground promptly.
            this.startForegroundNotification();
            OnCallStateManager stateManager = this.onCallStateManager;
            if (stateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onCallStateManager");
            }

            String number = intent.getStringExtra("call_service_number");
            Intrinsics.checkNotNull(number);
            Intrinsics.checkNotNullExpressionValue(number, "intent.getStringExtra(CALL_SERVICE_NUMBER)!!");
            String phoneState = intent.getStringExtra("phone_state");
            // A missing state reaches the manager as an empty string rather than null.
            if (phoneState == null) {
                phoneState = "";
            }

            // While the call is still ongoing, keep the service alive; otherwise stop it after a delay
            boolean callActive = stateManager.handleState(number, phoneState);
            if (callActive) {
                this.cancelTimeout();
            } else {
                // Example: an answer of false posts shutdown 2000 ms later, and a new start within
                // those 2000 ms that answers true cancels it, keeping the overlay up.
                this.scheduleTimeout();
            }

            return 1;
        }
    }

    @Override
    public final boolean stopService(Intent name) {
        this.stopForegroundNotification();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposable = this.compositeDisposable;
        if (disposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
        }
        // After this, any disposable later added to the composite is disposed immediately, so it
        // cannot be reused.
        disposable.dispose();
        return super.stopService(name);
    }

    private final void scheduleTimeout() {
        // Cancelling first keeps at most one timeout pending, so repeated false answers push the
        // deadline back instead of stacking shutdowns.
        this.cancelTimeout();
        Logger.debug(LogTag.tag(), "Scheduling timeout for service");
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // when called from onStartCommand.
        Handler handler = new Handler();
        handler.postDelayed(timeoutRunnable, 2000);
        this.timeoutHandler = handler;
    }

    private final void startForegroundNotification() {
        // The channel is created on every start, but the notification is only posted on Oreo and
        // later, where the foreground start requires it.
        NotificationHelper.createChannel(this.getApplicationContext(), "default_notification", "Default Channel");
        if (VersionUtils.isAtLeastOreo()) {
            Context context = this;
            NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, "default_notification")).setSmallIcon(NotificationIcons.ICON);
            Intrinsics.checkNotNullExpressionValue(builder, "NotificationCompat.Build…(NotificationIcons.ICON)");
            Notification notification = builder.build();
            // Reusing notification id 1 means repeated starts update one notification instead of
            // adding more.
            this.startForeground(1, notification);
        }
    }

    private final void stopForegroundNotification() {
        if (VersionUtils.isAtLeastOreo()) {
            // Passing true also removes the notification.
            this.stopForeground(true);
        }
    }

    private final void shutdown() {
        Logger.debug(LogTag.tag(), "Stopping service");
        OverlayManager manager = this.overlayManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayManager");
        }

        manager.dismiss();
        // Resets the shared session singleton so state from this call does not carry into the next
        // one.
        CallSessionState.instance.reset();
        this.stopForegroundNotification();
        this.stopSelf();
    }

    public OnCallService() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the explicit intent whose two extra keys onStartCommand reads back. All three
         * arguments must be non-null, or the checks throw.
         */
        public final Intent createIntent(Context context, String rawNum, String phoneState) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(rawNum, "rawNum");
            Intrinsics.checkNotNullParameter(phoneState, "phoneState");
            Intent intent = new Intent(context, OnCallService.class);
            intent.putExtra("call_service_number", rawNum);
            intent.putExtra("phone_state", phoneState);
            return intent;
        }

        /**
         * The static companion field creates its instance through this constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
