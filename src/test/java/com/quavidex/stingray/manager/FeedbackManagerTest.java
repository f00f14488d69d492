package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.feedback.FeatureHandler;
import app.viewmodel.Injector;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zendesk.support.request.RequestActivity;

/**
 * The feedback prompt the home screen shows after enough launches: a happy user is asked to share
 * the app or rate it, an unhappy one gets the support request.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();
    private MainActivity home;

    /** The fifth launch of the home screen brings up the prompt; the face is picked and Ok pressed. */
    private Intent answer(int face) {
        ((AppGraph) Injector.from(app)).getPreferenceStore().setAppBlockedNumber(4);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTestRule.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof FeatureHandler);
        assertTrue(prompt.isShowing());

        prompt.findViewById(face).performClick();
        prompt.findViewById(R.id.feedback_ok).performClick();
        PremiumTestRule.idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void happyUserIsAskedToShareTheApp() {
        Intent chooser = answer(R.id.feedback_happy);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.settings_share_this_app_body), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void happyUserIsSentToTheStoreWhenSharingIsOff() {
        ((AppGraph) Injector.from(app)).getRemoteConfigManager().setOverride("feedback_enable_share_app", "false");

        Intent rating = answer(R.id.feedback_happy);

        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rating.getDataString());
    }

    @Test
    public void unhappyUserGetsTheSupportRequest() {
        Intent support = answer(R.id.feedback_sad);

        assertEquals(RequestActivity.class.getName(), support.getComponent().getClassName());
    }
}
