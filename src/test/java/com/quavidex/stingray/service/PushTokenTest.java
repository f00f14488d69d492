package com.quavidex.stingray.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.TestStoreAccount;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * A new push token delivered to the messaging service reaches PushTokenManager, which sends
 * it with the store's purchase token to the notifications API on the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Rule
    public final PremiumTestRule rx = new PremiumTestRule();

    @Test
    public void refreshedTokenReachesTheServer() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "purchase-1", System.currentTimeMillis(), true);

        Robolectric.buildService(OurFirebaseMessagingService.class,
                new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "push-token-1"))
                .create().startCommand(0, 1);
        for (int i = 0; i < 200 && !"push-token-1".equals(ApiServer.shared().pushToken()); i++) {
            Thread.sleep(100);
            PremiumTestRule.idle();
        }

        assertEquals("push-token-1", ApiServer.shared().pushToken());
    }
}
