/*
 * Hosts one fragment chosen by the launching intent, and returns a login result when that fragment
 * finishes an onboarding step. createIntent packs the fragment class and its arguments. onCreate
 * reads them back, builds the fragment by reflection and places it in the container.
 */
package com.quavidex.stingray.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quavidex.stingray.ui.login.OnBoardingProcessListener;
import com.quavidex.stingray.util.Constants;
import com.webascender.callerid.R;

public class SinglePanelFragmentActivity extends BaseActivity implements OnBoardingProcessListener {

    /**
     * The Class object travels as a Serializable extra; fragmentBundle may be null, in which case
     * the fragment gets no arguments.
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

        // Starting this activity without the class extra from createIntent fails at once here.
        if (!getIntent().hasExtra("classToLaunch")) {
            throw new IllegalArgumentException("There is no class to launch.");
        }

        Class cls = (Class) getIntent().getSerializableExtra("classToLaunch");

        try {
            // newInstance needs a public no-argument constructor. Any failure, including a class
            // that is not a Fragment, is rethrown as a RuntimeException and the activity crashes.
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

    /**
     * A hosted login screen is done: the chosen provider (NONE when skipped) goes back to the
     * caller as this activity's result.
     */
    @Override
    public void onLoginProvider(Constants.LoginProvider loginProvider) {
        setResult(RESULT_OK, new Intent().putExtra("login_provider", loginProvider.name()));
        finish();
    }

    @Override
    public void showError(String errorMessage, boolean showAsToast) {
        if (showAsToast) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // The OK button has no listener, so tapping it only closes the dialog.
            new AlertDialog.Builder(this).setMessage(errorMessage).setPositiveButton("OK", null).show();
        }
    }

    @Override
    public void onNoop() {
    }
}
