package com.quavidex.stingray.features.keypad.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity;
import com.quavidex.stingray.features.pelvoTec.presentation.DeviceProviders;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The keypad tab: keys and paste build the number, a reverse lookup names the caller while
 * typing (a paid user sees the name, an unpaid one that a name is available), the call key dials,
 * and with an empty number it fills the last outgoing call.
 */
@RunWith(RobolectricTestRunner.class)
public class KeypadTabFragmentTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void device() {
        FirebaseAuth.getInstance().signOut();
        DeviceProviders.install();
    }

    /** Work runs on the io threads and results reach the screen through the main looper, as on a device. */
    private static void resultsThroughTheMainLooper() {
        RxJavaPlugins.setIoSchedulerHandler(s -> s);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    private static void press(View pad, int key) {
        long now = SystemClock.uptimeMillis();
        View button = pad.findViewById(key);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        PremiumTestRule.idle();
    }

    @Test
    public void pasteLooksUpTheCallerThenCallAndRedial() throws Exception {
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        ((AppGraph) Injector.from(app)).getPremiumManager().refreshPremiumState().blockingAwait();
        resultsThroughTheMainLooper();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);

        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), KeypadTabFragment.class)).setup().get();
        PremiumTestRule.idle();
        View tab = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        EditText number = tab.findViewById(R.id.edittext_phoneNumber);
        Button action = tab.findViewById(R.id.button_lookup);
        View pad = tab.findViewById(R.id.dialpad);

        // An empty number offers to paste one.
        assertEquals(app.getString(R.string.keypad_paste), action.getText().toString());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("number", "2065550100"));
        action.performClick();
        PremiumTestRule.idle();
        assertEquals("2065550100", number.getText().toString());
        MainLooper.runUntil(() -> "Harbor Dental Clinic".equals(action.getText().toString()));

        pad.findViewById(R.id.mainButton).performClick();
        PremiumTestRule.idle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:2065550100", dial.getData().toString());
        assertEquals("", number.getText().toString());

        // Redial: the call key on an empty number fills the last outgoing call.
        pad.findViewById(R.id.mainButton).performClick();
        PremiumTestRule.idle();
        assertEquals("+12065550101", number.getText().toString());
    }

    @Test
    public void keysBuildTheNumberAndAnUnpaidUserSeesThatANameIsAvailable() throws Exception {
        resultsThroughTheMainLooper();
        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), KeypadTabFragment.class)).setup().get();
        PremiumTestRule.idle();
        View tab = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        EditText number = tab.findViewById(R.id.edittext_phoneNumber);
        Button action = tab.findViewById(R.id.button_lookup);
        View pad = tab.findViewById(R.id.dialpad);

        for (int key : new int[]{R.id.two, R.id.zero, R.id.six, R.id.five, R.id.five, R.id.five, R.id.zero, R.id.one, R.id.zero, R.id.zero}) {
            press(pad, key);
        }
        assertEquals("2065550100", number.getText().toString());
        MainLooper.runUntil(() -> app.getString(R.string.premium_name_available).equals(action.getText().toString()));

        // Tapping it opens the caller's details.
        action.performClick();
        MainLooper.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CallDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
