package com.quavidex.stingray.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.webascender.callerid.R;

public class SinglePanelFragmentActivity extends BaseActivity {

    /**
     * The fragment class travels as a Serializable extra and is created by reflection, so it needs
     * a public no-argument constructor.
     */
    public static Intent createIntent(Context context, Bundle fragmentBundle,
                                      Class<? extends Fragment> classToLaunch) {
        Intent intent = new Intent(context, SinglePanelFragmentActivity.class);
        intent.putExtra("classToLaunch", classToLaunch);
        intent.putExtra("fragmentBundle", fragmentBundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_panel);

        // Starting this activity without createIntent fails here instead of with a null class
        // below.
        if (!getIntent().hasExtra("classToLaunch")) {
            throw new IllegalArgumentException("There is no class to launch.");
        }

        Class cls = (Class) getIntent().getSerializableExtra("classToLaunch");

        try {
            Fragment fragment = (Fragment) cls.newInstance();
            Bundle extras = getIntent().getBundleExtra("fragmentBundle");
            if (extras != null) {
                fragment.setArguments(extras);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commit();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
