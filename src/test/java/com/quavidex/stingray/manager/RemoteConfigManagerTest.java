package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.manager.ExperimentManager.Experiment;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.quavidex.stingray.ui.premium.PremiumUpgradeActivity;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Remote config: the defaults, a fetched value and a local override each reach the rules that
 * read them (the update prompt every screen checks, the experiments).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context app = ApplicationProvider.getApplicationContext();
    private final RemoteConfigManager remoteConfig = ((AppGraph) Injector.from(app)).getRemoteConfigManager();

    /** The server's values for the next fetch. */
    private void fetch(String values) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), values.getBytes());
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.getPath());
        remoteConfig.fetchAsCompletable(0L).test();
        PremiumTestRule.idle();
    }

    /** Opens a screen and returns the update prompt it shows, if any. */
    private AlertDialog openScreen() {
        ShadowDialog.reset();
        Robolectric.buildActivity(PremiumUpgradeActivity.class).setup();
        PremiumTestRule.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void updatePromptFollowsDefaultsFetchedValuesAndOverrides() throws Exception {
        assertNull(openScreen());

        fetch("force_update_min_valid_recommended_version=140005\n");
        AlertDialog recommended = openScreen();
        assertEquals(app.getString(R.string.force_update_text_recommended), message(recommended));
        recommended.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        PremiumTestRule.idle();
        // "Not now" is kept for that version: the next screen does not ask again.
        assertNull(openScreen());

        remoteConfig.setOverride("force_update_min_valid_required_version", "140003");
        assertEquals(app.getString(R.string.force_update_text), message(openScreen()));
    }

    @Test
    public void experimentsFollowDefaultsFetchedValuesAndOverrides() throws Exception {
        ExperimentManager experiments = ((HiyaApplication) app).getExperimentManager();
        assertFalse(experiments.isParticipating(Experiment.IN_CALL_UI, true));
        assertEquals("none", experiments.getExperimentsParam());

        fetch("experiment_in_call_ui=2\n");
        assertTrue(experiments.isParticipating(Experiment.IN_CALL_UI, true));
        assertEquals("iu2", experiments.getExperimentsParam());

        remoteConfig.setOverride("experiment_in_call_ui", "0");
        assertFalse(experiments.isParticipating(Experiment.IN_CALL_UI, true));
    }
}
