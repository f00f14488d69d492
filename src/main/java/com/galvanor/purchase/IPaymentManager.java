package com.galvanor.purchase;

/**
 * A billing service that in-app purchases go through.
 */
public interface IPaymentManager {

    /** Whether purchases of the given type ("subs", "inapp") can be made. */
    boolean checkBillingSupported(String type);

    void dispose();
}
