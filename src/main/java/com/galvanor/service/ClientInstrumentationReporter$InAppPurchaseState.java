package com.galvanor.service;

/**
 * Steps of an in-app purchase that ClientInstrumentationReporter records.
 */
public enum ClientInstrumentationReporter$InAppPurchaseState {
    INITIATING, MARKET_BILLING
}
