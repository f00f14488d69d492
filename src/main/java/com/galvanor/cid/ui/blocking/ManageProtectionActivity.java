/*
 * Post-call screen that thanks the user after a caller is blocked, with or without a report, and
 * offers to improve call protection. The reported flag arrives in the launching intent. loadParams
 * reads it and fetches the ManageProtectionUITest experiment, and attach sets each text through
 * that experiment by key, passing a string resource. Viewing, continuing and dismissing (by button
 * or by back) are each logged as experiment events. Continue opens the unlock screen for a
 * post-spam call and closes this one.
 */
package com.galvanor.cid.ui.blocking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvanor.cid.instrumentation.ABTest;
import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.cid.ui.invite.UnlockFeatureActivity;
import com.galvanor.scid.R;
import com.galvanor.scid.util.AppUtil;

public class ManageProtectionActivity extends CidFragmentActivity {

    private ABTest _test;
    private boolean mWasReported;

    public static final String WAS_CALLER_REPORTED = "was_caller_reported";

    /**
     * The flag tells whether the caller was also reported; attach uses it to choose the title
     * text.
     */
    public static Intent createIntent(final Context ctx, final boolean wasReported) {
        final Intent intent = new Intent(ctx, ManageProtectionActivity.class);
        intent.putExtra(WAS_CALLER_REPORTED, wasReported);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar ab = getSupportActionBar();

        if (ab != null) {
            // Replaces the action bar title with a centered logo view; when AppUtil.isEnglish is
            // false, the logo image is swapped for a separate drawable.
            final LayoutInflater inflater =
                    (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.cid_centered_action_bar_logo, null);

            if (!AppUtil.isEnglish()) {
                final ImageView logo = (ImageView)layout.findViewById(R.id.action_bar_logo);
                logo.setImageResource(R.drawable.ic_ab_logo_non_en);
            }

            ab.setCustomView(layout);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayHomeAsUpEnabled(false);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.cid_manage_protection;
    }

    @Override
    protected void loadParams(Bundle bundle) {
        // A missing extra defaults to reported (true), while a null intent leaves the field false,
        // so these two cases pick different titles.
        if (getIntent() != null) {
            mWasReported = getIntent().getBooleanExtra(WAS_CALLER_REPORTED, true);
        }

        // _test is assigned only here, and attach and onBackPressed both call it, so both depend
        // on this having run first.
        _test = ABTest.get("ManageProtectionUITest");
    }

    @Override
    public void onBackPressed() {
        // Back and the not-now button log the same dismiss event, so the two exits look alike in
        // the experiment data.
        _test.event("manage-protection-dismiss");
        super.onBackPressed();
    }

    @Override
    public void attach() {
        super.attach();
        _test.event("manage-protection-viewed");

        Button continueButton = (Button)findViewById(R.id.continue_button);
        continueButton.setTypeface(ui().getMediumTypeface(getBaseContext()));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _test.event("manage-protection-continue");
                // Finishing after starting the unlock screen takes this screen off the back stack,
                // so back from there does not return here.
                startActivity(UnlockFeatureActivity.createIntent(ManageProtectionActivity.this, UnlockFeatureActivity.UnlockReason.PostSpamCall));
                ManageProtectionActivity.this.finish();
            }
        });
        continueButton.setText(_test.gs("continue-button", R.string.improve_call_protection));

        TextView thanksText = (TextView)findViewById(R.id.user_thanks);
        thanksText.setTypeface(ui().getLightTypeface(getBaseContext()));
        thanksText.setText(_test.gs("t2", R.string.thanks_for_the_feedback));

        Button dismissText = (Button)findViewById(R.id.list_action_button);
        dismissText.setTypeface(ui().getMediumTypeface(getBaseContext()));
        dismissText.setText(gs(R.string.not_now));
        dismissText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _test.event("manage-protection-dismiss");
                ManageProtectionActivity.this.finish();
            }
        });

        TextView manageProtection = (TextView)findViewById(R.id.manage_protection);
        manageProtection.setTypeface(ui().getMediumTypeface(getBaseContext()));
        manageProtection.setText(_test.gs("t3", R.string.improve_call_protection));

        TextView avoidText = (TextView)findViewById(R.id.avoid_unwanted_text);
        avoidText.setTypeface(ui().getLightTypeface(getBaseContext()));
        avoidText.setText(_test.gs("t4",R.string.avoid_unwanted_calls));

        TextView protectionText = (TextView)findViewById(R.id.increase_protection_text);
        protectionText.setTypeface(ui().getLightTypeface(getBaseContext()));
        protectionText.setText(_test.gs("t5", R.string.invite_friends_for_smart_blocking));

        int resIdTitle;
        String titleKey;

        TextView callBlockText = (TextView)findViewById(R.id.block_and_report_text);
        // Not reported picks the blocked-only title with key "title-blocked"; reported picks the
        // blocked-and-reported title with its own key.
        if (!mWasReported) {
            resIdTitle = R.string.caller_was_blocked;
            titleKey = "title-blocked";
        } else {
            resIdTitle = R.string.caller_blocked_and_reported;
            titleKey = "title-blocked-and-reported";
        }
        callBlockText.setTypeface(ui().getMediumTypeface(getBaseContext()));
        callBlockText.setText(_test.gs(titleKey, resIdTitle));
    }
}
