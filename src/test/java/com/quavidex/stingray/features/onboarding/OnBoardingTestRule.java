package com.quavidex.stingray.features.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.TestStoreAccount;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Background Rx work runs in line; main-thread work is posted to the main looper, as on a device,
 * so answers of the local server (on its own threads) reach the screens through the looper. The
 * store account owns nothing, no user stays signed in, and the caller-ID facade has no component yet.
 */
public class OnBoardingTestRule extends ExternalResource {

    @Override
    protected void before() {
        Scheduler inline = Schedulers.from(Runnable::run);
        RxJavaPlugins.setIoSchedulerHandler(s -> inline);
        RxJavaPlugins.setComputationSchedulerHandler(s -> inline);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> inline);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        TestStoreAccount.clear();
        dropCallerIdComponent();
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        TestStoreAccount.clear();
        dropCallerIdComponent();
    }

    /**
     * Verification builds the caller-ID facade's component on a test's application; each test starts,
     * like a fresh process, without one (also when another test class left its own).
     */
    private static void dropCallerIdComponent() {
        try {
            CallerIdTestActivation.dropComponent();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A verified number signed the user in to the process-wide auth stand-in: sign out, so the
        // next test class starts signed out.
        FirebaseAuth.getInstance().signOut();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a server answer arrived), for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        idle();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            idle();
        }
    }
}
