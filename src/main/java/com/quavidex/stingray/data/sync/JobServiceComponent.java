package com.quavidex.stingray.data.sync;

/** Injects the app's job services; implemented by DaggerJobServiceComponent. */
public interface JobServiceComponent {
    void inject(RemoteConfigSyncService service);

    void inject(RequestsQueueService service);

    void inject(CallerGridRankingService service);

    void inject(SendTextEventsJobService service);
}
