package com.quavidex.stingray.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.local.common.NavigationTabBar;
import com.quavidex.stingray.ui.local.common.SwipeViewPager;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import tf.HomeTabFragment;

/**
 * The debug home screen puts its home tab, the ranked caller grid, before the home
 * screen's own tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMainActivityTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    @Test
    public void theHomeTabComesFirstAndShowsTheCallerGrid() {
        ShadowSettings.setCanDrawOverlays(true);
        AppGraph graph = (AppGraph) Injector.from(ApplicationProvider.getApplicationContext());
        graph.getCallerGridManager().saveGridItems(Arrays.asList(
                new CallerGridManager.CallerGridItem("+12065550111", "Ann Smith", EntityType.PERSON, null, 2, 1, "a"),
                new CallerGridManager.CallerGridItem("+12065550133", "Roof Repairs", EntityType.BUSINESS, null, 0, 3, "b")))
                .blockingAwait();

        DebugMainActivity activity = Robolectric.buildActivity(DebugMainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DebugMainActivity.class)).setup().get();
        PremiumTestRule.idle();

        MainActivity.TabItem[] tabs = activity.tabs();
        assertEquals(HomeTabFragment.class, tabs[0].getFragmentClass());
        assertEquals(tabs.length, ((NavigationTabBar) activity.findViewById(R.id.tab_bar)).getChildCount());
        assertEquals(tabs.length, ((SwipeViewPager) activity.findViewById(R.id.lower_v2)).getAdapter().getCount());

        ViewGroup people = activity.findViewById(R.id.peopleContainer);
        ViewGroup businesses = activity.findViewById(R.id.businessesContainer);
        assertEquals(1, people.getChildCount());
        assertEquals("Ann Smith", ((TextView) people.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Roof Repairs", ((TextView) businesses.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertTrue(people.isShown());
    }
}
