/*
 * Dagger factory that builds a HiyaCallerId through AppModule from a Context, a HiyaInfoProvider
 * and a CallerIdSpec. All three are fetched from their providers only when get() runs, in that
 * order. A null result from the module fails checkNotNull with a NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.stingray.HiyaInfoProvider;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HiyaCallerIdFactory implements Factory<HiyaCallerId> {
    private final AppModule module;
    private final Provider<Context> context;
    private final Provider<HiyaInfoProvider> infoProvider;
    /**
     * Despite the name callerIdProvider, this supplies the CallerIdSpec that is passed as the last
     * module argument.
     */
    private final Provider<com.quavidex.client.callerid.CallerIdSpec> callerIdProvider;

    public HiyaCallerIdFactory(AppModule module, Provider<Context> context, Provider<HiyaInfoProvider> infoProvider, Provider<com.quavidex.client.callerid.CallerIdSpec> callerIdProvider) {
        this.module = module;
        this.context = context;
        this.infoProvider = infoProvider;
        this.callerIdProvider = callerIdProvider;
    }

    public static HiyaCallerIdFactory create(AppModule module, Provider<Context> context, Provider<HiyaInfoProvider> infoProvider, Provider<com.quavidex.client.callerid.CallerIdSpec> callerIdProvider) {
        return new HiyaCallerIdFactory(module, context, infoProvider, callerIdProvider);
    }

    /**
     * The parameter types are all distinct, so swapping arguments here is a compile error rather
     * than a silent mix-up.
     */
    public static HiyaCallerId provideHiyaCallerId(AppModule module, Context context, HiyaInfoProvider infoProvider, com.quavidex.client.callerid.CallerIdSpec callerIdSpec) {
        return Preconditions.checkNotNull(module.provideHiyaCallerId(context, infoProvider, callerIdSpec));
    }

    @Override
    public HiyaCallerId get() {
        return provideHiyaCallerId(this.module, this.context.get(), this.infoProvider.get(), this.callerIdProvider.get());
    }

}
