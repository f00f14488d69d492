package com.quavidex.stingray.manager;

import com.android.billingclient.api.BillingClient;

/**
 * A store failure, with the store's response code.
 */
public class PremiumManagerError extends Exception {

    private final int responseCode;

    public PremiumManagerError(int responseCode, String message) {
        super("Store response " + responseCode + ": " + message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isUserCanceled() {
        return responseCode == BillingClient.BillingResponseCode.USER_CANCELED;
    }

    /**
     * A cancel or an already owned plan is the user's doing, not a fault to report.
     */
    public boolean isReportable() {
        return !isUserCanceled() && responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
    }
}
