package com.quavidex.client.callerid.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A ringing call from a business the server knows shows the overlay with the business's name, and
 * its image load goes to Picasso without an error (Picasso.get() threw "context == null": nothing
 * had created the library's provider that hands it the context), and the image the server serves
 * for it is downloaded and shown in the overlay's image view (Picasso reads it back through the
 * caller-ID file provider).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCallerOverlayTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aBusinessCallersOverlayLoadsItsImage() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        Context app = ApplicationProvider.getApplicationContext();
        ShadowSettings.setCanDrawOverlays(true);
        CallerIdTestActivation.activate(app, "+12065550199", false);
        HiyaCallerIdUi.INSTANCE.enableCallerId(app, null);

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+12065550100"));
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        waitFor(() -> shown(windows, "Harbor Dental Clinic"));
        // The image is fetched on the io threads and handed to Picasso on the main thread.
        long end = System.currentTimeMillis() + 5000;
        while (errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new ArrayList<Throwable>(), errors);
        // The server's image for the business is downloaded for the overlay's image view.
        java.io.File images = new java.io.File(app.getFilesDir(), "hiyaImages");
        waitFor(() -> images.list() != null && java.util.Arrays.stream(images.list()).anyMatch(f -> f.contains("business.png")));
        // Picasso hands its result to the main thread after a batching delay: the clock moves on.
        android.widget.ImageView image = ((View) ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0))
                .findViewById(com.quavidex.client.callerid.ui.ViewIds.overlayImage);
        end = System.currentTimeMillis() + 15000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    private static boolean shown(WindowManager windows, String text) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (contains(v, text)) return true;
        }
        return false;
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
