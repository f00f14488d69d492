package com.quavidex.client.callerid.ui.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.ViewIds;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.local.MainActivity;
import com.webascender.callerid.R;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.ApiServer;

/**
 * A live call as the dialer takes it, from the screens: a key of the in-call keypad sounds its tone
 * only while pressed, one Submit of the ended call's report sends one report, and a call that rang
 * while the call-log tab was open shows there with the identity found while it rang. The active
 * call's screen follows its call: the speaker route telecom reports and the caller's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LiveCallTest {
    private final InCallActivityTest calls = new InCallActivityTest();
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void unbind() throws ReflectiveOperationException {
        calls.unbind();
        CallerIdTestActivation.dropComponent();
    }

    @Test
    public void aKeyOfTheInCallKeypadPlaysAndStopsItsToneAndAnswersNothing() throws Exception {
        pressKeyTwo("call-6", MotionEvent.ACTION_UP);
        assertEquals(Arrays.asList("playDtmfTone", "playDtmfTone call-6", "stopDtmfTone", "stopDtmfTone call-6"),
                calls.telecom);
    }

    @Test
    public void aKeyWhoseTouchTheSystemCancelsStopsItsTone() throws Exception {
        // The press ends with a cancel instead of a lift (e.g. the screen goes off at the ear).
        View key = pressKeyTwo("call-7", MotionEvent.ACTION_CANCEL);
        assertEquals(Arrays.asList("playDtmfTone", "playDtmfTone call-7", "stopDtmfTone", "stopDtmfTone call-7"),
                calls.telecom);
        assertFalse(key.isPressed());
    }

    @Test
    public void oneSubmitOfTheEndedCallsReportSendsOneReport() throws Exception {
        calls.ring(app, "call-7");
        calls.update("call-7", "+12065550100", Call.STATE_ACTIVE);
        InCallActivity activity = calls.open(app);
        calls.update("call-7", "+12065550100", Call.STATE_DISCONNECTED);
        InCallActivityTest.shown(activity, InCallDisconnectedFragment.class).findViewById(ViewIds.report).performClick();
        InCallActivityTest.waitFor(() -> category(activity, "Robocall") != null);
        category(activity, "Robocall").performClick();
        InCallActivityTest.idle();
        ((EditText) activity.findViewById(ViewIds.commentEditText)).setText("Robocall about a car warranty");
        activity.findViewById(ViewIds.submitButton).performClick();

        // The screen shows the report sent; by then the server has it once.
        InCallActivityTest.waitFor(() -> activity.findViewById(ViewIds.successLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, ApiServer.shared().feedback().stream()
                .filter(r -> r.toString().contains("Robocall about a car warranty")).count());
    }

    @Test
    public void aCallThatRangWhileTheCallLogTabWasOpenShowsThereWithItsIdentityAndOpensItsDetails() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        deviceCallLog("+12065550177", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - 600_000, 0);
        CallerIdTestActivation.activate(app, "+12065550199", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        MainLooper.runUntil(() -> list.getChildCount() == 1);

        // A business calls and is identified while it rings; the call ends and the phone's call log
        // keeps it.
        long rang = System.currentTimeMillis();
        calls.ring(app, "call-8");
        Map<String, CallManager.CallInfo> live = ReflectionHelpers.getStaticField(CallManager.class, "callsMap");
        InCallActivityTest.waitFor(() -> live.values().stream().anyMatch(call -> call.getCallerIdWithSource() != null
                && "Harbor Dental Clinic".equals(call.getCallerIdWithSource().getCallerId().getDisplayName())));
        calls.update("call-8", "+12065550100", Call.STATE_ACTIVE);
        calls.update("call-8", "+12065550100", Call.STATE_DISCONNECTED);
        deviceCallLog("+12065550100", CallLog.Calls.INCOMING_TYPE, rang, 30);

        // The open tab shows the call on top, its name held back from the unpaid user.
        MainLooper.runUntil(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("(206) 555-0100", text(row, R.id.textview_number));
        assertEquals(app.getString(R.string.premium_name_available), text(row, R.id.textview_title));
        // Its details get the identity found while it rang.
        row.performClick();
        InCallActivityTest.idle();
        CallLogItem item = shadowOf(home).getNextStartedActivity().getParcelableExtra("callLogItem");
        assertEquals("Harbor Dental Clinic", item.getIdentityData().getName());
        assertEquals(ReputationType.OK, item.getReputationDataItem().getReputationType());
    }

    @Test
    public void theActiveScreenFollowsItsCallsAudioRouteAndCallerId() throws Exception {
        android.telecom.Phone phone = calls.ring(app, "call-9");
        calls.update("call-9", "+12065550100", Call.STATE_ACTIVE);
        View active = InCallActivityTest.shown(calls.open(app), InCallActiveFragment.class);

        // Telecom routes the call to the speaker: the speaker control turns on ("Speaker on", active colour).
        ReflectionHelpers.callInstanceMethod(phone, "internalCallAudioStateChanged", ReflectionHelpers.ClassParameter.from(
                CallAudioState.class, new CallAudioState(false, CallAudioState.ROUTE_SPEAKER,
                        CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER)));
        TextView speaker = active.findViewById(ViewIds.speaker);
        InCallActivityTest.waitFor(() -> speaker.getCurrentTextColor() == app.getColor(R.color.button_active));
        // The caller card names the caller once the lookup answers, no longer "Loading…".
        InCallActivityTest.waitFor(() -> "Harbor Dental Clinic".equals(text(active, ViewIds.labelText)));
        assertEquals(View.GONE, active.findViewById(ViewIds.subtitleText).getVisibility());
    }

    /** The report screen's category of this name, once the list shows it. */
    private static View category(InCallActivity activity, String name) {
        ViewGroup categories = activity.findViewById(ViewIds.categoriesContainer);
        for (int i = 0; categories != null && i < categories.getChildCount(); i++) {
            if (name.equals(text(categories.getChildAt(i), ViewIds.categoryName))) {
                return categories.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** What the phone's call log holds once a call ends. */
    private void deviceCallLog(String number, int type, long date, int duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.COUNTRY_ISO, "US");
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    /** Opens the keypad on a live call and presses its 2 key, ending the touch with endAction. */
    private View pressKeyTwo(String callId, int endAction) throws Exception {
        calls.ring(app, callId);
        calls.update(callId, "+12065550100", Call.STATE_ACTIVE);
        InCallActivity activity = calls.open(app);
        activity.findViewById(ViewIds.showDialPad).performClick();
        calls.telecom.clear();

        View key = activity.findViewById(ViewIds.key2);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, endAction, 0, 0, 0));
        InCallActivityTest.idle();
        return key;
    }
}
