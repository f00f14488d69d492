package com.quavidex.stingray.data.sync;

import app.di.AppGraph;
import com.quavidex.stingray.ui.callergrid.CallerGridHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** Wires the job services from one AppGraph; every injection gets its own CompositeDisposable. */
public final class DaggerJobServiceComponent implements JobServiceComponent {
    private final AppGraph graph;

    private DaggerJobServiceComponent(AppGraph graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RemoteConfigSyncService service) {
        service.compositeDisposable = new CompositeDisposable();
        service.remoteConfigManager = Preconditions.checkNotNullFromComponent(graph.getRemoteConfigManager());
        service.commonSharedPreferences = Preconditions.checkNotNullFromComponent(graph.getPreferenceStore());
    }

    @Override
    public void inject(RequestsQueueService service) {
        service.queueHandler = new RequestsQueueHandler(Preconditions.checkNotNullFromComponent(graph.getContext()));
        service.commonSharedPreferences = Preconditions.checkNotNullFromComponent(graph.getPreferenceStore());
    }

    @Override
    public void inject(CallerGridRankingService service) {
        service.callerGridHelper = new CallerGridHelper(Preconditions.checkNotNullFromComponent(graph.getCallerGridManager()));
        service.compositeDisposable = new CompositeDisposable();
        service.permissionHandler = new PermissionHelper(Preconditions.checkNotNullFromComponent(graph.getContext()));
    }

    @Override
    public void inject(SendTextEventsJobService service) {
        service.smsEventManager = new com.quavidex.stingray.manager.SmsEventManager(
                Preconditions.checkNotNullFromComponent(graph.getUserUtils()),
                Preconditions.checkNotNullFromComponent(graph.getSmsReader()),
                Preconditions.checkNotNullFromComponent(graph.getContactPresenceChecker()),
                Preconditions.checkNotNullFromComponent(graph.getUserSettingsManager()));
        service.compositeDisposable = new CompositeDisposable();
        service.smsSyncManager = new com.quavidex.stingray.manager.SmsSyncManager();
        service.dataIngestingAgent = Preconditions.checkNotNullFromComponent(graph.getAgentIngester());
        service.deviceUserInfoManager = Preconditions.checkNotNullFromComponent(graph.getUserSettingsManager());
    }

    public static final class Builder {
        private AppGraph graph;

        private Builder() {
        }

        public Builder graph(AppGraph graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }

        public JobServiceComponent build() {
            Preconditions.checkBuilderRequirement(graph, AppGraph.class);
            return new DaggerJobServiceComponent(graph);
        }
    }
}
