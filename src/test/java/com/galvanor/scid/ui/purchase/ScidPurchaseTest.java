package com.galvanor.scid.ui.purchase;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.purchase.PaymentConsts;
import com.galvanor.purchase.android.TestMarketAccount;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.settings.RestoreTransactionsCmd;
import com.galvanor.scid.data.settings.AppPrefs;
import com.quavidex.stingray.ui.common.MainLooper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The purchase window takes its SKUs from the pinned string ids and, with billing unpaid, buys nothing (in debug
 * too); a restore hands the account's purchases to the open window.
 */
@RunWith(RobolectricTestRunner.class)
public class ScidPurchaseTest {

    @After
    public void tearDown() {
        TestMarketAccount.clear();
    }

    private static ScidPurchaseActivity open() {
        return Robolectric.buildActivity(ScidPurchaseActivity.class,
                ScidPurchaseActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void windowListsItsSkusAndBillingAnswersUnpaid() {
        ScidPurchaseActivity window = open();
        assertEquals("scid_premium", window.getPremiumSku());
        assertEquals("scid_lifetime", window.getLifetimeSku());
        assertEquals("scid_one_time_lookup", window.getOneTimeSku());
        assertEquals("Billing is not available on this device.", message());
        assertEquals(PaymentConsts.PurchaseState.CANCELED, window.purchaseState);

        AppPrefs.setDebug(true);
        ScidPurchaseActivity debugWindow = open();
        assertEquals("android.test.purchased", debugWindow.getLifetimeSku());
        assertEquals("android.test.purchased", debugWindow.getOneTimeSku());
        assertEquals("Billing is not available on this device.", message());
        assertEquals(PaymentConsts.PurchaseState.CANCELED, debugWindow.purchaseState);
    }

    @Test
    public void restoreHandsTheAccountsPurchaseToTheOpenWindow() {
        ScidPurchaseActivity window = open();
        assertEquals("Billing is not available on this device.", message());

        TestMarketAccount.own("scid_premium");
        ScidApp.getInstance().getCmdManager().execute(new RestoreTransactionsCmd());
        // Robolectric prepares a managed dialog only when it is made, so the window's new message is not read here.
        MainLooper.idleUntil(() -> window.purchaseState == PaymentConsts.PurchaseState.PURCHASED);
    }
}
