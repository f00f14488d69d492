package com.quavidex.stingray.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The login screen hands the provider the user chose to its host: Google once the
 * sign-in activity returns an account, none when the user skips.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private SinglePanelFragmentActivity open() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        SinglePanelFragmentActivity activity = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                new Intent(app, SinglePanelFragmentActivity.class).putExtra("classToLaunch", LoginFragment.class)).setup().get();
        PremiumTestRule.idle();
        return activity;
    }

    @Test
    public void googleSignInWithAnAccountReportsGoogle() {
        SinglePanelFragmentActivity activity = open();
        Button google = activity.findViewById(R.id.google_login_btn);
        assertEquals("Sign in with Google", google.getText().toString());
        google.performClick();

        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_EMAIL, "user@example.com"));
        PremiumTestRule.idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("GOOGLE", shadowOf(activity).getResultIntent().getStringExtra("login_provider"));
    }

    @Test
    public void skipReportsNoProvider() {
        SinglePanelFragmentActivity activity = open();
        activity.findViewById(R.id.skip_for_now_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("NONE", shadowOf(activity).getResultIntent().getStringExtra("login_provider"));
    }
}
