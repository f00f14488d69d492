package com.quavidex.stingray.ui.local.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;

import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

/**
 * The help and about screens, as the settings tab opens them. Each link opens what it
 * names; "privacy and data collection" opens the data screen in place of the about list; "rate"
 * asks for a face, then lets a happy user share the app and sends an unhappy one to support.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private static void clickRow(Activity activity, int title) {
        PremiumTestRule.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String wanted = activity.getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && wanted.contentEquals(text.getText())) {
                list.getChildAt(i).findViewById(R.id.l_open_app_setting).performClick();
                PremiumTestRule.idle();
                return;
            }
        }
        fail("no row " + wanted);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpOpensTheHelpCentreAndTheWebsite() {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();

        clickRow(help, R.string.settings_help);
        assertEquals(HelpCenterActivity.class.getName(), next(help).getComponent().getClassName());

        clickRow(help, R.string.settings_help_visit);
        Intent site = next(help);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(help.getString(R.string.settings_visit_our_website_url), site.getDataString());
    }

    @Test
    public void aboutOpensTermsPrivacyAndDataCollection() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        clickRow(about, R.string.settings_menu_terms_of_use);
        assertEquals(about.getString(R.string.settings_terms_of_use_url), next(about).getDataString());
        clickRow(about, R.string.settings_menu_privacy);
        assertEquals(about.getString(R.string.settings_privacy_url), next(about).getDataString());

        clickRow(about, R.string.settings_about_privacy_data_collection);
        assertTrue(((FragmentActivity) about).getSupportFragmentManager().findFragmentById(R.id.about_fragment) instanceof DataFragment);
    }

    @Test
    public void rateTheAppLetsHappyUsersShareItAndSendsUnhappyOnesToSupport() {
        // Remote-config overrides are shared by every instance of the manager: start from none.
        ((AppGraph) Injector.from(ApplicationProvider.getApplicationContext())).getRemoteConfigManager()
                .setOverride("feedback_enable_share_app", "");
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();

        clickRow(help, R.string.settings_help_rate);
        Dialog faces = ShadowDialog.getLatestDialog();
        faces.findViewById(R.id.feedback_happy).performClick();
        faces.findViewById(R.id.feedback_ok).performClick();
        Intent share = next(help);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(help.getString(R.string.settings_share_this_app_body),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        clickRow(help, R.string.settings_help_rate);
        faces = ShadowDialog.getLatestDialog();
        faces.findViewById(R.id.feedback_sad).performClick();
        faces.findViewById(R.id.feedback_ok).performClick();
        assertEquals(RequestActivity.class.getName(), next(help).getComponent().getClassName());
    }
}
