package com.quavidex.stingray.features.callLogs.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.database.DatabaseHolder;
import com.quavidex.client.callerid.CallerIdSpec;
import com.quavidex.client.callerid.data.model.CacheDownloadSetting;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import db.CallLogEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * The voicemail player the call log opens: the caller, the transcript, and play, which runs the
 * recording and moves the seek bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class VoicemailPlayerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The next test class starts, like a fresh process, without this application's facade component. */
    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    @Test
    public void aVoicemailRowOfTheCallLogTabOpensThePlayer() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        HiyaCallerIdUi.INSTANCE.activateCallerId(app, new CallerIdSpec("en-US", true, true, true, true,
                new CacheDownloadSetting(true, CacheDownloadSetting.CacheDownloadPref.WIFI_ONLY)), "+12065550199");
        // What the call screener keeps of a caller who left a voicemail, with its recording already fetched.
        Thread store = new Thread(() -> DatabaseHolder.getDatabase(app).getTranslatedStringDao().insertAndReturnId(
                new CallLogEntity(0, null, "vm-1", "+12065550100", 1, "US", System.currentTimeMillis() - 60_000, 20, null,
                        "VOICEMAIL", "Hi, this is the clinic confirming your appointment.", 15, false, null, null)));
        store.start();
        store.join();
        File media = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "vm-1.mp3");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(new byte[44]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(media)), new ShadowMediaPlayer.MediaInfo(15_000, 0));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < 1500 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        View playback = list.getChildAt(0).findViewById(R.id.voicemail_playback);
        assertEquals(View.VISIBLE, playback.getVisibility());
        playback.performClick();
        for (int i = 0; i < 1500 && find(home.getSupportFragmentManager(), "Voicemail") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View player = find(home.getSupportFragmentManager(), "Voicemail").requireView();
        assertEquals("Hi, this is the clinic confirming your appointment.",
                ((TextView) player.findViewById(R.id.textview_transcript)).getText().toString());
    }

    @Test
    public void playerShowsTheTranscriptAndPlays() throws Exception {
        View view = showPlayer("Hi, this is the clinic confirming your appointment.").requireView();

        assertEquals("Harbor Dental Clinic", ((TextView) view.findViewById(R.id.textview_heading)).getText().toString());
        TextView transcript = view.findViewById(R.id.textview_transcript);
        assertEquals("Hi, this is the clinic confirming your appointment.", transcript.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.group_transcription).getVisibility());

        view.findViewById(R.id.button_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.ic_voicemail_pause_button,
                shadowOf(((ImageView) view.findViewById(R.id.button_play)).getDrawable()).getCreatedFromResId());
        assertTrue(((SeekBar) view.findViewById(R.id.seekbar)).getProgress() > 0);
    }

    @Test
    public void backClosesThePlayerAndGivesTheAudioRoutingBack() throws Exception {
        VoicemailPlayDialogFragment player = showPlayer(null);
        FragmentManager home = player.getParentFragmentManager();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        player.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.findFragmentByTag("Voicemail"));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    /** Opens the player over the home screen for a 15 s recording with the given transcript. */
    private VoicemailPlayDialogFragment showPlayer(String transcript) throws Exception {
        File media = new File(app.getCacheDir(), "voicemail.wav");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(new byte[44]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(media)), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();

        VoicemailPlayDialogFragment player = VoicemailPlayDialogFragment.Companion.newInstance(
                new VoicemailPlayData("Harbor Dental Clinic", "+12065550100", System.currentTimeMillis(), media, transcript),
                VoicemailPlayDialogFragment.ParentScreen.CALL_LOG);
        player.show(home.getSupportFragmentManager(), "Voicemail");
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }
}
