// Stand-in for the store account behind Play Billing: owns nothing; only test code (in this package, under src/test) records a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StoreAccount {
    static final List<Purchase> OWNED = new ArrayList<>();

    private StoreAccount() {
    }

    static synchronized List<Purchase> owned() {
        return new ArrayList<>(OWNED);
    }
}
