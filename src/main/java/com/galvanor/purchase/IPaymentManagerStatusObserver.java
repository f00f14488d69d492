package com.galvanor.purchase;

/**
 * Told when a billing service has answered whether it supports a purchase type.
 */
public interface IPaymentManagerStatusObserver {

    void onBillingSupportChecked(IPaymentManager manager, boolean supported, String type);
}
