package com.galvanor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The licence post goes to the licence server, which refuses it: the listener hears the refusal,
 * never a granted subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseUtilTest {

    @Test
    public void licencePostIsRefused() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] answer = new Object[2];
        new LicenseUtil(new SearchConfig(context)).addLicense(new SearchListener() {
            @Override
            public void searchSucceeded(ArrayList results) {
                answer[0] = results;
                done.countDown();
            }

            @Override
            public void searchRequiresRefinement() {
            }

            @Override
            public void searchFailed(int errorCode, Exception exception) {
                answer[0] = errorCode;
                answer[1] = exception;
                done.countDown();
            }
        }, "lifetime-1", "{\"orders\":[]}", "c2lnbmF0dXJl");
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(2, answer[0]);
        assertEquals("Server result: license refused", ((Exception) answer[1]).getMessage());
    }
}
