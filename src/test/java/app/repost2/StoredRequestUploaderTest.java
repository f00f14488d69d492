package app.repost2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavidex.api.data.dto.PhoneWithMetaDTO;
import com.quavidex.api.data.dto.v2.UserFeedbackDTO;
import com.quavidex.client.repost.dao.StoredRequestDao;
import com.quavidex.client.repost.data.StoredRequestType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ApiUrls;
import app.config.AuthConfig;
import app.di.sources.StoredRequest;
import app.di.sources.StoredRequestReader;
import app.network.ApiService;
import app.repost.PerformanceEventSender;
import app.repost.PhoneNumberEventSender;
import app.repost.PlacesTrackEventSender;
import app.repost.UserFeedbackSender;
import app.storage.requests.RequestDbHelper;
import app.storage.requests.StoredRequestDao2;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ApiServer;

/**
 * A queued user report is uploaded to the ingestion API on the local server; when the
 * upload fails it stays queued with one more retry and goes out on the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredRequestUploaderTest {

    private final ApiServer server = ApiServer.shared();
    private final Gson gson = new Gson();
    private StoredRequestDao queue;
    private StoredRequestUploader uploader;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        String base = ApiUrls.getBaseUrl(new AuthConfig(server.url(), "v2"));
        ApiService api = new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(ApiService.class);
        queue = new StoredRequestDao(new StoredRequestDao2(new RequestDbHelper(context)), new StoredRequestReader());
        // The URLs ApiComponent gives the senders.
        uploader = new StoredRequestUploader(queue,
                new UserFeedbackSender(gson, api, base + "phone_numbers/feedback"),
                new PlacesTrackEventSender(gson, api, base + "track_events"),
                new PhoneNumberEventSender(gson, api, base + "phone_numbers/events"),
                new PerformanceEventSender(gson, api, base + "events"));
    }

    @Test
    public void failedUploadStaysQueuedAndIsRetried() {
        UserFeedbackDTO report = new UserFeedbackDTO(new PhoneWithMetaDTO("+12065550177", "US", false), 2,
                "Window Sales", "", null, null, null);
        queue.insertStoredRequest(new StoredRequest(0, StoredRequestType.UserFeedback, gson.toJson(report), 0)).blockingAwait();

        server.failNext(1);
        uploader.uploadPendingRequests().blockingAwait();
        List<StoredRequest> queued = queue.getAllStoredRequests().blockingGet();
        assertEquals(1, queued.size());
        assertEquals(1, queued.get(0).getRetryCount());
        assertTrue(reportsFor(server, "+12065550177").isEmpty());

        uploader.uploadPendingRequests().blockingAwait();
        assertTrue(queue.getAllStoredRequests().blockingGet().isEmpty());
        List<JsonObject> received = reportsFor(server, "+12065550177");
        assertEquals(1, received.size());
        assertEquals("Window Sales", received.get(0).get("reportedName").getAsString());
    }

    @Test
    public void everyQueuedReportGoesOutInOneRun() {
        for (String phone : new String[] {"+12065550178", "+12065550179"}) {
            UserFeedbackDTO report = new UserFeedbackDTO(new PhoneWithMetaDTO(phone, "US", false), 2,
                    "Window Sales", "", null, null, null);
            queue.insertStoredRequest(new StoredRequest(0, StoredRequestType.UserFeedback, gson.toJson(report), 0)).blockingAwait();
        }

        uploader.uploadPendingRequests().blockingAwait();
        assertTrue(queue.getAllStoredRequests().blockingGet().isEmpty());
        assertEquals(1, reportsFor(server, "+12065550178").size());
        assertEquals(1, reportsFor(server, "+12065550179").size());
    }

    private static List<JsonObject> reportsFor(ApiServer server, String phone) {
        List<JsonObject> reports = server.feedback();
        reports.removeIf(r -> !phone.equals(r.get("phone").getAsString()));
        return reports;
    }
}
