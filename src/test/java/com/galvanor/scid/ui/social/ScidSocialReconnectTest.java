package com.galvanor.scid.ui.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reconnect screen for an account whose sign-in expired, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ScidSocialReconnectTest {

    @Test
    public void reconnectNamesTheNetworkAndSignOutDisconnectsTheAccount() {
        ScidApp scid = ApplicationProvider.getApplicationContext();
        UserPrefs.Commands.saveSocialConnection(DataManager.SocialAccountProvider.Twitter, true, "token");
        SocialReconnectActivity screen = Robolectric.buildActivity(SocialReconnectActivity.class,
                SocialReconnectActivity.createIntent(scid, "twitter")).setup().get();
        String message = ((TextView) screen.findViewById(R.id.social_reconnect_message)).getText().toString();
        assertTrue(message, message.contains("Twitter"));

        screen.findViewById(R.id.btn_signout).performClick();
        assertFalse(scid.getDataManager().userPrefs().hasAccount(DataManager.SocialAccountProvider.Twitter));
        assertTrue(screen.isFinishing());
    }
}
