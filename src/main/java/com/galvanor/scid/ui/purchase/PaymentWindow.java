/*
 * Runs an in-app purchase as an activity and reports the outcome through setResult codes and
 * message dialogs. onCreate reads the purchase type and an optional phone number from the intent,
 * registers the purchase observer and asks the payment factory for a manager. Once a manager
 * exists, factoryListener picks the SKU and either starts the purchase or, for OneTime, first
 * reverse-looks-up the number so that searchSucceeded starts it. Billing callbacks then arrive in
 * the observer, which writes purchaseState and restoreFlowStarted and opens dialogs here.
 */
package com.galvanor.scid.ui.purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvanor.purchase.IPaymentManager;
import com.galvanor.purchase.PaymentConsts;
import com.galvanor.purchase.PaymentFactory;
import com.galvanor.purchase.PaymentFactory.PaymentFactoryListener;
import com.galvanor.purchase.ResponseHandler;
import com.galvanor.service.LicenseUtil;
import com.galvanor.service.PeopleSearch;
import com.galvanor.service.SearchConfig;
import com.galvanor.service.SearchListener;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

public abstract class PaymentWindow extends Activity implements SearchListener {

    /**
     * Subclasses supply the search config, the logging switch, three SKUs and the developer
     * payload.
     */
    abstract SearchConfig getSearchConfig();

    abstract boolean isLoggingEnabled();

    abstract String getPremiumSku();

    abstract String getLifetimeSku();

    abstract String getOneTimeSku();

    abstract String getDeveloperPayload();

    /**
     * The SKU is chosen in factoryListener and requested by startPurchase.
     */
    String sku;

    /**
     * This is the message resource for dialog 0. It is set by showMessageDialog and applied in
     * onPrepareDialog.
     */
    private int purchaseMessageId;
    Handler handler;
    public PaymentConsts.PurchaseState purchaseState;
    PeopleSearch peopleSearch;
    LicenseUtil licenseUtil;
    IPaymentManager paymentManager;

    String lookupPhoneNumber;
    /**
     * These are the reverse-lookup results of the OneTime flow. After the purchase, the observer
     * reads element 0 as a SearchResult.
     */
    ArrayList lookupResults;
    /**
     * These are the token-lookup results after a OneTime purchase. onCreateDialog passes element 0
     * as a Parcelable extra.
     */
    protected ArrayList purchases;
    PaymentWindow$PurchaseType purchaseType;
    private PaymentFactory paymentFactory;

    private String developerPayload = null;

    private PaymentWindow$WPSearchPurchaseObserver purchaseObserver;

    /**
     * This is non-null once a purchase request was accepted here or in an earlier instance. It is
     * handed across configuration changes so that the new instance does not request the purchase
     * again.
     */
    private Object retainedInstance;
    /**
     * This is set by the first no-data callback or by any purchase state change. After that, a
     * no-data callback ends with result 91 instead of restoring transactions.
     */
    boolean restoreFlowStarted;

    private PaymentFactory.PaymentFactoryListener factoryListener = new PaymentFactory.PaymentFactoryListener() {
        @Override
        public final void onManagerReady(IPaymentManager paymentManager) {
            WPLog.info("PaymentWindow", "supported: " + paymentManager);
            // A null manager shows the same message as a null return in onCreate.
            if (paymentManager != null) {
                PaymentWindow.this.paymentManager = paymentManager;
                switch (purchaseType) {
                    case PremiumWindow:
                        sku = getPremiumSku();
                        startPurchase();
                        break;
                    case LifeTime:
                        sku = getLifetimeSku();
                        startPurchase();
                        break;
                    case OneTime:
                        sku = getOneTimeSku();
                        // The old results are cleared before the lookup so that values from an
                        // earlier run are not used. An empty number shows the error message
                        // instead.
                        lookupResults = null;
                        purchases = null;
                        if (!TextUtils.isEmpty(lookupPhoneNumber)) {
                            peopleSearch.reverseLookup(PaymentWindow.this, lookupPhoneNumber);
                        } else {
                            showMessageDialog(getErrorMessageId());
                        }
                        break;
                    default:
                        showMessageDialog(getErrorMessageId());
                        break;
                }
            } else {
                showMessageDialog(2131427513);
            }
        }
    };

    /**
     * Handles the token lookup that the observer starts after a OneTime purchase. Both callbacks
     * post to handler. Success first stores the group in purchases, which onCreateDialog needs for
     * its extra, and then shows the lookup-found message.
     */
    SearchListener searchListener = new SearchListener() {

        @Override
        public final void searchSucceeded(final ArrayList group) {
            purchases = group;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    showMessageDialog(getLookupFoundMessageId());
                }
            });
        }

        @Override
        public final void searchRequiresRefinement() {
        }

        @Override
        public final void searchFailed(int errorCode, Exception ex) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    showMessageDialog(getErrorMessageId());
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WPLog.debug("PaymentWindow", "PaymentWindow premium sku: " + getPremiumSku());
        retainedInstance = null;
        // A non-null retained object means a purchase was already requested before a configuration
        // change, so startPurchase will not request it again.
        retainedInstance = getLastNonConfigurationInstance();
        setContentView(2130903116);
        lookupPhoneNumber = getIntent().getStringExtra("lookup_phone_number");
        // A missing purchase_type defaults to 0, which fromIndex maps to Undefined. Such a run
        // ends in the error dialog once a manager is ready.
        purchaseType = PaymentWindow$PurchaseType.fromIndex(getIntent().getIntExtra("purchase_type", 0));
        WPLog.debug("PaymentWindow", "lookup number = " + this.lookupPhoneNumber);
        WPLog.debug("PaymentWindow", "purchase type = " + purchaseType.toString());
        // CANCELED is the starting state. Only a PURCHASED state from the observer makes dialog 0
        // set result 90.
        purchaseState = PaymentConsts.PurchaseState.CANCELED;
        handler = new Handler();
        // The observer is registered before a manager is requested, so billing callbacks can be
        // received from the start.
        purchaseObserver = new PaymentWindow$WPSearchPurchaseObserver(PaymentWindow.this, handler);
        ResponseHandler.register(purchaseObserver);
        SearchConfig config = getSearchConfig();
        peopleSearch = new PeopleSearch(config);
        licenseUtil = new LicenseUtil(config);
        paymentFactory = PaymentFactory.getInstance();
        paymentFactory.close();
        paymentManager = paymentFactory.getPaymentManager(this, factoryListener);
        // The manager can come back here, through factoryListener, or both ways.
        if (paymentManager == null) {
            showMessageDialog(2131427513);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration follows visibility: the observer is registered again on each start and
        // unregistered on each stop.
        if (purchaseObserver != null) {
            ResponseHandler.register(purchaseObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (purchaseObserver != null) {
            ResponseHandler.unregister();
        }
    }

    @Override
    protected void onDestroy() {
        WPLog.debug("PaymentWindow", "PaymentWindow called destroyed");
        if (paymentFactory != null) {
            paymentFactory.close();
        }
        super.onDestroy();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Handing back the marker keeps retainedInstance non-null in the next instance after a
        // rotation once a purchase was requested.
        return retainedInstance;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 0:
                // A value of 0 means showMessageDialog was never called, so the builder's fixed
                // message from onCreateDialog stays.
                if (purchaseMessageId == 0) {
                    WPLog.warn("PaymentWindow", "onPrepareDialog seems to have been called without setting mPurchaseMessageId; skipping message");
                } else {
                    WPLog.debug("PaymentWindow", "setting message - " + getString(purchaseMessageId));
                    ((AlertDialog) dialog).setMessage(getString(purchaseMessageId));
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog;
        switch (id) {
            case 0:
                // Android creates a managed dialog once per id and then reuses it, so this result
                // is chosen only on the first showDialog(0); later calls only run onPrepareDialog.
                // PURCHASED gives 90, and a OneTime purchase with results adds the first record
                // and the number as extras. Any other state gives 91.
                if (purchaseState == PaymentConsts.PurchaseState.PURCHASED) {
                    if (purchaseType == PaymentWindow$PurchaseType.OneTime && purchases != null && !purchases.isEmpty()) {
                        WPLog.debug("PaymentWindow", "setting one time purchase success");
                        Intent intent = new Intent();
                        intent.putExtra("purchased_data", (Parcelable) purchases.get(0));
                        intent.putExtra("lookup_phone_number", lookupPhoneNumber);
                        setResult(90, intent);
                    } else {
                        setResult(90);
                    }
                } else {
                    finishWithResult(91);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(2131427514).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // OK is the only way out of this non-cancelable dialog, and it finishes
                        // with whichever result was set last.
                        PaymentWindow.this.finish();
                    }
                });
                dialog = builder.create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    /**
     * This only sets the result, with the lookup number attached; the activity keeps running until
     * finish is called.
     */
    void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("lookup_phone_number", lookupPhoneNumber);
        setResult(resultCode, intent);
    }

    /**
     * Storing the id before showDialog lets onPrepareDialog use it as the message, also when
     * dialog 0 already exists.
     */
    final void showMessageDialog(int purchaseMessageId) {
        this.purchaseMessageId = purchaseMessageId;
        showDialog(0);
    }

    @Override
    public final void searchSucceeded(ArrayList group) {
        lookupResults = group;
        startPurchase();
    }

    @Override
    public final void searchRequiresRefinement() {
        showMessageDialog(2131427511);
    }

    @Override
    public final void searchFailed(int errorCode, Exception ex) {
        WPLog.debug("PaymentWindow", "premium lookup error code " + errorCode, ex);
        // Error codes 0 and 1 give result 93, and any other code, e.g. 2, gives 92. The activity
        // then finishes without a dialog.
        if (errorCode == 0 || errorCode == 1) {
            finishWithResult(93);
        } else {
            finishWithResult(92);
        }
        finish();
    }

    /**
     * This needs paymentManager to be non-null, and both callers reach it only after a manager was
     * set. With a retained marker no request is sent. Otherwise a rejected request shows the error
     * message and leaves the marker null, while an accepted one sets it.
     */
    final void startPurchase() {
        // The state is reset so that a state from an earlier attempt cannot mark this attempt as
        // purchased.
        purchaseState = PaymentConsts.PurchaseState.CANCELED;
        WPLog.debug("PaymentWindow", "Getting ready to purchase sku: " + sku);
        if (retainedInstance == null && !paymentManager.requestPurchase(sku, developerPayload)) {
            WPLog.debug("PaymentWindow", "billing service request purchase failed");
            showMessageDialog(getErrorMessageId());
        } else {
            retainedInstance = new Object();
        }
    }

    protected static int getErrorMessageId() {
        return 2131427510;
    }

    protected static int getLookupFoundMessageId() {
        return 2131427512;
    }

    protected static int getPremiumMessageId() {
        return 2131427515;
    }
}
