package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.gson.JsonObject;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.dto.ingestion.UserAction;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * Block events are kept in storage while the network is down and go to the
 * ingestion API in the order they were made once it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneEventManagerTest {

    @Test
    public void eventsStayQueuedWhileOfflineAndUploadInOrder() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        AppGraph graph = (AppGraph) Injector.from(app);
        DataSourceIngestingAgent agent = graph.getAgentIngester();
        PhoneEventManager events = graph.getPhoneEventManager();
        ApiServer server = ApiServer.shared();
        int received = server.phoneEvents().size();

        server.setOffline(true);
        try {
            // What ReputationReporter does for each block and unblock.
            agent.setUserAction("+12065550141", UserAction.ADD_BLACKLIST);
            agent.sendPhoneEvent("+12065550141", false);
            agent.flush();
            agent.setUserAction("+12065550142", UserAction.REMOVE_BLACKLIST);
            agent.sendPhoneEvent("+12065550142", true);
            agent.flush();
        } finally {
            server.setOffline(false);
        }
        assertEquals(2, events.getEventsToSend().subscribeOn(Schedulers.io()).blockingGet().size());
        assertEquals(received, server.phoneEvents().size());

        agent.flush();
        assertEquals(0, events.getEventsToSend().subscribeOn(Schedulers.io()).blockingGet().size());
        List<JsonObject> sent = server.phoneEvents().subList(received, server.phoneEvents().size());
        assertEquals(2, sent.size());
        assertEquals(sent.toString(), true, sent.get(0).toString().contains("5550141"));
        assertEquals(sent.toString(), true, sent.get(1).toString().contains("5550142"));
    }
}
