package com.quavidex.stingray.di.component;

import android.content.Context;

import app.di.AppGraph;
import com.quavidex.client.callerid.ui.manager.OnCallStateManager;
import com.quavidex.stingray.manager.CallLogObserver;
import com.quavidex.stingray.manager.CallLogStateManager;
import com.quavidex.stingray.manager.CallStateTracker;
import com.quavidex.stingray.service.OnCallService;
import com.quavidex.stingray.service.OnCallService_MembersInjector;
import com.quavidex.stingray.service.handler.CallLogChangeHandler;
import com.quavidex.stingray.service.handler.IdleStateHandler;
import com.quavidex.stingray.service.handler.OffHookStateHandler;
import com.quavidex.stingray.service.handler.RingingStateHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires the call-state service from the app graph and the caller-ID layer's call-state pipeline;
 * one component, and so one pipeline and one call-log state, per process.
 */
public final class DaggerServiceComponent implements ServiceComponent {
    private final AppGraph graph;
    private final OnCallStateManager onCallStateManager;
    private final CallLogStateManager callLogStateManager = new CallLogStateManager();
    private final CallStateTracker callStateTracker = new CallStateTracker();

    private DaggerServiceComponent(AppGraph graph, Context context) {
        this.graph = graph;
        this.onCallStateManager = app.di2.ServiceComponent.Factory.create(context).getOnCallStateManager();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OnCallService service) {
        OnCallService_MembersInjector.injectMembers(service,
                new IdleStateHandler(onCallStateManager),
                new RingingStateHandler(onCallStateManager),
                new OffHookStateHandler(onCallStateManager),
                new CallLogChangeHandler(callLogStateManager, Preconditions.checkNotNullFromComponent(graph.getUserUtils())),
                new CallLogObserver(),
                new io.reactivex.disposables.CompositeDisposable(),
                Preconditions.checkNotNullFromComponent(graph.getTracker()),
                DoubleCheck.lazy(graph::getCountryIso),
                callLogStateManager,
                callStateTracker);
    }

    public static final class Builder {
        private AppGraph graph;
        private Context context;

        private Builder() {
        }

        public Builder graph(AppGraph graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }

        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(graph, AppGraph.class);
            Preconditions.checkBuilderRequirement(context, Context.class);
            return new DaggerServiceComponent(graph, context);
        }
    }
}
