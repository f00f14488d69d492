package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.gson.JsonObject;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.model.SpamReportItem;
import java.util.List;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * A spam report with its category and comment, a name correction and a "not spam"
 * reach the server, and the reports with comments come back for the number.
 */
@RunWith(RobolectricTestRunner.class)
public class SpamReportManagerTest {

    private static List<JsonObject> receivedFor(String phone) {
        return ApiServer.shared().feedback().stream()
                .filter(r -> phone.equals(r.get("phone").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void reportsReachTheServerAndComeBackForTheNumber() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        AppGraph graph = (AppGraph) Injector.from(app);
        SpamReportManager reports = graph.getSpamReportManager();

        // As the report screen builds it: number in source, comment in phoneNumber, language in description.
        reports.submitReport(SpamReportItem.create("+12065550377", 2, "calls every day about my car warranty",
                System.currentTimeMillis(), "en")).subscribeOn(Schedulers.io()).blockingAwait();
        graph.getUserReportSender().sendNameCorrection("+12065550378", "Spam Risk", "Window Sales").subscribeOn(Schedulers.io()).blockingSubscribe();
        graph.getUserReportSender().sendUserReport("+12065550379").subscribeOn(Schedulers.io()).blockingSubscribe();

        JsonObject spam = receivedFor("+12065550377").get(0);
        assertEquals(2, spam.get("categoryId").getAsInt());
        assertEquals("calls every day about my car warranty", spam.get("comment").getAsString());
        assertEquals("Window Sales", receivedFor("+12065550378").get(0).get("reportedName").getAsString());
        JsonObject notSpam = receivedFor("+12065550379").get(0);
        assertFalse(notSpam.has("categoryId"));

        List<SpamReportItem> back = reports.getSpamReports("+12065550377", "en").subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, back.size());
        assertEquals(2, back.get(0).getCategoryId());
        assertEquals("calls every day about my car warranty", back.get(0).getPhoneNumber());
        assertEquals(0, reports.getSpamReports("+12065550379", "en").subscribeOn(Schedulers.io()).blockingFirst().size());
    }
}
