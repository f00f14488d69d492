package com.galvanor.service.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.connection.WPRequest;
import com.galvanor.data.LocaliciousProvider;
import com.galvanor.service.SearchConfig;
import com.galvanor.service.v2.data.WPBusinessListing;
import com.galvanor.service.v2.data.WPReviewSummary;
import com.galvanor.service.v2.data.WPReviewSummary$Provider;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A business search runs against the replacement REST server, its listings and reviews are stored
 * in the library's provider, and the review summary of a listing reads its reviews back.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessSearchTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private Exception search(String what, String where) throws InterruptedException {
        WPAPIVersion2.getInstance().configure(new SearchConfig(context));
        final CountDownLatch done = new CountDownLatch(1);
        final Exception[] failure = new Exception[1];
        new WPDataRetriever(new WPDataRetriever$WPDataRetrieverListener() {
            @Override
            public void onFailure(Exception ex) {
                failure[0] = ex;
                done.countDown();
            }

            @Override
            public void onSuccess() {
                done.countDown();
            }
        }, context).search(BusinessSearchAPI.createBusinessSearchUrl(what, where));
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return failure[0];
    }

    @Test
    public void searchStoresListingsAndTheirReviewsReadBack() throws Exception {
        assertEquals(null, search("coffee", "Seattle"));

        Cursor listings = context.getContentResolver().query(WPBusinessListing.contentUri, null, null, null, null);
        assertEquals(1, listings.getCount());
        listings.moveToFirst();
        assertEquals("Harbor Coffee House", listings.getString(listings.getColumnIndex("name")));
        String key = listings.getString(listings.getColumnIndex("business_key"));

        WPReviewSummary summary = WPReviewSummary$Provider.fromCursor(context, listings, key);
        listings.close();
        assertEquals(2, summary.reviewCount);
        assertEquals(4.0, summary.averageRating, 0.001);
        assertEquals(2, summary.reviews.length);
        assertEquals("Great espresso", summary.reviews[0].title);
        assertEquals(5, summary.reviews[0].rating);
    }

    @Test
    public void unknownPlaceIsReportedAndNothingStored() throws Exception {
        Exception failure = search("coffee", "Atlantis");
        assertTrue(String.valueOf(failure), failure != null && failure.getMessage().startsWith("unknown location"));
        Cursor listings = context.getContentResolver().query(WPBusinessListing.contentUri, null, null, null, null);
        assertEquals(0, listings.getCount());
        listings.close();
    }

    /** A DELETE the server answers 204 (no body) is sent once and reported as succeeded. */
    @Test
    public void noContentReplyIsOneSucceededRequest() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        final String[] outcome = new String[1];
        try {
            new WPRequest(new WPRequest.WPRequestListener() {
                @Override
                public void onRequestSucceeded(WPRequest request) {
                    outcome[0] = "succeeded";
                }

                @Override
                public void onRequestFailed(WPRequest request, Exception e) {
                    outcome[0] = "failed: " + e;
                }
            }, "http://localhost:" + server.getAddress().getPort() + "/lists/7", WPRequest.HttpRequestMethod.DELETE).run();
        } finally {
            server.stop(0);
        }
        assertEquals("succeeded", outcome[0]);
        assertEquals(1, hits.get());
    }
}
