package app.callerid5;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallerIdBuilder from its providers; each get() builds a new one.
 */
public final class CallerIdBuilderFactory implements Factory<CallerIdBuilder> {
    private final Provider<Context> contextProvider;

    public CallerIdBuilderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CallerIdBuilderFactory create(Provider<Context> contextProvider) {
        return new CallerIdBuilderFactory(contextProvider);
    }

    public static CallerIdBuilder newInstance(Context context) {
        return new CallerIdBuilder(context);
    }

    @Override
    public CallerIdBuilder get() {
        return newInstance(contextProvider.get());
    }
}
