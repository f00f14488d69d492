package com.quavidex.stingray.features.pelvoTec.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.callerid4.PhoneRule;
import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.features.block.presentation.BlockListFragment;
import com.quavidex.stingray.features.block.presentation.BlockTabFragmentContainer;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The block picker opened from the block list: a contact chosen there comes back (result 9001)
 * and all its numbers are blocked; so is a call chosen from the recent calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PelvoTecActivityTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);
    private SinglePanelFragmentActivity home;

    @Before
    public void device() {
        FirebaseAuth.getInstance().signOut();
        DeviceProviders.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
    }

    /** The next test starts, like a fresh process, without this application's facade component. */
    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private boolean blocked(String number) {
        for (PhoneRule rule : graph.getBlockListManager().getBlockedNumbers(graph.getWorkerStore().getUserId()).blockingFirst()) {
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

    /** Opens the picker from the block list's menu and chooses its first row. */
    private void pickFirst(int fab) throws InterruptedException {
        home = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, new Bundle(), BlockTabFragmentContainer.class)).setup().get();
        PremiumTestRule.idle();
        Fragment container = home.getSupportFragmentManager().findFragmentById(R.id.container);
        NavHostFragment host = (NavHostFragment) container.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.layout_block_count).performClick();
        PremiumTestRule.idle();
        Fragment list = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(list instanceof BlockListFragment);
        list.requireView().findViewById(fab).performClick();
        PremiumTestRule.idle();

        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PelvoTecActivity.class.getName(), opened.intent.getComponent().getClassName());
        PelvoTecActivity picker = Robolectric.buildActivity(PelvoTecActivity.class, opened.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // row 0 is the section header
        MainLooper.runUntil(() -> rows.getAdapter().getItemCount() > 1);
        row(rows, 1).performClick();
        PremiumTestRule.idle();

        assertEquals(9001, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        shadowOf(home).receiveResult(opened.intent, 9001, chosen);
    }

    @Test
    public void contactChosenInThePickerIsBlocked() throws Exception {
        pickFirst(R.id.fabContactsButton);
        MainLooper.runUntil(() -> blocked("+12065550177") && blocked("+12065550178"));
    }

    @Test
    public void recentCallChosenInThePickerIsBlocked() throws Exception {
        // The recent calls are the caller-ID engine's call log, there once onboarding has activated caller ID.
        CallerIdTestActivation.activate(app, "+12065550199", true);
        pickFirst(R.id.fabRecentButton);
        MainLooper.runUntil(() -> blocked("+12065550101"));
    }
}
