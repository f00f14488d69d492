package com.quavidex.stingray.features.callLogs.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.ui.local.MainActivity;
import com.webascender.callerid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * The voicemail player the call log opens: the caller, the transcript, and play, which runs the
 * recording and moves the seek bar.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicemailPlayerTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void playerShowsTheTranscriptAndPlays() throws Exception {
        File media = new File(app.getCacheDir(), "voicemail.wav");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(new byte[44]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(media)), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();

        VoicemailPlayDialogFragment player = VoicemailPlayDialogFragment.Companion.newInstance(
                new VoicemailPlayData("Harbor Dental Clinic", "+12065550100", System.currentTimeMillis(), media,
                        "Hi, this is the clinic confirming your appointment."),
                VoicemailPlayDialogFragment.ParentScreen.CALL_LOG);
        player.show(home.getSupportFragmentManager(), "Voicemail");
        shadowOf(Looper.getMainLooper()).idle();
        View view = player.requireView();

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
}
