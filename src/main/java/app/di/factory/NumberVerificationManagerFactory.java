/*
 * Dagger factory that builds a NumberVerificationManager through ManagerModule from a single
 * Context. The Context provider is only stored at construction and is resolved on every get().
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.manager.NumberVerificationManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NumberVerificationManagerFactory implements Factory<NumberVerificationManager> {
    private final ManagerModule module;
    private final Provider<Context> context;

    public NumberVerificationManagerFactory(ManagerModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static NumberVerificationManagerFactory create(ManagerModule module, Provider<Context> context) {
        return new NumberVerificationManagerFactory(module, context);
    }

    /**
     * Named provideHelperManager, yet it calls provideNumberVerificationManager. A null manager
     * from the module is turned into a NullPointerException by checkNotNull.
     */
    public static NumberVerificationManager provideHelperManager(ManagerModule module, Context context) {
        return Preconditions.checkNotNull(module.provideNumberVerificationManager(context));
    }

    @Override
    public NumberVerificationManager get() {
        return provideHelperManager(this.module, this.context.get());
    }

}
