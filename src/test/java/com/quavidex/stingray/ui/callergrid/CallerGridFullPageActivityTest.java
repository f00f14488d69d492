package com.quavidex.stingray.ui.callergrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The full-page caller grid, started with its data type, lists that section of the
 * ranked grid; a tap on a caller dials it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerGridFullPageActivityTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    @Test
    public void thePeoplePageListsThePeopleAndATapDialsOne() {
        AppGraph graph = (AppGraph) Injector.from(ApplicationProvider.getApplicationContext());
        graph.getCallerGridManager().saveGridItems(Arrays.asList(
                new CallerGridManager.CallerGridItem("+12065550111", "Ann Smith", EntityType.PERSON, null, 2, 1, "a"),
                new CallerGridManager.CallerGridItem("+12065550122", "Bob Jones", EntityType.PERSON, null, 0, 1, "b"),
                new CallerGridManager.CallerGridItem("+12065550133", "Roof Repairs", EntityType.BUSINESS, null, 0, 3, "c")))
                .blockingAwait();

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CallerGridFullPageActivity.class)
                .putExtra("callergrid_data_type", 98);
        CallerGridFullPageActivity activity = Robolectric.buildActivity(CallerGridFullPageActivity.class, intent).setup().get();
        PremiumTestRule.idle();

        assertEquals(activity.getString(R.string.callergrid_people),
                ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.gridView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        assertEquals("Ann Smith", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("AS", ((TextView) grid.getChildAt(0).findViewById(R.id.nameInitials)).getText().toString());

        grid.getChildAt(1).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+12065550122", dial.getData().getSchemeSpecificPart());
    }
}
