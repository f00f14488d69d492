/*
 * Command that asks the payment factory for a billing manager and restores earlier transactions
 * once one is reported ready. The manager that getPaymentManager returns directly is ignored, so
 * the restore happens only inside the listener callback.
 */
package com.galvanor.scid.cmd.settings;

import com.galvanor.purchase.IPaymentManager;
import com.galvanor.purchase.PaymentFactory;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.util.WPLog;

public class RestoreTransactionsCmd extends ScidCmd
{
    @Override
    protected final void onFailure() 
    {}

    @Override
    protected final void onCancelled() 
    {}

    @Override
    protected final void onSuccess() 
    {
    }

    @Override
    public final void execute()
    {
        PaymentFactory.getInstance().getPaymentManager(ScidApp.getInstance(),
                new PaymentFactory.PaymentFactoryListener()
                {
                    @Override
                    public final void onManagerReady(IPaymentManager paymentManager)
                    {
                        WPLog.logInfo("RestoreTransactionsCmd", "Restore transaction called");
                        // A null manager means billing is not available.
                        if (paymentManager != null)
                        {
                            paymentManager.restoreTransactions();
                        }
                    }
                });
    }
}
