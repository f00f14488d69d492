/*
 * Shows a simulated incoming-call caller ID screen for one phone number. createIntent puts the
 * entity's phone into the "KEY_NUMBER" extra, readIntentExtras reads it back, and showCallerId
 * hands it to the UiManager. The first tap on the touch area reveals the answered image. A second
 * tap, like Back, clears the UiManager's caller ID view and then closes the activity.
 */
package com.galvanor.scid.ui.callerid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.UiManager;

public class FauxCallerIdActivity extends ScidActivity {

    /**
     * Null when the launching Intent has no "KEY_NUMBER" extra, because getStringExtra returns
     * null for a missing key.
     */
    private String number;
    private View touchArea;
    /**
     * Becomes true on the first tap and is not written by the empty saveState.
     */
    boolean answered;
    ImageView answeredImage;

    @Override
    protected final void onPreCreate() {
    }

    @Override
    protected final void readIntentExtras(final Bundle savedInstanceState) {
        number = getIntent().getStringExtra("KEY_NUMBER");
    }

    @Override
    protected final void onPreResume() {
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.faux_callerid_activity);
        answeredImage = (ImageView)findViewById(R.id.imgAnswered);

        touchArea = findViewById(R.id.touchArea);
        // First tap shows the answered image, second tap dismisses the caller id
        touchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    // The cast selects the BaseCallerIdView overload of setCallerIdView for the
                    // null argument, and the view is cleared before the activity finishes.
                    getUiManager().setCallerIdView((BaseCallerIdView) null, false);
                    FauxCallerIdActivity.this.finish();
                } else {
                    UiManager uiManager = getUiManager();
                    uiManager.setViewVisible(answeredImage, true);
                    answered = true;
                }
            }
        });
    }

    @Override
    protected final void showCallerId() {
        getUiManager().showCallerId(number, true, false);
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the second tap, so leaving through Back also clears the caller ID view.
        getUiManager().setCallerIdView((BaseCallerIdView)null, false);
        super.onBackPressed();
    }

    @Override
    protected final void saveState(final Bundle outState) {
    }

    @Override
    protected final void onReady() {
    }

    /**
     * Only the phone field of the entity is carried, and callerToDisplay must not be null.
     */
    public static Intent createIntent(final Activity forActivity, final ScidEntity callerToDisplay) {
        String number = callerToDisplay.phone;
        Intent i = new Intent(forActivity, FauxCallerIdActivity.class);
        i.putExtra("KEY_NUMBER", number);
        return i;
    }

}
