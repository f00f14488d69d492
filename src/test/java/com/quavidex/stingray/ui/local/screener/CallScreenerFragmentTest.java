package com.quavidex.stingray.ui.local.screener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The call screener screen's switch turns screening on once the SMS permissions are
 * granted, and off again.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenerFragmentTest {

    @Test
    public void theSwitchStoresTheScreenerSetting() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getUserSettingsManager().setScreenerEnabled(false);

        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                new Intent(app, SinglePanelFragmentActivity.class).putExtra("classToLaunch", CallScreenerFragment.class)).setup().get();
        PremiumTestRule.idle();
        SwitchCompat screener = activity.findViewById(R.id.callScreenerSwitch);
        assertFalse(screener.isChecked());

        screener.performClick();
        assertTrue(graph.getUserSettingsManager().isDialerEnabled());
        screener.performClick();
        assertFalse(graph.getUserSettingsManager().isDialerEnabled());
    }
}
