// Stand-in for the Android Market billing service (billing cannot run here): it starts and stops,
// and answers that no purchase type is supported, so nothing is ever paid.
package com.galvanor.purchase.android;

import android.content.Context;

import com.galvanor.purchase.IPaymentManager;
import com.galvanor.purchase.ResponseHandler;

public class AndroidMarketBillingService implements IPaymentManager {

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
        ResponseHandler.billingSupportChecked(this, false, type);
        return false;
    }

    @Override
    public void dispose() {
        started = false;
    }
}
