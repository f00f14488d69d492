package com.quavidex.stingray.features.block.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.callerid4.PhoneRule;
import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.service.OurCallScreeningServiceTest;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.stingray.ResourceIds;
import com.quavidex.stingray.features.callScreener.ScreenerUser;
import com.quavidex.stingray.manager.DeepLinkingManager;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.local.common.HostFragment;
import com.quavidex.stingray.ui.local.common.NavigationTabBar;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * The block list reached from the blocking tab: numbers and prefixes typed in the manual dialog
 * (with the country picker) land in the block list the graph holds and show in the list; removing
 * one takes it out; the allow-contacts switch; the block shortcut blocks its number. A signed-in
 * user's blocks are rejected by the screening service until removed.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListFragmentTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);
    private SinglePanelFragmentActivity activity;

    @Before
    public void newUser() {
        FirebaseAuth.getInstance().signOut();
    }

    private NavHostFragment openTab() {
        activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), BlockTabFragmentContainer.class)).setup().get();
        PremiumTestRule.idle();
        return navHost(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static NavHostFragment navHost(Fragment container) {
        return (NavHostFragment) container.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    /** The home screen's block tab, as its host page holds it. */
    private static NavHostFragment blockTab(MainActivity home, int tab) {
        return navHost(((HostFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.lower_v2 + ":" + tab)).getTopChildFragment());
    }

    private Fragment openBlockList() {
        return openBlockList(openTab());
    }

    private static Fragment openBlockList(NavHostFragment host) {
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.layout_block_count).performClick();
        PremiumTestRule.idle();
        Fragment list = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(list instanceof BlockListFragment);
        return list;
    }

    private static void waitUntil(BooleanSupplier condition) {
        MainLooper.runUntil(condition);
        PremiumTestRule.idle();
    }

    private boolean blocked(String number) {
        List<PhoneRule> rules = graph.getBlockListManager().getBlockedNumbers(graph.getWorkerStore().getUserId()).blockingFirst();
        for (PhoneRule rule : rules) {
            if (number.equals(rule.getNumber())) return true;
        }
        return false;
    }

    /** Lays the list out (the test host draws no frames) and gives the row at position. */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private AlertDialog openManualDialog(Fragment list, int fab) {
        list.requireView().findViewById(fab).performClick();
        PremiumTestRule.idle();
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("manual_block_dialog_tag");
        return (AlertDialog) dialog.getDialog();
    }

    private static void enter(AlertDialog dialog, String number) {
        ((EditText) dialog.findViewById(R.id.block_number_edit)).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PremiumTestRule.idle();
    }

    @Test
    public void numbersAndPrefixesAreBlockedListedAndRemoved() throws Exception {
        Fragment list = openBlockList();
        RecyclerView rows = list.requireView().findViewById(R.id.blockListRecyclerView);

        AlertDialog manual = openManualDialog(list, R.id.enterNumberButton);
        // typed with its calling code beside the shown "+1": it would be stored as "+1+1 360 555 0192"
        enter(manual, "+1 360 555 0192");
        assertEquals(View.VISIBLE, manual.findViewById(R.id.error_msg).getVisibility());
        assertTrue(manual.isShowing());
        enter(manual, "2065550123");
        assertFalse(manual.isShowing());
        waitUntil(() -> blocked("+12065550123"));

        AlertDialog prefix = openManualDialog(list, R.id.fabNumberBeginsWithButton);
        prefix.findViewById(R.id.country_code).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CountryListFragment.class, pick.intent.getSerializableExtra("classToLaunch"));
        SinglePanelFragmentActivity countries = Robolectric.buildActivity(SinglePanelFragmentActivity.class, pick.intent).setup().get();
        PremiumTestRule.idle();
        ((EditText) countries.findViewById(R.id.searchText)).setText("United Kingdom");
        RecyclerView countryRows = countries.findViewById(R.id.recyclerView);
        waitUntil(() -> countryRows.getAdapter().getItemCount() == 1);
        row(countryRows, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("+44", ((TextView) prefix.findViewById(R.id.country_code)).getText().toString());
        enter(prefix, "20");
        waitUntil(() -> blocked("+4420"));

        // starts-with header, allow-contacts switch, prefix, numbers header, number
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        row(rows, 1).findViewById(R.id.switcher).performClick();
        assertTrue(graph.getUserSettingsManager().isDeviceFlagSet());

        row(rows, 4).findViewById(R.id.remove_button).performClick();
        waitUntil(() -> !blocked("+12065550123"));
        assertTrue(blocked("+4420"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theAddMenuTintsAndClosesOnlyWhileOpen() {
        View screen = openBlockList().requireView();
        View fab = screen.findViewById(R.id.fab_expand_menu_button);
        View backdrop = screen.findViewById(R.id.fabMenuContainer);

        fab.performClick();
        assertTrue(backdrop.isClickable());
        assertEquals(app.getString(R.string.block_list_fab_close_cd), fab.getContentDescription());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.blockListTextView).getVisibility());

        fab.performClick();
        assertFalse(backdrop.isClickable());
        assertEquals(app.getString(R.string.block_list_fab_cd), fab.getContentDescription());
    }

    @Test
    public void aNumberTypedAfterTurningTheScreenIsBlocked() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        PremiumTestRule.idle();
        int tab = 0;
        while (home.get().tabs()[tab].getFragmentClass() != BlockTabFragmentContainer.class) tab++;
        ((NavigationTabBar) home.get().findViewById(R.id.tab_bar)).getChildAt(tab).findViewById(ResourceIds.tabButton).performClick();
        PremiumTestRule.idle();
        openManualDialog(openBlockList(blockTab(home.get(), tab)), R.id.enterNumberButton);

        home.recreate();
        PremiumTestRule.idle();
        AlertDialog manual = (AlertDialog) ((DialogFragment) blockTab(home.get(), tab).getChildFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().findFragmentByTag("manual_block_dialog_tag")).getDialog();
        enter(manual, "2065550123");
        assertFalse(manual.isShowing());
        waitUntil(() -> blocked("+12065550123"));
    }

    @Test
    public void aSignedInUsersBlocksAreRejectedUntilRemoved() throws Exception {
        // Onboarded: signed in with the code sent to the user's number (the block list syncs with the account).
        ScreenerUser.signIn("+14255550134");
        CallerIdTestActivation.activate(app, "+14255550134", false);
        Fragment list = openBlockList();
        RecyclerView rows = list.requireView().findViewById(R.id.blockListRecyclerView);
        enter(openManualDialog(list, R.id.enterNumberButton), "4255550177");
        enter(openManualDialog(list, R.id.fabNumberBeginsWithButton), "900");
        // starts-with header, allow-contacts switch, prefix, numbers header, number
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);

        assertTrue(OurCallScreeningServiceTest.screen("+14255550177").getDisallowCall());
        assertTrue(OurCallScreeningServiceTest.screen("+19005550123").getDisallowCall());
        row(rows, 4).findViewById(R.id.remove_button).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertFalse(OurCallScreeningServiceTest.screen("+14255550177").getDisallowCall());
    }

    @Test
    public void blockShortcutBlocksItsNumber() throws Exception {
        graph.getSettingsProvider().post(new DeepLinkingManager.NavigateSticky(
                DeepLinkingManager.NavigateEventDestination.BLOCK_SHORTCUT,
                Collections.singletonMap(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER, "2065550188")));

        NavHostFragment host = openTab();
        waitUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof BlockListFragment);
        waitUntil(() -> blocked("2065550188"));
    }
}
