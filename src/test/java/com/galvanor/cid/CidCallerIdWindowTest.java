package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.ui.callerid.CallerIdView;
import com.galvanor.cid.ui.settings.DisableServiceConfirmationActivity;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.callerid.ScidFauxCallerIdTest;
import com.quavidex.service.HiyaServiceInternal;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The older caller ID: a ringing call's broadcast opens the caller-ID window for the number, a
 * touch on it uses the drag tip (a user trait sent to the analytics stand-ins), the call's end
 * closes it; with unknown numbers only, a contact gets no window; after "Turn off all services",
 * no call gets one.
 */
@RunWith(RobolectricTestRunner.class)
public class CidCallerIdWindowTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<CallerIdView> windows() {
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.WINDOW_SERVICE));
        List<CallerIdView> found = new ArrayList<>();
        for (View v : wm.getViews()) if (v instanceof CallerIdView) found.add((CallerIdView) v);
        return found;
    }

    @Test
    public void ringingCallShowsTheCallerUntilTheCallEnds() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "2065550199");
        assertEquals("no window while the older service is not active", 0, windows().size());

        HiyaServiceInternal service = HiyaServiceInternal.getInstance(app);
        service.setTermsOfServiceAccepted(true);
        service.setAppEnabled(true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "2065550199");
        List<CallerIdView> shown = windows();
        assertEquals(1, shown.size());
        CallerIdView view = shown.get(0);
        assertEquals(app.getString(R.string.cid_caller_unknown), ((TextView) view.findViewById(R.id.caller_id_name)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.caller_id_number)).getText().toString().replaceAll("\\D", "").endsWith("2065550199"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.caller_id_tip).getVisibility());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, view.findViewById(R.id.caller_id_tip).getVisibility());
        boolean tagged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Appboy")) {
            tagged |= item.msg.equals("event cid_dragtomove_true");
        }
        assertTrue("the drag trait reaches Appboy", tagged);

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(0, windows().size());
    }

    @Test
    public void unknownNumbersOnlyLeavesAContactWithoutTheWindow() {
        Robolectric.setupContentProvider(ScidFauxCallerIdTest.Contacts.class, ContactsContract.AUTHORITY);
        HiyaServiceInternal service = HiyaServiceInternal.getInstance(app);
        service.setTermsOfServiceAccepted(true);
        service.setAppEnabled(true);
        ScidApp.getInstance().getUserPrefs().setUnknownOnly(true);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "2065550177");
        assertEquals("no window for a contact", 0, windows().size());
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "2065550199");
        assertEquals("an unknown number still gets it", 1, windows().size());
    }

    @Test
    public void turningOffAllServicesStopsTheWindow() {
        HiyaServiceInternal service = HiyaServiceInternal.getInstance(app);
        service.setTermsOfServiceAccepted(true);
        service.setAppEnabled(true);

        DisableServiceConfirmationActivity confirm = Robolectric.buildActivity(DisableServiceConfirmationActivity.class,
                new Intent(app, DisableServiceConfirmationActivity.class)).setup().get();
        confirm.findViewById(R.id.confirm_disable).performClick();
        assertTrue(confirm.isFinishing());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "2065550199");
        assertEquals("no window once the services are off", 0, windows().size());
    }
}
