// Stand-in for the store account behind Play Billing: owns nothing; only test code records a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StoreAccount {
    private static final List<Purchase> OWNED = new ArrayList<>();

    private StoreAccount() {
    }

    static synchronized List<Purchase> owned() {
        return new ArrayList<>(OWNED);
    }

    /** For tests only: the account owns a subscription with this sku. */
    public static synchronized void recordPurchaseForTest(String sku, String token, long time, boolean autoRenewing) {
        OWNED.add(new Purchase(sku, token, time, autoRenewing));
    }

    /** For tests only: the account owns nothing again. */
    public static synchronized void clearForTest() {
        OWNED.clear();
    }
}
