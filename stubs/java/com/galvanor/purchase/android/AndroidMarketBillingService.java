// Stand-in for the Android Market billing service (billing cannot run here): it starts and stops and sells
// nothing. It answers that no purchase type is supported, so nothing is ever paid, unless test code (in this
// package, under src/test) records purchases for the account; a restore then hands those back.
package com.galvanor.purchase.android;

import android.content.Context;

import com.galvanor.purchase.IPaymentManager;
import com.galvanor.purchase.PaymentConsts;
import com.galvanor.purchase.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class AndroidMarketBillingService implements IPaymentManager {

    /** The items the account owns: none, unless test code recorded some. */
    static final List<String> OWNED = new ArrayList<String>();

    private boolean started;

    public boolean isStarted() {
        return started;
    }

    public void start(Context context) {
        started = true;
    }

    public void stop() {
        started = false;
    }

    @Override
    public boolean checkBillingSupported(String type) {
        boolean supported;
        synchronized (OWNED) {
            supported = !OWNED.isEmpty();
        }
        ResponseHandler.billingSupportChecked(this, supported, type);
        return supported;
    }

    @Override
    public boolean requestPurchase(String itemId, String developerPayload) {
        return false;
    }

    @Override
    public void restoreTransactions() {
        List<String> owned;
        synchronized (OWNED) {
            owned = new ArrayList<String>(OWNED);
        }
        for (String itemId : owned) {
            ResponseHandler.purchaseStateChanged(PaymentConsts.PurchaseState.PURCHASED, itemId, "{\"productId\":\"" + itemId + "\"}", "");
        }
        if (owned.isEmpty()) {
            ResponseHandler.noPurchaseData();
        }
        ResponseHandler.restoreTransactionsResponse(PaymentConsts.ResponseCode.RESULT_OK);
    }

    @Override
    public void dispose() {
        started = false;
    }
}
