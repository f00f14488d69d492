package com.quavidex.stingray.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.ResourceIds;
import com.quavidex.stingray.features.callLogs.presentation.CallLogFragment;
import com.quavidex.stingray.ui.local.common.HostFragment;
import com.quavidex.stingray.ui.local.common.NavigationTabBar;
import com.quavidex.stingray.ui.local.common.SwipeViewPager;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The home screen as the splash opens it after onboarding: its tabs, tab switching, back within a
 * tab and back to the first tab, and the selected tab across a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    @Before
    public void overlayAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static HostFragment host(MainActivity activity, int position) {
        SwipeViewPager pager = activity.findViewById(R.id.lower_v2);
        return (HostFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /** The bar shows the tabs in tab order. */
    private static void tapTab(MainActivity activity, int position) {
        NavigationTabBar bar = activity.findViewById(R.id.tab_bar);
        bar.getChildAt(position).findViewById(ResourceIds.tabButton).performClick();
        PremiumTestRule.idle();
    }

    @Test
    public void homeScreenShowsItsTabsAndKeepsTheSelectedOne() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup();
        PremiumTestRule.idle();
        MainActivity activity = controller.get();
        int tabs = activity.tabs().length;
        NavigationTabBar bar = activity.findViewById(R.id.tab_bar);
        SwipeViewPager pager = activity.findViewById(R.id.lower_v2);

        assertFalse(activity.isFinishing());
        assertEquals(tabs, bar.getChildCount());
        assertEquals(tabs, pager.getAdapter().getCount());
        assertTrue(host(activity, 0).getTopChildFragment() instanceof CallLogFragment);

        // Switching tabs shows the tab's own screen.
        tapTab(activity, 2);
        assertEquals(2, pager.getCurrentItem());
        assertSame(activity.tabs()[2].getFragmentClass(), host(activity, 2).getTopChildFragment().getClass());

        // Back pops the page pushed on this tab, then goes to the first tab.
        Fragment pushed = new Fragment();
        activity.pushFragment(pushed);
        PremiumTestRule.idle();
        assertSame(pushed, host(activity, 2).getTopChildFragment());
        activity.onBackPressed();
        PremiumTestRule.idle();
        assertEquals(2, pager.getCurrentItem());
        assertSame(activity.tabs()[2].getFragmentClass(), host(activity, 2).getTopChildFragment().getClass());
        activity.onBackPressed();
        PremiumTestRule.idle();
        assertEquals(0, pager.getCurrentItem());

        // A rotation keeps the selected tab.
        tapTab(activity, 1);
        controller.recreate();
        PremiumTestRule.idle();
        MainActivity rotated = controller.get();
        assertEquals(1, ((SwipeViewPager) rotated.findViewById(R.id.lower_v2)).getCurrentItem());
        assertEquals(1, ((NavigationTabBar) rotated.findViewById(R.id.tab_bar)).getSelectedIndex());
        assertSame(rotated.tabs()[1].getFragmentClass(), host(rotated, 1).getTopChildFragment().getClass());
    }
}
