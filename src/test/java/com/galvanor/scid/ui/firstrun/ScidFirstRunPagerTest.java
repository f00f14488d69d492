package com.galvanor.scid.ui.firstrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.callerlog.CallerLogTabsPager;
import com.galvanor.scid.util.AppConsts;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older first run: its pager as the UI manager opens it, and its accounts step. */
@RunWith(RobolectricTestRunner.class)
public class ScidFirstRunPagerTest {

    @Test
    public void nextAcceptsTheFirstRunAndGetStartedOpensTheCallerLog() {
        Application app = ApplicationProvider.getApplicationContext();
        ((ScidApp) app).getUiManager().showFirstRun(AppConsts.UpgradeTypes.NORMAL_UPGRADE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FirstRun2Activity firstRun = Robolectric.buildActivity(FirstRun2Activity.class, intent).setup().get();

        assertEquals(View.VISIBLE, firstRun.findViewById(R.id.sectionWelcome).getVisibility());
        assertEquals(firstRun.getString(R.string.first_run_welcome_title),
                ((TextView) firstRun.findViewById(R.id.section_welcome_title)).getText().toString());
        assertEquals("1 of 4", ((TextView) firstRun.findViewById(R.id.txtPager)).getText().toString());

        firstRun.findViewById(R.id.btnNext).performClick();
        assertTrue(UserPrefs.isFirstRunStarted());
        assertEquals(View.VISIBLE, firstRun.findViewById(R.id.section_page4).getVisibility());
        assertEquals(View.GONE, firstRun.findViewById(R.id.sectionWelcome).getVisibility());
        Button getStarted = firstRun.findViewById(R.id.btnGetStarted);
        assertEquals(firstRun.getString(R.string.btn_get_started), getStarted.getText().toString());

        getStarted.performClick();
        assertTrue(firstRun.isFinishing());
        assertEquals(CallerLogTabsPager.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountsStepAsksToConnectAndSignInIsNotAvailable() {
        Application app = ApplicationProvider.getApplicationContext();
        FirstRunAccountsActivity accounts = Robolectric.buildActivity(FirstRunAccountsActivity.class,
                new Intent(app, FirstRunAccountsActivity.class)).setup().get();
        TextView subtitle = accounts.findViewById(R.id.txtSubtitleFacebook);
        assertEquals(accounts.getString(R.string.first_run_connect_now), subtitle.getText().toString());
        assertEquals(View.GONE, accounts.findViewById(R.id.btnFacebook).getVisibility());

        accounts.findViewById(R.id.cellFacebook).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!((ScidApp) app).getDataManager().userPrefs().isAccountConnected(
                com.galvanor.scid.data.DataManager.SocialAccountProvider.Facebook));

        accounts.findViewById(R.id.btnDone).performClick();
        assertTrue(accounts.isFinishing());
    }
}
