package com.galvanor.cid.ui.blocking;

import android.content.Context;
import android.content.Intent;

import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.R;
import com.galvanor.scid.ui.settings.BlockingFragment;

/** The blocking settings (what happens to a blocked call), told which screen opened it. */
public class BlockingScreenActivity extends CidFragmentActivity {
    public static final String SOURCE = "SOURCE";

    public static Intent createIntent(Context ctx, String source) {
        return new Intent(ctx, BlockingScreenActivity.class).putExtra(SOURCE, source);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cid_blocking_screen;
    }

    @Override
    protected void attach() {
        super.attach();
        setTitle(R.string.blocking_settings_title);
        if (getSupportFragmentManager().findFragmentById(R.id.blocking_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.blocking_container, new BlockingFragment()).commitNow();
        }
    }
}
