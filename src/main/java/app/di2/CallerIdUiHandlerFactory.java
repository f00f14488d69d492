package app.di2;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.CallerIdUiHandler;
import com.quavidex.client.callerid.ui.manager.CountryIsoSource;

import dagger.internal.Preconditions;

/**
 * Builds the caller-ID UI handler through ManagerModule.
 */
public final class CallerIdUiHandlerFactory {

    public static CallerIdUiHandler create(ManagerModule module, HiyaCallerId hiyaCallerId,
            CountryIsoSource countryIsoSource) {
        return Preconditions.checkNotNullFromProvides(module.provideFeedbackHandler(hiyaCallerId, countryIsoSource));
    }

    private CallerIdUiHandlerFactory() {
    }
}
