package com.quavidex.stingray.features.keypad.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.LineType;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A keypad lookup opens the caller's details with the line type the server gives
 * (+1 206-555-0100 is a fixed line in the replacement server's data).
 */
@RunWith(RobolectricTestRunner.class)
public class KeypadLookupLineTypeTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    @Test
    public void theDetailsOfALookedUpNumberCarryTheServersLineType() {
        Application app = ApplicationProvider.getApplicationContext();
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        ((AppGraph) Injector.from(app)).getPremiumManager().refreshPremiumState().blockingAwait();
        RxJavaPlugins.setIoSchedulerHandler(s -> s);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));

        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), KeypadTabFragment.class)).setup().get();
        PremiumTestRule.idle();
        Button action = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView()
                .findViewById(R.id.button_lookup);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("number", "2065550100"));
        action.performClick();
        MainLooper.runUntil(() -> "Harbor Dental Clinic".equals(action.getText().toString()));

        action.performClick();
        MainLooper.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        CallLogItem details = shadowOf(app).getNextStartedActivity().getParcelableExtra("callLogItem");
        assertEquals(LineType.FIXED_LINE, details.getIdentityData().getLineTypeItem().getLineType());
    }
}
