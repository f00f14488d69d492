package com.quavidex.client.callerid.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Call handling: when the app is not the dialer, the phone-state broadcast of a ringing
 * call shows the caller-ID overlay with the name and spam label from the local server; the idle
 * broadcast takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class CallEventReceiverTest {
    private Context app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ShadowSettings.setCanDrawOverlays(true);
        CallerIdTestActivation.activate(app, "+12065550199", false);
        HiyaCallerIdUi.INSTANCE.enableCallerId(app, null);
    }

    @Test
    public void ringingShowsTheOverlayAndIdleRemovesIt() {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        waitFor(() -> texts(views(windows)).contains("Spam Risk"));
        assertTrue(texts(views(windows)).contains("Telemarketer"));

        // The end of the call (a later broadcast) takes the same overlay away.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        waitFor(() -> views(windows).isEmpty());
    }

    private void phoneState(String state) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+12065550101");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<View> views(WindowManager windows) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    private static List<String> texts(List<View> views) {
        List<String> out = new ArrayList<>();
        for (View v : views) {
            collect(v, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
