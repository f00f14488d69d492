package com.galvanor.purchase;

import android.app.Activity;
import android.os.Handler;

/**
 * A screen that is told the billing service's answers, on its handler's thread.
 */
public abstract class PurchaseObserver {
    private final Activity activity;
    private final Handler handler;

    public PurchaseObserver(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public abstract void onNoPurchaseDataReceived();

    public abstract void onPurchaseStateChange(PaymentConsts.PurchaseState purchaseState, String itemId, String signedData, String signature);

    public abstract void onRequestPurchaseResponse(PaymentConsts.ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(PaymentConsts.ResponseCode responseCode);

    final void post(Runnable answer) {
        if (!activity.isFinishing()) {
            handler.post(answer);
        }
    }
}
