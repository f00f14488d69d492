/*
 * Keeps a single lock-guarded PaymentFactory that creates the market billing service, asks it
 * whether subscriptions are supported, and passes the result to a caller's listener. All manager
 * state is static: activeManager is the service in use, enabledManager the one reported as
 * supported, and supportChecked skips setup once a manager is enabled. The factory registers
 * itself with ResponseHandler when constructed and handles onBillingSupportChecked, which records
 * the enabled manager and calls the latest listener. close stops and disposes the active service
 * and resets that state, so the next getPaymentManager call starts over.
 */
package com.galvanor.purchase;

import android.content.Context;

import com.galvanor.purchase.android.AndroidMarketBillingService;
import com.galvanor.service.ClientInstrumentationReporter;
import com.galvanor.service.ClientInstrumentationReporter$InAppPurchaseState;
import com.galvanor.util.WPLog;
import com.galvanor.util.GalvanorUtil;

/**
 * The PaymentFactory is responsible for determining the proper payment manager to use
 * and resource clean up. 
 * 
 */
public class PaymentFactory implements IPaymentManagerStatusObserver
{
    private static PaymentFactory instance = null;
    
    private static IPaymentManager enabledManager = null;
    private static IPaymentManager activeManager = null;
    private static boolean supportChecked = false;
    private static final Object lock = new Object();

    /**
     * Only the listener from the most recent getPaymentManager call is kept and notified.
     */
    private PaymentFactoryListener listener;

    public interface PaymentFactoryListener 
    {
        public void onManagerReady(IPaymentManager paymentManager);
    }
    
    private ClientInstrumentationReporter instrumentationReporter = null;
    private static final String TAG="PaymentFactory";

    private PaymentFactory()
    {
        ResponseHandler.registerObserver(this);
        if (GalvanorUtil.getContext() != null) 
        {
            this.instrumentationReporter = ClientInstrumentationReporter.getInstance(GalvanorUtil.getContext());	
        }
    }

    public static PaymentFactory getInstance() 
    {
        synchronized (lock) 
        {
            if (instance == null) 
            {
                instance = new PaymentFactory();
            }
            return instance;
        }
    }

    /**
     * Returns the {@link AndroidMarketBillingService}, or null when it does not
     * support subscriptions.
     */
    public final IPaymentManager getPaymentManager(final Context context,
            final PaymentFactoryListener listener) 
    {
        AndroidMarketBillingService marketManager = null;
        this.listener = listener;

        // Once a manager has been enabled, supportChecked is true and the current activeManager is
        // returned with no new check.
        if (!supportChecked) 
        {
            // Create the market billing service unless a manager has already
            // been enabled.
            if (enabledManager == null) 
            {
                marketManager = new AndroidMarketBillingService();
                if (!marketManager.isStarted()) 
                {
                    marketManager.start(context);
                }
                activeManager = marketManager;
            }

            WPLog.log(TAG, "calling checkBillingSupported on android market");
            // If the check returns false, the service is disposed and null is returned; otherwise
            // the manager is returned, and the listener is only called from
            // onBillingSupportChecked.
            if (activeManager != null && !activeManager.checkBillingSupported("subs")) 
            {
                activeManager.dispose();
                activeManager = null;
            }
        }
        return (activeManager);
    }

    /**
     * Clean up payment manager.
     */
    public final void close() 
    {
        WPLog.log(TAG, "closing payment manager");
        supportChecked = false;

        // The cast holds because getPaymentManager only ever assigns an
        // AndroidMarketBillingService to activeManager.
        if (activeManager != null) 
        {
            if (instrumentationReporter != null) 
            {
                this.instrumentationReporter.reportPurchaseState(TAG,
                        "closing android payment manager", ClientInstrumentationReporter$InAppPurchaseState.MARKET_BILLING, null);
            }
            ((AndroidMarketBillingService) activeManager).stop();
            activeManager.dispose();
        }

        activeManager = null;
        listener = null;
        enabledManager = null;
    }


    @Override
    public final void onBillingSupportChecked(final IPaymentManager manager, final boolean supported,
            final String type) 
    {
        WPLog.log(TAG, "payment manager for type = " + type
                + " supported = " + supported);
        // Only the first supported manager is adopted and announced; a later supported report
        // while one is enabled only keeps supportChecked true.
        if (supported && manager != null && enabledManager == null) 
        {
            if (instrumentationReporter != null) 
            {
                this.instrumentationReporter.reportPurchaseState(TAG,
                        "enableing google payment manager", ClientInstrumentationReporter$InAppPurchaseState.INITIATING, null);
            }
            enabledManager = manager;
            if (listener != null) 
            {
                listener.onManagerReady(enabledManager);
            }
        }

        // With no enabled manager the listener receives null, for example on an unsupported report
        // before any success; after a success, later unsupported reports notify nobody.
        if (enabledManager != null) 
        {
            supportChecked = true;
        } 
        else if (listener != null)
        {
            listener.onManagerReady(null);
        }
    }
}
