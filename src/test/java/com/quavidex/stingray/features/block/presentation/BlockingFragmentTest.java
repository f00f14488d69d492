package com.quavidex.stingray.features.block.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The blocking tab: private numbers block for everyone; fraud and spam blocking need premium and
 * otherwise open the subscription-required dialog and stay on warn. The choices land in the
 * user settings that call handling reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockingFragmentTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);
    private NavHostFragment host;

    private View openTab() {
        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), BlockTabFragmentContainer.class)).setup().get();
        PremiumTestRule.idle();
        Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        host = (NavHostFragment) container.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment blocking = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(blocking instanceof BlockingFragment);
        return blocking.requireView();
    }

    private static void click(View root, int item, int choice) {
        root.findViewById(item).findViewById(choice).performClick();
        PremiumTestRule.idle();
    }

    @Test
    public void unpaidUserBlocksPrivateNumbersButIsAskedToSubscribeForFraudAndSpam() {
        UserSettingsManager settings = graph.getUserSettingsManager();
        View tab = openTab();

        click(tab, R.id.private_numbers_item, R.id.radio_button_block);
        assertTrue(settings.isPrivateMessageBlocked(app));

        click(tab, R.id.scam_calls_item, R.id.radio_button_warn_me);
        click(tab, R.id.scam_calls_item, R.id.radio_button_block);
        assertEquals(R.id.subscriptionRequiredDialog, host.getNavController().getCurrentDestination().getId());
        assertFalse(settings.isFraudScamCallBlocked(app));
        assertTrue(((RadioButton) tab.findViewById(R.id.scam_calls_item).findViewById(R.id.radio_button_warn_me)).isChecked());

        host.getNavController().popBackStack();
        click(tab, R.id.nuisance_calls_item, R.id.radio_button_warn_me);
        click(tab, R.id.nuisance_calls_item, R.id.radio_button_block);
        assertEquals(R.id.subscriptionRequiredDialog, host.getNavController().getCurrentDestination().getId());
        assertFalse(settings.isSpamCallBlocked(app));

        Fragment dialog = host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
        assertTrue(dialog instanceof SubscriptionRequiredDialog);
        dialog.requireView().findViewById(R.id.button_subscribe).performClick();
        PremiumTestRule.idle();
        assertEquals(R.id.premiumPlanDialogFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void paidUserSwitchesFraudAndSpamFromWarnToBlock() {
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        graph.getPremiumManager().refreshPremiumState().blockingAwait();
        UserSettingsManager settings = graph.getUserSettingsManager();
        View tab = openTab();
        click(tab, R.id.scam_calls_item, R.id.radio_button_warn_me);
        click(tab, R.id.nuisance_calls_item, R.id.radio_button_warn_me);
        assertFalse(settings.isFraudScamCallBlocked(app));

        click(tab, R.id.scam_calls_item, R.id.radio_button_block);
        click(tab, R.id.nuisance_calls_item, R.id.radio_button_block);

        assertEquals(R.id.blockingFragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(settings.isFraudScamCallBlocked(app));
        assertTrue(settings.isSpamCallBlocked(app));
        assertTrue(((RadioButton) tab.findViewById(R.id.scam_calls_item).findViewById(R.id.radio_button_block)).isChecked());
    }

    @Test
    public void fraudBlockAskedForBeforeSubscribingIsAppliedOnceSubscribed() {
        UserSettingsManager settings = graph.getUserSettingsManager();
        View tab = openTab();
        click(tab, R.id.scam_calls_item, R.id.radio_button_warn_me);
        click(tab, R.id.scam_calls_item, R.id.radio_button_block);
        host.getNavController().popBackStack();
        PremiumTestRule.idle();
        assertFalse(settings.isFraudScamCallBlocked(app));

        // What the plan screen does after a purchase.
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        graph.getPremiumManager().refreshPremiumState().blockingAwait();
        host.getNavController().getCurrentBackStackEntry().getSavedStateHandle().set("PremiumSubscriptionSuccess", true);
        PremiumTestRule.idle();

        assertTrue(settings.isFraudScamCallBlocked(app));
    }
}
