package com.quavidex.stingray.ui.premium.upsell;

import android.app.Activity;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.model.CallLogRawItem;

/**
 * The screen SubscriptionUpsellPresenter drives: prices, loading, the purchase and how the screen closes.
 */
public interface SubscriptionUpsellView {

    enum UpsellType {
        UPSELL, UPSELL_PROMO, SOFT_PAYWALL, SOFT_PAYWALL2, SOFT_PAYWALL_WINBACK
    }

    UpsellType getUpsellType();

    String getAnalyticsScreenName();

    Activity getHostActivity();

    void showPrices(PremiumManager.Price monthly, PremiumManager.Price annual, boolean isTrialEligible);

    void setLoading(boolean loading);

    void showRestoreFailed();

    void showDefaultError();

    /** The subscription is about to start: the permission dialog comes first. */
    default void startPurchase() {
        UpsellDialogs.show(this);
    }

    void finishWithSuccess();

    /** The purchase or restore went through. */
    default void handleSourceClose() {
        UpsellDialogs.showSuccess(this);
    }

    void requestCallerIdPermissions();

    void openCallerLookup(CallLogRawItem item);

    /** Get started with the full-screen caller ID switched on closes the screen as a success. */
    default void onSubscribeClicked() {
        finishWithSuccess();
    }
}
