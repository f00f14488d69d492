package com.quavidex.stingray.features.callScreener.voicemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.stingray.features.callScreener.ScreenerUser;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.webascender.callerid.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.data.pref.ClientPreferences;
import stubs.server.ApiServer;

/**
 * The call screener: the greeting screen records 15 s from the microphone into a WAV
 * file, Keep uploads it to the screener server, and Discard deletes it there.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicemailRecordingTest {
    private static final String USER = "+12065550177";

    @Test
    public void aFifteenSecondGreetingIsUploadedAsWavAndDeleted() {
        Application app = ApplicationProvider.getApplicationContext();
        CallerIdTestActivation.activate(app, USER, false);
        // What verification stores: the verified number, and the signed-in user.
        new ClientPreferences(((AppGraph) Injector.from(app)).getSharedPreferences(), app).setCurrentUserCtnKey(USER);
        ScreenerUser.signIn(USER);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // The settings screen's navigation host opens the greeting screen, as its greeting row does.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.fragment_settings_container);
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        VoicemailRecordingDialogFragment dialog = openGreeting(host);
        dialog.getDialog().findViewById(R.id.button_record).performClick();
        for (int i = 0; i < 160; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        dialog.getDialog().findViewById(R.id.button_keep).performClick();
        waitFor(() -> ApiServer.shared().callScreener().greeting(USER) != null);
        byte[] wav = ApiServer.shared().callScreener().greeting(USER);
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(16000, header.getInt(24));
        assertEquals(wav.length - 44, header.getInt(40));
        assertTrue(wav.length > 44);

        // Opened again, the screen shows the kept greeting; Discard deletes it on the server.
        waitFor(() -> host.getChildFragmentManager().getFragments().size() == 1);
        openGreeting(host).getDialog().findViewById(R.id.textview_discard).performClick();
        waitFor(() -> ApiServer.shared().callScreener().greeting(USER) == null);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static VoicemailRecordingDialogFragment openGreeting(NavHostFragment host) {
        host.getNavController().navigate(R.id.action_settingsFragmentV2_to_voicemailRecordingDialogFragment);
        idle();
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return (VoicemailRecordingDialogFragment) shown.get(shown.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
