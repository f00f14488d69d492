package com.quavidex.stingray.ui.local.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The set-location screen shows the map at the default place; its GPS button moves it to
 * the device's location, and setting that place keeps it first among the recent places, which the
 * screen lists when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SetLocationActivityTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    @Test
    public void theGpsPlaceIsSetAndListedAmongTheRecentPlaces() {
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(47.6062);
        fix.setLongitude(-122.3321);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        ActivityController<SetLocationActivity> controller = Robolectric.buildActivity(SetLocationActivity.class).setup();
        PremiumTestRule.idle();
        SetLocationActivity activity = controller.get();
        EditText search = activity.findViewById(R.id.searchText);
        Button set = activity.findViewById(R.id.setLocationButton);

        // The map is ready and the permission is there: the device's place is shown and can be set.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapWrapper).getVisibility());
        assertEquals(View.VISIBLE, set.getVisibility());
        assertEquals(activity.getString(R.string.lc_set_location_current_button), set.getText().toString());

        // The GPS button asks again and shows the same place.
        activity.findViewById(R.id.searchActionButton).performClick();
        PremiumTestRule.idle();
        assertEquals(activity.getString(R.string.lc_set_location_current_button), set.getText().toString());

        set.performClick();
        assertTrue(activity.isFinishing());

        SetLocationActivity again = Robolectric.buildActivity(SetLocationActivity.class).setup().get();
        PremiumTestRule.idle();
        again.findViewById(R.id.searchText).requestFocus();
        RecyclerView recents = again.findViewById(R.id.recentPlacesRecyclerView);
        assertEquals(View.VISIBLE, recents.getVisibility());
        recents.measure(0, 0);
        recents.layout(0, 0, 1080, 1920);
        // The section header, then the place.
        assertEquals(2, recents.getChildCount());
        assertEquals(again.getString(R.string.recent),
                ((android.widget.TextView) recents.getChildAt(0).findViewById(R.id.section_text)).getText().toString());
    }

    @Test
    public void backFromTheSearchShowsTheEarlierPlaceAgain() {
        SetLocationActivity activity = Robolectric.buildActivity(SetLocationActivity.class).setup().get();
        PremiumTestRule.idle();
        EditText search = activity.findViewById(R.id.searchText);
        search.requestFocus();
        search.setText("Sea");
        assertEquals(View.GONE, activity.findViewById(R.id.mapWrapper).getVisibility());

        // No location permission, so only the earlier place (the default one) can come back.
        activity.onBackPressed();
        PremiumTestRule.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapWrapper).getVisibility());
    }
}
