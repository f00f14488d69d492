/*
 * Static-only helper that turns a CallScreenerApi into a CallScreenerRepository through
 * CallScreenerModule. It has no Provider-based get(), so callers must pass the api in themselves.
 */
package app.di2;

import com.quavidex.client.callerid.ui.callScreener.CallScreenerApi;
import com.quavidex.client.callerid.ui.callScreener.CallScreenerRepository;

import dagger.internal.Preconditions;

public final class CallScreenerRepositoryFactory {

    public static CallScreenerRepository provideCallScreenerRepository(CallScreenerModule module, CallScreenerApi api) {
        return Preconditions.checkNotNullFromProvides(module.provideCallScreenerRepository(api));
    }
}
