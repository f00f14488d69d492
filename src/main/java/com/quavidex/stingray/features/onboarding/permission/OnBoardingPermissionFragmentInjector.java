/*
 * Holds two independent setters that write fields of an OnBoardingPermissionFragment directly.
 * injectMembers sets viewModelFactory and injectNavigator sets permissionHandler. Neither depends
 * on the other, so they may run in either order, and each replaces whatever value its field held.
 */
package com.quavidex.stingray.features.onboarding.permission;

import app.viewmodel.ViewModelFactory;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

public final class OnBoardingPermissionFragmentInjector {

    public static void injectMembers(OnBoardingPermissionFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }

    /**
     * Stores the given PermissionHelper in the fragment's permissionHandler field. A null argument
     * is stored as it is, with no check.
     */
    public static void injectNavigator(OnBoardingPermissionFragment instance, PermissionHelper permissionHandler) {
        instance.permissionHandler = permissionHandler;
    }
}
