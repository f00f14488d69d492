package com.quavidex.stingray;

import android.app.Activity;
import android.app.Application;

/**
 * The program's Application: builds the app graph and starts what the managers expect started.
 */
public class HiyaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initializeSDKs();
        start();
    }

    /**
     * Called by the onboarding before its remote config fetch, and by onCreate: the SDKs the
     * managers wrap are set up here.
     */
    public void initializeSDKs() {
        // Start calls of parts still out of the build go here once their classes compile:
        // RemoteConfigManager.init(), AnalyticsTracker.initialize(androidId) and
        // AppsFlyerManager.initialize(this).
    }

    /**
     * The start calls that nothing else in the program makes.
     */
    private void start() {
        // Start calls of parts still out of the build go here once their classes compile. First
        // the graph, which Injector reads through getManagerComponent(): a HiyaInfoProvider for
        // the engine, DaggerAppGraph.builder().appModule(new AppModule(this))
        // .coreModule(new CoreModule(this, infoProvider)).build(), then injectInfoProvider and
        // injectApplication(this). Then Logger2.setTree(CrashlyticsTree),
        // NotificationsManager.createChannels(), DailyJobManager.scheduleDailyJob(),
        // ExperimentManager.start(), RemoteConfigManager.fetchOnSource(Source.APPLICATION), and
        // HiyaCallerIdUi's displayable, callIdListener and inCallUiHandler set to the
        // OverlayDisplayableHandler, its postCallHandler to the CallLifecycleHandler, then
        // HiyaCallerIdUi.enableCallerId(this).
    }

    /**
     * Called by every BaseActivity at the end of onCreate.
     */
    public void onActivityCreate(Activity activity) {
    }
}
