package app.di2;

import android.content.Context;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the CallManager through ManagerModule's provideCallerIdManagerImpl.
 */
public final class CallManagerFactory {

    public static CallManager create(ManagerModule module, Context context, HiyaCallerId hiyaCallerId,
            CallerIdPreferences overlayBehaviorConfig, SendPhoneEventHandler sendPhoneEventHandler,
            CallerIdResolver callerIdResolver, Provider<String> countryIso, Provider<String> networkCountryIso,
            CallLogManager callLogManager) {
        return Preconditions.checkNotNullFromProvides(module.provideCallerIdManagerImpl(context, hiyaCallerId,
                overlayBehaviorConfig, sendPhoneEventHandler, callerIdResolver, countryIso, networkCountryIso,
                callLogManager));
    }

    private CallManagerFactory() {
    }
}
