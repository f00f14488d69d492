/*
 * Dagger factory that assembles an AnalyticsUserFlagsManager from ManagerModule and ten
 * dependencies, each held as a Provider. Nothing is resolved at construction. get() calls every
 * provider once and hands the values to provideAnalyticsUserFlagsManager, which forwards them to
 * the module in the same order and rejects a null result. Because each get() asks the providers
 * again, whether the resulting manager shares its dependencies with other objects is decided by
 * how those providers are scoped, not by this class.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.manager.NotificationsManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PromoPremiumScheduler;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.util.RxEventBus;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsUserFlagsManagerFactory implements Factory<AnalyticsUserFlagsManager> {
    private final ManagerModule module;
    private final Provider<Context> context;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<ClientPreferences> clientPreferences;
    private final Provider<PremiumManager> premiumManager;
    private final Provider<RxEventBus> rxEventBus;
    private final Provider<NotificationsManager> notificationsManager;
    private final Provider<PromoPremiumScheduler> promoPremiumScheduler;
    private final Provider<com.quavidex.stingray.manager.CallScreeningRoleChecker> callScreeningRoleChecker;
    /**
     * Despite its name, this field holds the CallerIdOverlayManager provider; its value fills the
     * ninth dependency slot of the module call.
     */
    private final Provider<CallerIdOverlayManager> defaultDialerManager;
    private final Provider<CallerGridManager> callerGridManager;

    /**
     * Only stores the providers and calls none of them, so creating this factory builds no
     * dependency; all of that work waits until get().
     */
    public AnalyticsUserFlagsManagerFactory(ManagerModule module, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker, Provider<ClientPreferences> clientPreferences, Provider<PremiumManager> premiumManager, Provider<RxEventBus> rxEventBus, Provider<NotificationsManager> notificationsManager, Provider<PromoPremiumScheduler> promoPremiumScheduler, Provider<com.quavidex.stingray.manager.CallScreeningRoleChecker> callScreeningRoleChecker, Provider<CallerIdOverlayManager> defaultDialerManager, Provider<CallerGridManager> callerGridManager) {
        this.module = module;
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.clientPreferences = clientPreferences;
        this.premiumManager = premiumManager;
        this.rxEventBus = rxEventBus;
        this.notificationsManager = notificationsManager;
        this.promoPremiumScheduler = promoPremiumScheduler;
        this.callScreeningRoleChecker = callScreeningRoleChecker;
        this.defaultDialerManager = defaultDialerManager;
        this.callerGridManager = callerGridManager;
    }

    /**
     * Static entry point with the same arguments as the constructor, returning a new factory on
     * each call.
     */
    public static AnalyticsUserFlagsManagerFactory create(ManagerModule module, Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker, Provider<ClientPreferences> clientPreferences, Provider<PremiumManager> premiumManager, Provider<RxEventBus> rxEventBus, Provider<NotificationsManager> notificationsManager, Provider<PromoPremiumScheduler> promoPremiumScheduler, Provider<com.quavidex.stingray.manager.CallScreeningRoleChecker> callScreeningRoleChecker, Provider<CallerIdOverlayManager> defaultDialerManager, Provider<CallerGridManager> callerGridManager) {
        return new AnalyticsUserFlagsManagerFactory(module, context, analyticsTracker, clientPreferences, premiumManager, rxEventBus, notificationsManager, promoPremiumScheduler, callScreeningRoleChecker, defaultDialerManager, callerGridManager);
    }

    /**
     * Every one of the ten dependency parameters has a distinct type. A reordered argument list
     * here or in get() therefore fails to compile instead of silently passing one dependency where
     * another is expected. A null result from the module throws a NullPointerException.
     */
    public static AnalyticsUserFlagsManager provideAnalyticsUserFlagsManager(ManagerModule module, Context context, AnalyticsTracker analyticsTracker, ClientPreferences clientPreferences, PremiumManager premiumManager, RxEventBus rxEventBus, NotificationsManager notificationsManager, PromoPremiumScheduler promoPremiumScheduler, com.quavidex.stingray.manager.CallScreeningRoleChecker callScreeningRoleChecker, CallerIdOverlayManager defaultDialerManager, CallerGridManager callerGridManager) {
        return Preconditions.checkNotNull(module.provideAnalyticsUserFlagsManager(context, analyticsTracker, clientPreferences, premiumManager, rxEventBus, notificationsManager, promoPremiumScheduler, callScreeningRoleChecker, defaultDialerManager, callerGridManager));
    }

    @Override
    public AnalyticsUserFlagsManager get() {
        // Calls the ten providers left to right. Any side effects of building a dependency happen
        // in this order, and a failure in one provider stops the remaining ones from being called.
        return provideAnalyticsUserFlagsManager(this.module, this.context.get(), this.analyticsTracker.get(), this.clientPreferences.get(), this.premiumManager.get(), this.rxEventBus.get(), this.notificationsManager.get(), this.promoPremiumScheduler.get(), this.callScreeningRoleChecker.get(), this.defaultDialerManager.get(), this.callerGridManager.get());
    }

}
