package com.quavidex.stingray.ui.submitreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/**
 * A spam report picks a category, adds a comment and reaches the server; with no category
 * to offer the screen shows its empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private static final String NUMBER = "+14155550177";

    @Test
    public void reportWithCategoryAndCommentReachesTheServer() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, ReportActivity.newIntent(app, NUMBER)).setup().get();
        RecyclerView categories = activity.findViewById(R.id.spam_category_list);
        MainLooper.idleUntil(() -> categories.getChildCount() > 0);
        View first = categories.getChildAt(0);
        String category = ((TextView) first.findViewById(R.id.category_text_view)).getText().toString();
        first.performClick();
        MainLooper.idleUntil(() -> activity.findViewById(R.id.report_category_name) != null);

        assertEquals(category, ((TextView) activity.findViewById(R.id.report_category_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.comments)).setText("calls every day");
        int before = ApiServer.shared().feedback().size();
        activity.findViewById(R.id.btn_submit).performClick();
        MainLooper.idleUntil(activity::isFinishing);

        List<JsonObject> feedback = ApiServer.shared().feedback();
        assertEquals(before + 1, feedback.size());
        JsonObject sent = feedback.get(feedback.size() - 1);
        assertEquals(NUMBER, sent.get("phone").getAsString());
        assertEquals("calls every day", sent.get("comment").getAsString());
        assertTrue(sent.get("categoryId").getAsInt() > 0);
        assertEquals(app.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondTapWhileTheReportIsSentSendsNoSecondReport() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, ReportActivity.newIntent(app, NUMBER)).setup().get();
        RecyclerView categories = activity.findViewById(R.id.spam_category_list);
        MainLooper.idleUntil(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick();
        MainLooper.idleUntil(() -> activity.findViewById(R.id.btn_submit) != null);
        int before = ApiServer.shared().feedback().size();

        // Two finger taps, the second before the first report's answer is back.
        for (int tap = 0; tap < 2; tap++) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                activity.findViewById(R.id.btn_submit).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            }
            ShadowLooper.idleMainLooper();
        }
        MainLooper.idleUntil(activity::isFinishing);

        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.contains("report_submitted")).count());
        assertEquals(before + 1, ApiServer.shared().feedback().size());
    }

    @Test
    public void withNoCategoryToOfferTheScreenSaysSo() {
        ApiServer.shared().failNext(5);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, ReportActivity.newIntent(app, NUMBER)).setup().get();
        MainLooper.idleUntil(() -> activity.findViewById(R.id.spam_category_empty).getVisibility() == View.VISIBLE);
        ApiServer.shared().failNext(0);

        assertEquals(View.GONE, activity.findViewById(R.id.spam_category_list).getVisibility());
    }
}
