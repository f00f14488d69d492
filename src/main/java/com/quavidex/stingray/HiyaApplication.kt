package com.quavidex.stingray

import android.app.Activity
import com.galvanor.scid.ScidApp
import android.provider.Settings
import androidx.work.Configuration
import api.modules.ClientDependencies
import app.di.DaggerAppGraph
import app.di.factory.AppModule
import app.di3.CoreModule
import app.hiya.ClientInfoProvider
import app.logging.Logger2
import app.scheduling2.JobComponentInfoProvider
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.features.utils.AppScreenerInfoProvider
import com.quavidex.stingray.manager.CrashlyticsTree
import com.quavidex.stingray.manager.DailyJobManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.NotificationsManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * The program's Application: builds the app graph and starts what the managers expect started.
 */
open class HiyaApplication : ScidApp(), Configuration.Provider, JobComponentInfoProvider, ClientDependencies {

    /** The app graph; Injector and AppModule reach every manager through it. */
    lateinit var managerComponent: DaggerAppGraph
        private set

    @Inject
    lateinit var crashlyticsTree: CrashlyticsTree

    @Inject
    lateinit var notificationsManager: NotificationsManager

    @Inject
    lateinit var experimentManager: ExperimentManager

    @Inject
    lateinit var overlayDisplayableHandler: OverlayDisplayableHandler

    @Inject
    lateinit var callLifecycleHandler: CallLifecycleHandler

    @Inject
    lateinit var screenerInfoProvider: AppScreenerInfoProvider

    /** WorkManager starts on demand with its default configuration (the daily job schedules through it). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        val infoProvider = HiyaInfoProvider(this)
        managerComponent = DaggerAppGraph.builder()
            .appModule(AppModule(this))
            .coreModule(CoreModule(this, infoProvider))
            .build()
        managerComponent.injectInfoProvider(infoProvider)
        managerComponent.injectApplication(this)
        usePicassoOfTheGraph()
        initializeSDKs()
        start()
    }

    /**
     * Picasso.get() (the overlay's and the notifications' image loads) answers with the graph's
     * Picasso. Without it, get() needs the context that the library's PicassoProvider keeps, and a
     * host that creates manifest providers only when their authority is first resolved (Robolectric)
     * never creates that one. The singleton is process-wide: an Application created again in the
     * same process (a test host) finds it already set.
     */
    private fun usePicassoOfTheGraph() {
        try {
            Picasso.setSingletonInstance(managerComponent.picasso())
        } catch (alreadySet: IllegalStateException) {
        }
    }

    /**
     * Called by the onboarding before its remote config fetch, and by onCreate: the SDKs the
     * managers wrap are set up here.
     */
    fun initializeSDKs() {
        managerComponent.remoteConfigManager.init()
        managerComponent.tracker.initialize(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        managerComponent.appsFlyerManager.initialize(this)
    }

    /**
     * The start calls that nothing else in the program makes.
     */
    private fun start() {
        Logger2.setTree(crashlyticsTree)
        notificationsManager.createChannels()
        DailyJobManager(this, managerComponent.preferenceStore, managerComponent.tracker).scheduleDailyJob()
        experimentManager.start()
        managerComponent.remoteConfigManager.fetchOnSource(RemoteConfigManager.Source.APPLICATION)
        HiyaCallerIdUi.callIdListener = overlayDisplayableHandler
        HiyaCallerIdUi.inCallUiHandler = overlayDisplayableHandler
        HiyaCallerIdUi.postCallHandler = callLifecycleHandler
        HiyaCallerIdUi.dispositionProvider = managerComponent.compositeBlockManager
        HiyaCallerIdUi.callScreenerInfoProvider = screenerInfoProvider
        // The facade's component needs the client info that activation stores: it is built when the
        // verified user activates caller ID, and again at each start once the number is verified.
        HiyaCallerIdUi.displayable = overlayDisplayableHandler
        if (managerComponent.userSettingsManager.isUserNumberValid()) HiyaCallerIdUi.enableCallerId(this)
    }

    /** The job services and the upload queue build the engine's graph on the app's client info, as AppModule does. */
    override fun getClientInfoProvider(): ClientInfoProvider =
        HiyaInfoProvider(this).also { managerComponent.injectInfoProvider(it) }

    /**
     * Called by every BaseActivity at the end of onCreate.
     */
    fun onActivityCreate(activity: Activity) {
    }
}
