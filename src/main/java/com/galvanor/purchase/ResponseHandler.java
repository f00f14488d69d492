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

    private static PurchaseObserver purchaseObserver;

    /** The screen that is told the purchases' answers; one at a time. */
    public static synchronized void register(PurchaseObserver observer) {
        purchaseObserver = observer;
    }

    public static synchronized void unregister() {
        purchaseObserver = null;
    }

    public static synchronized void purchaseStateChanged(final PaymentConsts.PurchaseState state, final String itemId,
            final String signedData, final String signature) {
        final PurchaseObserver observer = purchaseObserver;
        if (observer != null) observer.post(new Runnable() {
            public void run() {
                observer.onPurchaseStateChange(state, itemId, signedData, signature);
            }
        });
    }

    public static synchronized void noPurchaseData() {
        final PurchaseObserver observer = purchaseObserver;
        if (observer != null) observer.post(new Runnable() {
            public void run() {
                observer.onNoPurchaseDataReceived();
            }
        });
    }

    public static synchronized void restoreTransactionsResponse(final PaymentConsts.ResponseCode code) {
        final PurchaseObserver observer = purchaseObserver;
        if (observer != null) observer.post(new Runnable() {
            public void run() {
                observer.onRestoreTransactionsResponse(code);
            }
        });
    }
}
