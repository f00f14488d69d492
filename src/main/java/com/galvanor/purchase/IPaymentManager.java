package com.galvanor.purchase;

/**
 * A billing service that in-app purchases go through.
 */
public interface IPaymentManager {

    /** Whether purchases of the given type ("subs", "inapp") can be made. */
    boolean checkBillingSupported(String type);

    void dispose();

    /** Asks to buy the item; false when the request could not be sent. */
    boolean requestPurchase(String itemId, String developerPayload);

    /** Asks for the purchases this account already made; they come back through the ResponseHandler. */
    void restoreTransactions();
}
