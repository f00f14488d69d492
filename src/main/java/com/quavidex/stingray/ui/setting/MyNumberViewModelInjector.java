/*
 * Writes five dependencies into a MyNumberViewModel through static setters, each a single
 * assignment to a non-private field of the given view model. The setters share no state and can be
 * called in any order; a field whose setter is never called keeps whatever value it had.
 */
package com.quavidex.stingray.ui.setting;

import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class MyNumberViewModelInjector {
    /**
     * userManager takes an AccountManager and authenticationManager, below, an AuthTokenManager;
     * the two are held in different fields.
     */
    public static void injectUserManager(MyNumberViewModel viewModel,
                       AccountManager userManager) {
        viewModel.userManager = userManager;
    }

    public static void injectAuthenticationManager(MyNumberViewModel viewModel,
                          AuthTokenManager authenticationManager) {
        viewModel.authenticationManager = authenticationManager;
    }

    /**
     * The view model receives this CompositeDisposable from outside instead of constructing its own.
     */
    public static void injectCompositeDisposable(MyNumberViewModel viewModel,
                       CompositeDisposable compositeDisposable) {
        viewModel.compositeDisposable = compositeDisposable;
    }

    public static void injectDeviceUserInfoManager(MyNumberViewModel viewModel,
                       UserSettingsManager deviceUserInfoManager) {
        // deviceUserInfoManager takes a UserSettingsManager, the same type DebugActivity receives
        // under the same field name.
        viewModel.deviceUserInfoManager = deviceUserInfoManager;
    }

    public static void injectPremiumManager(MyNumberViewModel viewModel,
                          PremiumManager premiumManager) {
        viewModel.premiumManager = premiumManager;
    }
}
