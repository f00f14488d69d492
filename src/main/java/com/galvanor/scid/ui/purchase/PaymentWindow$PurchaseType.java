/*
 * Lists the purchase flows; fromIndex maps an intent ordinal back, e.g. 3 gives PremiumWindow,
 * while 5 or -1 give Undefined.
 */
package com.galvanor.scid.ui.purchase;

public enum PaymentWindow$PurchaseType {
    Undefined,
    LifeTime,
    OneTime,
    PremiumWindow,
    Optional;

    public static PaymentWindow$PurchaseType fromIndex(int param) {
        PaymentWindow$PurchaseType[] purchaseTypes = values();
        if (param >= 0 && param < purchaseTypes.length) {
            return purchaseTypes[param];
        }
        return Undefined;
    }
}
