package com.galvanor.purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the billing services' answers to the registered observers.
 */
public class ResponseHandler {

    private static final List<IPaymentManagerStatusObserver> observers = new ArrayList<IPaymentManagerStatusObserver>();

    public static synchronized void registerObserver(IPaymentManagerStatusObserver observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    public static synchronized void billingSupportChecked(IPaymentManager manager, boolean supported, String type) {
        for (IPaymentManagerStatusObserver observer : new ArrayList<IPaymentManagerStatusObserver>(observers))
            observer.onBillingSupportChecked(manager, supported, type);
    }
}
