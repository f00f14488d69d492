package com.quavidex.stingray.ui.premium;

import android.os.Looper;

import com.android.billingclient.api.TestStoreAccount;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens' Rx work in line, so a test sees its result once the main looper is idle, and
 * leaves the store account owning nothing.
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
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        TestStoreAccount.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
