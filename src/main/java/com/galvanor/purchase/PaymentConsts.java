package com.galvanor.purchase;

/**
 * What the billing service answers: the state of a purchase and the outcome of a request.
 */
public class PaymentConsts {

    public enum PurchaseState { PURCHASED, CANCELED, REFUNDED }

    public enum ResponseCode { RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE, RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR }
}
