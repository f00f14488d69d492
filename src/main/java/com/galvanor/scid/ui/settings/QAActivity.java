package com.galvanor.scid.ui.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.scid.ui.ScidActivity;

/**
 * The debug menu's QA screen: turns debug mode on or off; Restart returns 10001, on which the
 * caller log restarts the app.
 */
public class QAActivity extends ScidActivity {
    public static final int RESULT_RESTART = 10001;

    @Override
    protected void initLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CheckBox debug = new CheckBox(this);
        debug.setText("Debug mode");
        debug.setChecked(AppPrefs.isDebug());
        debug.setOnCheckedChangeListener((v, checked) -> AppPrefs.setDebug(checked));
        Button restart = new Button(this);
        restart.setText("Restart");
        restart.setOnClickListener(v -> {
            setResult(RESULT_RESTART);
            finish();
        });
        root.addView(debug);
        root.addView(restart);
        setContentView(root);
    }
}
