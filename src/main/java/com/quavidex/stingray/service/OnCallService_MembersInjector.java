package com.quavidex.stingray.service;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogObserver;
import com.quavidex.stingray.manager.CallLogStateManager;
import com.quavidex.stingray.manager.CallStateTracker;
import com.quavidex.stingray.service.handler.CallLogChangeHandler;
import com.quavidex.stingray.service.handler.IdleStateHandler;
import com.quavidex.stingray.service.handler.OffHookStateHandler;
import com.quavidex.stingray.service.handler.RingingStateHandler;

import dagger.Lazy;
import io.reactivex.disposables.CompositeDisposable;

/** Sets the call-state service's package-private fields for its component. */
public final class OnCallService_MembersInjector {
    private OnCallService_MembersInjector() {
    }

    public static void injectMembers(OnCallService instance, IdleStateHandler outgoingHandler,
            RingingStateHandler incomingHandler, OffHookStateHandler offHookHandler,
            CallLogChangeHandler callLogHandler, CallLogObserver callLogObservable,
            CompositeDisposable disposables, AnalyticsTracker analytics, Lazy<String> numberSupplier,
            CallLogStateManager callLogState, CallStateTracker stateTracker) {
        instance.outgoingHandler = outgoingHandler;
        instance.incomingHandler = incomingHandler;
        instance.offHookHandler = offHookHandler;
        instance.callLogHandler = callLogHandler;
        instance.callLogObservable = callLogObservable;
        instance.disposables = disposables;
        instance.analytics = analytics;
        instance.numberSupplier = numberSupplier;
        instance.callLogState = callLogState;
        instance.stateTracker = stateTracker;
    }
}
