package com.quavidex.client.callerid.ui;

import android.content.Context;

import com.quavidex.client.callerid.CallerIdSpec;
import com.quavidex.client.callerid.data.model.CacheDownloadSetting;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;

/** Tests: caller ID activated for the user's number as onboarding does, and the facade's component dropped after. */
public final class CallerIdTestActivation {
    private CallerIdTestActivation() {
    }

    /**
     * Activates caller ID for the number and waits until it is done. With the cache download (on Wi-Fi
     * only, caller-ID connect on) the whole activation runs on a new thread; without it (any network,
     * connect unset) it is subscribed on the io scheduler.
     */
    public static void activate(Context context, String number, boolean cacheDownload) {
        if (cacheDownload) {
            Thread activation = new Thread(() -> HiyaCallerIdUi.INSTANCE.activateCallerId(context, new CallerIdSpec("en-US", true, true, true, true,
                    new CacheDownloadSetting(true, CacheDownloadSetting.CacheDownloadPref.WIFI_ONLY)), number).blockingAwait());
            activation.start();
            try {
                activation.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        } else {
            HiyaCallerIdUi.INSTANCE.activateCallerId(context, new CallerIdSpec("en-US", true, true, true, null,
                    new CacheDownloadSetting(false, CacheDownloadSetting.CacheDownloadPref.ANY)), number)
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
    }

    /** The next test starts, like a fresh process, without the facade's component (HiyaCallerIdUi.sdkComponent). */
    public static void dropComponent() throws ReflectiveOperationException {
        Field component = HiyaCallerIdUi.class.getDeclaredField("sdkComponent");
        component.setAccessible(true);
        component.set(null, null);
    }
}
