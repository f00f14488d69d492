package com.quavidex.stingray.ui.onboarding.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.sdkconfig.ClientInfoStore;
import com.google.firebase.auth.PhoneAuthProvider;
import com.quavidex.stingray.features.onboarding.OnBoardingTestRule;
import com.webascender.callerid.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The verification screen the settings tab opens for a user without a verified number: number,
 * code, then back with the number stored and handed to caller ID.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    @Rule
    public final OnBoardingTestRule rule = new OnBoardingTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** A view of the step on top (the code step is added over the number step). */
    private static View view(VerificationActivity activity, int id) {
        List<Fragment> steps = activity.getSupportFragmentManager().getFragments();
        for (int i = steps.size() - 1; i >= 0; i--) {
            if (steps.get(i).getView() != null) {
                return steps.get(i).getView().findViewById(id);
            }
        }
        return null;
    }

    private static void click(VerificationActivity activity, int id) {
        view(activity, id).performClick();
        OnBoardingTestRule.idle();
    }

    @Test
    public void aNumberVerifiedFromSettingsIsStoredAndHandedToCallerId() {
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class,
                VerificationActivity.Companion.createIntent(app, VerificationActivity.Source.SETTINGS)).setup().get();
        OnBoardingTestRule.idle();
        String number = ((TextView) view(activity, R.id.comp_country_picker_country_id)).getText() + "2065550155";

        ((EditText) view(activity, R.id.comp_number_verification_entry_id)).setText("2065550155");
        click(activity, R.id.verify_button);
        ((EditText) view(activity, R.id.comp_number_verification_entry_id)).setText("000000".equals(PhoneAuthProvider.getSentCode(number)) ? "111111" : "000000");
        click(activity, R.id.verify_button);
        assertEquals(app.getString(R.string.phone_invalid_code), ((TextView) view(activity, R.id.comp_number_verification_error_id)).getText().toString());

        ((EditText) view(activity, R.id.comp_number_verification_entry_id)).setText(PhoneAuthProvider.getSentCode(number));
        click(activity, R.id.verify_button);
        OnBoardingTestRule.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("+12065550155", new ClientInfoStore(app).getUserInfo().getUserPhone());
    }
}
