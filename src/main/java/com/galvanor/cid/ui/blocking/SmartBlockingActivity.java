/*
 * Dialog-like confirmation that smart blocking is on; leaving by the continue button or by back
 * opens the blocking screen, tagged with this class's simple name as the source.
 */
package com.galvanor.cid.ui.blocking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.R;

public class SmartBlockingActivity extends CidFragmentActivity {

    public static Intent createIntent(final Context ctx) {
        return new Intent(ctx, SmartBlockingActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this runs ahead of
        // super.onCreate; a touch outside the window also does not close it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cid_smart_blocking_enabled;
    }

    @Override
    public void attach() {
        super.attach();
        TextView enabled = (TextView)findViewById(R.id.enabled_text);
        enabled.setTypeface(ui().getMediumTypeface(getBaseContext()));

        Button continueButton = (Button)findViewById(R.id.continue_button);
        continueButton.setTypeface(ui().getMediumTypeface(getBaseContext()));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the blocking screen drops this screen from the back
                // stack.
                startActivity(BlockingScreenActivity.createIntent(SmartBlockingActivity.this.getBaseContext(),
                        SmartBlockingActivity.class.getSimpleName()));
                SmartBlockingActivity.this.finish();
            }
        });

        TextView autoBlockDesc = (TextView)findViewById(R.id.smart_blocking_desc);
        autoBlockDesc.setTypeface(ui().getLightTypeface(getBaseContext()));
    }

    @Override
    public void onBackPressed() {
        // Back also goes on to the blocking screen, opened before the default back handling runs.
        startActivity(BlockingScreenActivity.createIntent(getBaseContext(),
                SmartBlockingActivity.class.getSimpleName()));
        super.onBackPressed();
    }
}
