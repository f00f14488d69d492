/*
 * Hosts the spam report flow for one phone number. newIntent puts the number into the intent, and
 * onCreate reads it, injects dependencies and shows the category list. Picking a category replaces
 * the list with the submit form and adds that change to the back stack, so going back returns to
 * the list. Each time the activity resumes, subscribeReport hands the event bus and
 * ErrorEvent.class to the error helper, and the returned Disposable goes into getDisposables().
 */
package com.quavidex.stingray.ui.submitreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.quavidex.api.data.LibApiConstants;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.marlin.exception.HiyaGenericException;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.model.SpamReportCategory;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.webascender.callerid.R;

import events.ErrorEvent;
import io.reactivex.rxjava3.disposables.Disposable;
import app.logging.Logger2;

public class ReportActivity extends BaseActivity implements ErrorAlertDialog.Listener {
    /**
     * The extra key that newIntent writes and onCreate reads; both must use the same key.
     */
    private static final String INTENT_PHONE_EXTRA = "REPORT_ACTIVITY_PHONE";

    /**
     * These three fields are set by ReportActivityMembersInjector when onCreate calls
     * injectReportActivity, so they are null before that call.
     */
    RxEventBus loggerHelper;
    ErrorHandlingHelper errorDialogHelper;
    AccountManager reportManager;

    /**
     * Taken from the intent in onCreate and passed to each SubmitReportFragment.
     */
    private String phoneNumber;

    /**
     * Preconditions.checkArgument throws IllegalArgumentException if the context or the number is
     * null, so a bad intent cannot be built.
     */
    public static Intent newIntent(Context context, String number) {
        Preconditions.checkArgument(context != null);
        Preconditions.checkArgument(number != null);

        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(INTENT_PHONE_EXTRA, number);
        return intent;
    }

    /**
     * The same container holds one fragment at a time. When backStack is true, Back undoes the
     * replace and shows the previous fragment again.
     */
    private void replaceFragment(Fragment f, boolean backStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.submit_report_fragment_container, f);

        if (backStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    public void subscribeReport() {
        // Throws IllegalStateException if injection has not run yet, which is why onCreate injects
        // before the first onResume.
        Preconditions.checkState(loggerHelper != null);
        Disposable disposable = errorDialogHelper.showErrorDialog(loggerHelper, lifecycleEvents(),
                getSupportFragmentManager(), getLocalClassName(), ErrorEvent.class);
        getDisposables().add(disposable);
    }

    /**
     * This replace is not added to the back stack, so Back from the category list does not return
     * to an empty container.
     */
    public void showCategoryFragment() {
        Fragment fragment = SpamCategoryFragment.newInstance();
        replaceFragment(fragment, false);
    }

    public void showSubmitFragment(SpamReportCategory category) {
        Fragment fragment = SubmitReportFragment.newInstance(phoneNumber, category);
        replaceFragment(fragment, true);
    }

    /**
     * Only logs the error's code with a formatted message; the screen state is not changed here.
     */
    @Override
    public void onErrorConfirmed(ApiErrorType errorType) {
        Logger2.logFormattedError(new HiyaGenericException(
                        LibApiConstants.GENERIC_ACTIONS.UNDEFINED, "Something went wrong in ReportActivity", errorType),
                "Something went wrong in ReportActivity: %s", errorType.getErrorCodeCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // The activity cannot work without a number, so an intent missing the extra fails at once
        // instead of passing null to newInstance later.
        if (!intent.hasExtra(INTENT_PHONE_EXTRA)) {
            throw new IllegalArgumentException("Intent must contain phone number");
        }

        phoneNumber = intent.getStringExtra(INTENT_PHONE_EXTRA);

        setContentView(R.layout.submit_report_layout);
        // Fills loggerHelper, errorDialogHelper and reportManager; showCategoryFragment and the
        // later onResume depend on this having run.
        getComponent().injectReportActivity(this);
        ButterKnife.bind(this);

        showCategoryFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as Back, so on the submit form it returns to the
        // category list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        subscribeReport();
    }
}
