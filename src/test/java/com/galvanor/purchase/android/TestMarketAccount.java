package com.galvanor.purchase.android;

/** Test code's hand on the billing stand-in's account: the items it owns. */
public final class TestMarketAccount {

    private TestMarketAccount() {
    }

    public static void own(String itemId) {
        synchronized (AndroidMarketBillingService.OWNED) {
            AndroidMarketBillingService.OWNED.add(itemId);
        }
    }

    public static void clear() {
        synchronized (AndroidMarketBillingService.OWNED) {
            AndroidMarketBillingService.OWNED.clear();
        }
    }
}
