package com.quavidex.stingray.ui.premium;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quavidex.stingray.manager.RemoteConfigManager;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens' Rx work in line, so a test sees its result once the main looper is idle, and
 * leaves the store account owning nothing and remote config with its defaults alone (its overrides
 * and fetched values are held for the whole process, so they would reach the next test).
 */
public class PremiumTestRule extends ExternalResource {

    @Override
    protected void before() {
        // Work runs on the thread that hands it on; only delayed work (timeouts) waits elsewhere.
        Scheduler inline = Schedulers.from(Runnable::run);
        RxJavaPlugins.setIoSchedulerHandler(s -> inline);
        RxJavaPlugins.setComputationSchedulerHandler(s -> inline);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> inline);
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> inline);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> inline);
        TestStoreAccount.clear();
        defaultsOnly();
    }

    @Override
    protected void after() {
        defaultsOnly();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        TestStoreAccount.clear();
    }

    private static void defaultsOnly() {
        RemoteConfigManager remoteConfig =
                ((AppGraph) Injector.from(ApplicationProvider.getApplicationContext())).getRemoteConfigManager();
        remoteConfig.getOverrideMap().clear();
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
        remoteConfig.fetchAsCompletable(0L).test();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
