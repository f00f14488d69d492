package com.android.billingclient.api;

/** Test code only: makes the billing stand-in's store account own a subscription, or nothing again. */
public final class TestStoreAccount {
    private TestStoreAccount() {
    }

    public static void recordPurchase(String sku, String token, long time, boolean autoRenewing) {
        synchronized (StoreAccount.class) {
            StoreAccount.OWNED.add(new Purchase(sku, token, time, autoRenewing));
        }
    }

    public static void clear() {
        synchronized (StoreAccount.class) {
            StoreAccount.OWNED.clear();
        }
    }
}
