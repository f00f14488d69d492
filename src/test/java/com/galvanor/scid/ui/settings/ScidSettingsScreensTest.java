package com.galvanor.scid.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older settings screens, started as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScidSettingsScreensTest {

    @Test
    public void helpShowsTheFaqForTheAppVersion() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), HelpActivity.class)).setup().get();
        assertEquals(help.getString(R.string.help_with_scid), help.getTitle().toString());
        WebView web = help.findViewById(R.id.help_web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/scid_faq.html?version="));
    }

    @Test
    public void aboutShowsTheVersionAndLinksTheTermsAndPrivacyStatement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AboutActivity.class)).setup().get();
        String version = ((ScidApp) about.getApplicationContext()).scidContext().getAppVersion();
        assertEquals(about.getString(R.string.version_format, version),
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        Spanned copyright = (Spanned) ((TextView) about.findViewById(R.id.about_copyright)).getText();
        URLSpan[] links = copyright.getSpans(0, copyright.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals(about.getString(R.string.wp_terms_of_use_url), links[0].getURL());
        assertEquals(about.getString(R.string.about_terms_of_use),
                copyright.subSequence(copyright.getSpanStart(links[0]), copyright.getSpanEnd(links[0])).toString());

        about.findViewById(R.id.imgTwitter).performClick();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(about.getString(R.string.about_twitter_url), view.getDataString());
    }

    @Test
    public void preferencesShowTheAccountsSettingsAndBlockingTabs() {
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class,
                PreferencesActivity.createSettingsIntent(ApplicationProvider.getApplicationContext())).setup().get();
        androidx.viewpager.widget.ViewPager pager = prefs.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(prefs.getString(R.string.social_networks), pager.getAdapter().getPageTitle(0).toString());
        assertEquals(prefs.getString(R.string.blocking_setting), pager.getAdapter().getPageTitle(2).toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        TextView version = prefs.findViewById(R.id.tvVersion);
        String appVersion = ((ScidApp) prefs.getApplicationContext()).scidContext().getAppVersion();
        assertEquals(prefs.getString(R.string.version_format, appVersion), version.getText().toString());

        pager.setCurrentItem(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        TextView facebook = prefs.findViewById(R.id.txtTitleFacebook);
        assertEquals(prefs.getString(R.string.source_facebook), facebook.getText().toString());
        android.widget.Button add = prefs.findViewById(R.id.btnFacebook);
        assertEquals(prefs.getString(R.string.btn_add).toUpperCase(), add.getText().toString());
    }

    @Test
    public void settingsTabShowsTheStoredHistoryLengthAndOpensTheDisplayOptionsOnlyWithCallerIdOn() {
        UserPrefs.Commands.setCurrentLogAgeDays(365);
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class,
                PreferencesActivity.createSettingsIntent(ApplicationProvider.getApplicationContext())).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        IcsDropDown history = prefs.findViewById(R.id.history_drop_down_options);
        assertEquals(4, history.getDropDownItems().length);
        assertEquals(3, history.getActiveItem());

        TextView displayOptions = prefs.findViewById(R.id.display_options);
        assertTrue(displayOptions.isEnabled());
        tap(displayOptions);
        assertEquals(CallerIDOptionsActivity.class.getName(),
                shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
        ((android.widget.CompoundButton) prefs.findViewById(R.id.caller_id_option)).setChecked(false);
        assertFalse(displayOptions.isEnabled());
        tap(displayOptions);
        assertNull(shadowOf(prefs).getNextStartedActivity());
    }

    /** A finger's tap: down and up on the view, as the touch reaches it on a device. */
    private static void tap(android.view.View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
