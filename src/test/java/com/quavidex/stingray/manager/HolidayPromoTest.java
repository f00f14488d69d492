package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.webascender.callerid.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Opened from a holiday promo link, the home screen shows the holiday offer with the
 * store's prices; subscribing opens the upsell screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayPromoTest {
    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    /** The shown promo is remembered for the process; later test classes run in the same one. */
    @After
    public void forgetShownPromo() throws Exception {
        Field displayed = HolidayPromoManager.class.getDeclaredField("promoDisplayed");
        displayed.setAccessible(true);
        displayed.setBoolean(null, false);
    }

    @Test
    public void promoLinkShowsTheOfferAndSubscribeOpensTheUpsell() {
        ShadowSettings.setCanDrawOverlays(true);
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("holiday_promo", "true")).setup();
        PremiumTestRule.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HolidayPromoDialog && dialog.isShowing());
        // The regular prices of the two holiday plans, from the store.
        assertTrue(((TextView) dialog.findViewById(R.id.monthly_price_regular)).getText().toString()
                .startsWith(app.getString(R.string.holiday_promo_monthly_price_regular, "$3.99")));
        assertTrue(((TextView) dialog.findViewById(R.id.annual_price_regular)).getText().toString()
                .startsWith(app.getString(R.string.holiday_promo_annual_price_regular, "$29.99")));

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home screen's own starts
        }
        dialog.findViewById(R.id.subscribe_button).performClick();
        assertEquals(SubscriptionUpsellActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
