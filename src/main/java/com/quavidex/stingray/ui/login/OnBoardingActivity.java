/*
 * Hosts the onboarding flow; the presenter chooses each step by calling one of the open methods.
 * All steps except openMain are started for a result under request code 101, and every result
 * returns to the presenter as either a continue or a cancel. onCreate injects, attaches the
 * presenter and sets up error handling before the first onFlowContinued call, which starts the
 * flow. Errors from the observer reach the presenter through onError.
 */
package com.quavidex.stingray.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavidex.stingray.exception.AppException;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.model.error.OnboardingTarget;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.error.ErrorHandler;
import com.quavidex.stingray.ui.common.error.ErrorDialog.ErrorListener;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.onboarding.PermissionsOnBoardingActivity;
import com.quavidex.stingray.ui.premium.SelectExpireActivity;
import com.quavidex.stingray.ui.premium.SoftPaywallActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.UpsellEntry;
import com.quavidex.stingray.util.PreferenceStore;

public class OnBoardingActivity extends BaseActivity implements OnboardingView, ErrorListener {

    OnboardingPresenter presenter;

    ErrorHandler errorHandler;

    PreferenceStore preferenceStore;

    AnalyticsTracker analytics;

    public void setupErrorHandling() {
        // The error observer is added to the activity's disposables, with OnboardingTarget as its
        // target type.
        getDisposables().add(
                errorHandler.createErrorObserver(
                        preferenceStore,
                        getLifecycleOwner(),
                        getSupportFragmentManager(),
                        getLocalClassName(),
                        OnboardingTarget.class));
    }

    @Override
    public void onError(AppException error) {
        presenter.handleError(error);
    }

    @Override
    public void cancel() {
        OnBoardingActivity.this.finish();
    }

    @Override
    public void openMarketing() {
        startActivityForResult(MarketingFragment.newIntent(this), 101);
    }

    @Override
    public void openUpsell() {
        startActivityForResult(SubscriptionUpsellActivity.newIntent(this, UpsellEntry.Source.PAYWALL), 101);
    }

    @Override
    public void openPermissionsOnboarding() {
        startActivityForResult(PermissionsOnBoardingActivity.newIntent(this), 101);
    }

    @Override
    public void openSoftPaywall() {
        startActivityForResult(SoftPaywallActivity.newIntent(this), 101);
    }

    @Override
    public void openSelectExpire() {
        startActivityForResult(SelectExpireActivity.newIntent(this), 101);
    }

    @Override
    public void openMain() {
        // MainActivity is started without a request code, so no result for it comes back through
        // onActivityResult.
        MainActivity.start(this);
    }

    @Override
    public void openPermissionScreen() {
        startActivityForResult(PermissionFragment.newIntent(this), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 continues whatever the result. Code 101 continues only on RESULT_OK, so a step
        // closed with RESULT_CANCELED, or any other code, cancels. For example,
        // MarketingFragment's done returns RESULT_OK under 101, which continues.
        if (requestCode == 100 || (requestCode == 101 && resultCode == Activity.RESULT_OK)) {
            presenter.onFlowContinued();
        } else {
            presenter.onFlowCancelled();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setupErrorHandling();
        // This call runs after attachView and error setup, so the first step the presenter opens
        // already has its view and error observer in place.
        presenter.onFlowContinued();
    }

}
