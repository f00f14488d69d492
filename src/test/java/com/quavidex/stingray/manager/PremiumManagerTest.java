package com.quavidex.stingray.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.quavidex.stingray.features.block.presentation.BlockingFragment;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Premium state on the home screen's block tab: blocking fraud calls is a premium option, so an
 * unpaid user who asks for it is sent to the subscription prompt and the option stays off; once
 * the store holds the user's purchase the same option turns on.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumManagerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    private static BlockingFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BlockingFragment) {
                return (BlockingFragment) fragment;
            }
            BlockingFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps the home screen's tab that carries the given label. */
    private void openTab(MainActivity home, int label) {
        ViewGroup bar = home.findViewById(R.id.tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.tab_label);
            if (text != null && app.getString(label).equalsIgnoreCase(text.getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        PremiumTestRule.idle();
    }

    private RadioButton fraudOption(BlockingFragment blocking, int option) {
        return blocking.requireView().findViewById(R.id.scam_calls_item).findViewById(option);
    }

    @Test
    public void fraudBlockingIsLockedUntilTheUserPays() {
        PremiumManager premiumManager = ((AppGraph) Injector.from(app)).getPremiumManager();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTestRule.idle();
        openTab(home, R.string.blocking);
        BlockingFragment blocking = find(home.getSupportFragmentManager());
        assertNotNull(blocking);

        // Anyone may turn fraud blocking down to a warning; turning it back up is premium.
        fraudOption(blocking, R.id.radio_button_warn_me).performClick();
        fraudOption(blocking, R.id.radio_button_block).performClick();
        PremiumTestRule.idle();
        assertFalse(premiumManager.isPremium());
        assertFalse(home.userSettingsManager().isFraudScamCallBlocked(app));
        assertTrue(NavHostFragment.findNavController(blocking).getCurrentDestination().getId()
                == R.id.subscriptionRequiredDialog);

        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        premiumManager.refreshPremiumState().blockingAwait();
        NavHostFragment.findNavController(blocking).popBackStack();
        PremiumTestRule.idle();

        fraudOption(blocking, R.id.radio_button_block).performClick();
        PremiumTestRule.idle();
        assertTrue(premiumManager.isPremium());
        assertTrue(home.userSettingsManager().isFraudScamCallBlocked(app));
        assertTrue(fraudOption(blocking, R.id.radio_button_block).isChecked());
    }
}
