/*
 * Produces KeypadTabViewModel objects from seven providers, one per constructor argument. The
 * constructor and the static create only store the providers. get() resolves each one and hands
 * the values to newInstance, which forwards them by position to the ViewModel constructor and
 * returns a new object on every call. Because the class implements Dagger's Factory, it can be
 * passed wherever a Provider<KeypadTabViewModel> is expected.
 */
package com.quavidex.stingray.features.keypad.presentation;

import android.content.Context;

import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.LookupManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.keypad.KeypadAnalytics;
import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeypadTabViewModelFactory implements Factory<KeypadTabViewModel> {
    private final Provider<Context> context;
    /**
     * Go by the generic types when rewiring: navigator yields a KeypadAnalytics and preferences
     * yields a StickyEventBus.
     */
    private final Provider<KeypadAnalytics> navigator;
    /**
     * The String named phoneNumber is read through a provider like every other dependency. Its
     * value is taken when get() runs, not when the factory is built, so a binding that returns
     * different strings gives differently set-up ViewModels.
     */
    private final Provider<String> phoneNumber;
    private final Provider<StickyEventBus> preferences;
    private final Provider<PremiumManager> premiumManager;
    private final Provider<LookupManager> lookupManager;
    private final Provider<CallLogManager2> callLogManager;

    /**
     * @param context        Context
     * @param navigator      KeypadAnalytics
     * @param phoneNumber    String
     * @param preferences    StickyEventBus
     * @param premiumManager PremiumManager
     * @param lookupManager  LookupManager
     * @param callLogManager CallLogManager2
     */
    public KeypadTabViewModelFactory(final Provider<Context> context,
                                     final Provider<KeypadAnalytics> navigator,
                                     final Provider<String> phoneNumber,
                                     final Provider<StickyEventBus> preferences,
                                     final Provider<PremiumManager> premiumManager,
                                     final Provider<LookupManager> lookupManager,
                                     final Provider<CallLogManager2> callLogManager) {
        // Only references are stored here, with no null checks. A null provider surfaces as a
        // NullPointerException on the first get(), not at construction.
        this.context = context;
        this.navigator = navigator;
        this.phoneNumber = phoneNumber;
        this.preferences = preferences;
        this.premiumManager = premiumManager;
        this.lookupManager = lookupManager;
        this.callLogManager = callLogManager;
    }

    public static KeypadTabViewModelFactory create(final Provider<Context> context,
                                                   final Provider<KeypadAnalytics> navigator,
                                                   final Provider<String> phoneNumber,
                                                   final Provider<StickyEventBus> preferences,
                                                   final Provider<PremiumManager> premiumManager,
                                                   final Provider<LookupManager> lookupManager,
                                                   final Provider<CallLogManager2> callLogManager) {
        // A static alias for the constructor, so callers can build the factory without `new`. The
        // argument order is the same as the constructor's.
        return new KeypadTabViewModelFactory(context, navigator, phoneNumber, preferences, premiumManager, lookupManager, callLogManager);
    }

    /**
     * The argument order must follow the KeypadTabViewModel constructor exactly, since values are
     * forwarded by position. Callers holding already-resolved dependencies can use this and skip
     * the providers entirely.
     */
    public static KeypadTabViewModel newInstance(final Context context, final KeypadAnalytics navigator, final String phoneNumber, final StickyEventBus preferences, final PremiumManager premiumManager, final LookupManager lookupManager, final CallLogManager2 callLogManager) {
        return new KeypadTabViewModel(context, navigator, phoneNumber, preferences, premiumManager, lookupManager, callLogManager);
    }

    @Override
    public KeypadTabViewModel get() {
        // The arguments are evaluated left to right, so the providers run in the order context,
        // navigator, phoneNumber, preferences, premiumManager, lookupManager, callLogManager. Two
        // get() calls mean fourteen provider calls and two separate ViewModels.
        return newInstance(context.get(), navigator.get(), phoneNumber.get(), preferences.get(), premiumManager.get(), lookupManager.get(), callLogManager.get());
    }
}
