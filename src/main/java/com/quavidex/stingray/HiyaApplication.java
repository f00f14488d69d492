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
        // Start calls of parts still out of the build go here, in this order, once their classes
        // compile: RemoteConfigManager.init(), AnalyticsTracker.initialize(androidId),
        // AppsFlyerManager.initialize(this).
    }

    /**
     * The start calls that nothing else in the program makes.
     */
    private void start() {
        // Start calls of parts still out of the build go here once their classes compile: the
        // graph (DaggerAppGraph.builder().appModule(new AppModule(this)).coreModule(...).build(),
        // then injectApplication(this)), Logger2.setTree(CrashlyticsTree),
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
