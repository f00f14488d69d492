/*
 * Binds the call-handling managers, caller-ID views and related singletons for the components that
 * include it. The held context is exposed as the Context binding that the other providers here
 * consume. Two country ISO strings share the String type and are told apart only by their @Named
 * qualifiers. CallManager receives them as Providers, so the SIM and network lookups run when it
 * first calls get rather than when the graph is built, and the @Singleton scope then keeps the
 * first result.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.CallerIdUiController
import com.quavidex.client.callerid.ui.CallerIdUiHandler
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView
import com.quavidex.client.callerid.ui.incallui.RemoteCallerIdView
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.manager.CallerIdResolver
import com.quavidex.client.callerid.ui.manager.CountryIsoSource
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier
import com.quavidex.client.callerid.ui.manager.IncomingCallOverlayView
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class ManagerModule(private val context: Context) {
    @Singleton
    @Provides
    fun provideCallerIdManagerImpl(context: Context, hiyaCallerId: HiyaCallerId, overlayBehaviorConfig: CallerIdPreferences,
                                   sendPhoneEventHandler: SendPhoneEventHandler, callerIdManager: CallerIdResolver, @Named("country_iso") lazyCountryIso: javax.inject.Provider<String>, @Named("country_iso_network") lazyNetworkCountryIso: javax.inject.Provider<String>, callLogManager: CallLogManager): CallManager {
        return CallManager(context, hiyaCallerId, overlayBehaviorConfig, sendPhoneEventHandler, callerIdManager, lazyCountryIso, lazyNetworkCountryIso, callLogManager)
    }

    @Singleton
    @Provides
    fun provideContext(): Context {
        return context
    }

    @Singleton
    @Named("country_iso")
    @Provides
    fun provideDeviceSimIso(context: Context): String {
        return LocationFormatter.getDeviceSimIso(context)
    }

    @Singleton
    @Provides
    fun provideCallerIdViewManager(context: Context, callerIdView: RemoteCallerIdView, expandedCallerIdView: RemoteCallerIdView): IncomingCallNotifier {
        return IncomingCallNotifier(context, callerIdView, expandedCallerIdView)
    }

    @Singleton
    @Provides
    fun provideFeedbackHandler(hiyaCallerId: HiyaCallerId, feedbackManager: CountryIsoSource): CallerIdUiHandler {
        // Callers asking for the CallerIdUiHandler interface receive a CallerIdUiController.
        return CallerIdUiController(hiyaCallerId, feedbackManager)
    }

    @Singleton
    @Provides
    fun provideInCallCallerIdManager(context: Context, callerIdView: InCallCallerIdView): IncomingCallOverlayView {
        return IncomingCallOverlayView(context, callerIdView)
    }

    @Singleton
    @Named("country_iso_network")
    @Provides
    fun provideNetworkCountryIso(context: Context): String {
        return LocationFormatter.getNetworkCountryIso(context)
    }

    @Singleton
    @Provides
    fun providePreferencesManager(sharedPreferences: SharedPreferences): CallScreenerPreferences {
        return CallScreenerPreferences(sharedPreferences)
    }

    @Singleton
    @Provides
    fun provideDisposables(): io.reactivex.rxjava3.disposables.CompositeDisposable {
        return io.reactivex.rxjava3.disposables.CompositeDisposable()
    }
}
