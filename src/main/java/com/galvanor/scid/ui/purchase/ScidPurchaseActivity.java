/*
 * Supplies the app's search config, developer payload and SKUs to PaymentWindow, all read through
 * the app's data manager. The lifetime and one-time SKUs come from different string resources when
 * the debug preference is set, and the same preference turns on the extra purchase logging.
 */
package com.galvanor.scid.ui.purchase;

import android.content.Context;
import android.content.Intent;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.service.SearchConfig;

public class ScidPurchaseActivity extends PaymentWindow {

    @Override
    final SearchConfig getSearchConfig() {
        return ScidApp.getInstance().getDataManager().getSearchConfig();
    }

    @Override
    final String getDeveloperPayload() {
        return ScidApp.getInstance().getDataManager().getString(2131427416);
    }

    @Override
    final String getLifetimeSku() {
        ScidApp.getInstance().getDataManager().getAppPrefs();
        if (AppPrefs.isDebug()) {
            return ScidApp.getInstance().getDataManager().getString(2131427421);
        }
        return ScidApp.getInstance().getDataManager().getString(2131427419);
    }

    @Override
    final String getPremiumSku() {
        return ScidApp.getInstance().getDataManager().getPremiumSku();
    }

    @Override
    final String getOneTimeSku() {
        ScidApp.getInstance().getDataManager().getAppPrefs();
        if (AppPrefs.isDebug()) {
            return ScidApp.getInstance().getDataManager().getString(2131427420);
        }
        return ScidApp.getInstance().getDataManager().getString(2131427418);
    }

    @Override
    final boolean isLoggingEnabled() {
        ScidApp.getInstance().getDataManager().getAppPrefs();
        return AppPrefs.isDebug();
    }

    /**
     * Starts the premium flow. The extra holds PremiumWindow's ordinal, which fromIndex maps back
     * in onCreate. No lookup number is set, since only the OneTime flow uses one.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ScidPurchaseActivity.class);
        intent.putExtra("purchase_type", PaymentWindow$PurchaseType.PremiumWindow.ordinal());
        return intent;
    }

}
