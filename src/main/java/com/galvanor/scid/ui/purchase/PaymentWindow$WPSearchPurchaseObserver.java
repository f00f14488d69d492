/*
 * Receives billing callbacks for one PaymentWindow and reacts by changing that window's fields and
 * opening its dialogs. A purchase state change records the state and sets restoreFlowStarted, and
 * a PURCHASED state then completes the flow chosen by the window's purchaseType. A no-data
 * callback first asks the manager to restore transactions, and once the flag is set it sets result
 * 91. Request responses show the error dialog only when the request was canceled or failed.
 */
package com.galvanor.scid.ui.purchase;

import android.os.Handler;

import com.galvanor.purchase.PaymentConsts;
import com.galvanor.purchase.PurchaseObserver;
import com.galvanor.service.SearchListener;
import com.galvanor.service.data.SearchResult;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

class PaymentWindow$WPSearchPurchaseObserver extends PurchaseObserver {

    final PaymentWindow window;

    public PaymentWindow$WPSearchPurchaseObserver(final PaymentWindow paymentWindow, final Handler handler) {
        super(paymentWindow, handler);
        window = paymentWindow;
    }

    @Override
    public final void onNoPurchaseDataReceived() {
        WPLog.info("PaymentWindow", "onNoPurchaseDataReceived: mRestoreFlowStarted" + window.restoreFlowStarted);
        // On the first call the flag is set and transactions are restored. If paymentManager is
        // null the flag is still set, so the next call goes straight to result 91.
        if (!window.restoreFlowStarted) {
            window.restoreFlowStarted = true;
            if (window.paymentManager != null) {
                WPLog.info("PaymentWindow", "onNoPurchaseDataReceived: sending restoreTransactions");
                window.paymentManager.restoreTransactions();
                return;
            }
        } else {
            WPLog.info("PaymentWindow", "onNoPurchaseDataReceived: close the payment window");
            // This only sets the result; the window stays open until finish is called.
            window.finishWithResult(91);
        }
    }

    @Override
    public final void onPurchaseStateChange(PaymentConsts.PurchaseState purchaseState, String itemId, String signedData, String signature) {
        window.purchaseState = purchaseState;
        // Any state change, purchased or not, marks the restore flow as started, so a later
        // no-data callback closes the window instead of restoring again.
        window.restoreFlowStarted = true;
        if (window.isLoggingEnabled()) {
            WPLog.info("PaymentWindow", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
        }
        // Only PURCHASED is acted on here. Other states are just stored, and dialog 0 then sets
        // result 91 from them.
        if (purchaseState == PaymentConsts.PurchaseState.PURCHASED) {
            switch (window.purchaseType) {
                case PremiumWindow:
                    window.showMessageDialog(window.getPremiumMessageId());
                    break;
                case OneTime:
                    WPLog.debug("PaymentWindow", "looking up number using token");
                    // The token lookup needs the first reverse-lookup result's resultId plus the
                    // signed data and signature. Its answer goes to window.searchListener, which
                    // shows the lookup-found message. Without results, the error message is shown
                    // instead.
                    if (window.lookupResults != null && !window.lookupResults.isEmpty()) {
                        SearchResult result = (SearchResult) window.lookupResults.get(0);
                        window.peopleSearch.reverseLookupWithToken(window.searchListener, result.resultId, signedData, signature);
                        break;
                    }
                    window.showMessageDialog(window.getErrorMessageId());
                    break;
                case LifeTime:
                    // The license is added with the developer payload, signed data and signature.
                    // Only success reaches the UI, posted through the window's handler; refinement
                    // and failure are only logged, so no dialog appears for them.
                    window.licenseUtil.addLicense(new SearchListener() {
                        @Override
                        public final void searchSucceeded(ArrayList searchResults) {
                            WPLog.debug("PaymentWindow", "sendLifetimeRequest.searchSucceeded()");
                            window.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    window.showMessageDialog(window.getPremiumMessageId());
                                }
                            });
                        }

                        @Override
                        public final void searchRequiresRefinement() {
                            WPLog.debug("PaymentWindow", "sendLifetimeRequest.searchRequiresRefinement()");
                        }

                        @Override
                        public final void searchFailed(int errorCode, Exception exception) {
                            WPLog.debug("PaymentWindow", "sendLifetimeRequest.searchFailed()");
                        }
                    }, window.getDeveloperPayload(), signedData, signature);
                    WPLog.debug("PaymentWindow", "sending lifetime request");
                    break;
                // Undefined and Optional have no completion step and show the error message.
                default:
                    window.showMessageDialog(window.getErrorMessageId());
                    break;
            }
        }
    }

    @Override
    public final void onRestoreTransactionsResponse(PaymentConsts.ResponseCode requestPurchase) {
        // Ignore
    }

    @Override
    public final void onRequestPurchaseResponse(PaymentConsts.ResponseCode requestPurchase) {
        if (window.isLoggingEnabled()) {
            WPLog.info("PaymentWindow", requestPurchase.toString());
        }
        // RESULT_OK only logs, and the purchase itself is handled in onPurchaseStateChange. Cancel
        // and every other code show the error message.
        if (requestPurchase == PaymentConsts.ResponseCode.RESULT_OK) {
            if (window.isLoggingEnabled()) {
                WPLog.info("PaymentWindow", "purchase was successfully sent to server");
            }
            WPLog.info("PaymentWindow", "sending purchase request");
        } else if (requestPurchase == PaymentConsts.ResponseCode.RESULT_USER_CANCELED) {
            if (window.isLoggingEnabled()) {
                WPLog.info("PaymentWindow", "user canceled purchase");
            }
            WPLog.info("PaymentWindow", "dismissed purchase dialog");
            window.showMessageDialog(PaymentWindow.getErrorMessageId());
        } else {
            if (window.isLoggingEnabled()) {
                WPLog.info("PaymentWindow", "purchase failed");
            }
            WPLog.info("PaymentWindow", "request purchase returned " + requestPurchase);
            window.showMessageDialog(PaymentWindow.getErrorMessageId());
        }
    }
}
