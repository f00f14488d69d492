/*
 * Supplies the voicemail number string from AppModule.provideVoicemailNumber using a Context
 * resolved on each get(); the value is read afresh on every call.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VoicemailNumberFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public VoicemailNumberFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return proxyProvideVoicemailNumber(this.module, this.contextProvider.get());
    }

    public static VoicemailNumberFactory create(AppModule module, Provider<Context> contextProvider) {
        return new VoicemailNumberFactory(module, contextProvider);
    }

    public static String proxyProvideVoicemailNumber(AppModule instance, Context context) {
        // The module returns "" instead of null when permissions are missing or no number is set,
        // so this null check passes and callers must treat an empty string as no number.
        return Preconditions.checkNotNull(instance.provideVoicemailNumber(context));
    }
}
