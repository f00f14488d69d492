package callerid;

import android.content.Context;
import app.callerid5.CallerIdDisplayMapper;
import com.quavidex.client.callerid.HiyaCallerId;
import dagger.internal.Factory;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Builds CallerIdFormatter from its providers; each get() builds a new one.
 */
public final class CallerIdFormatterFactory implements Factory<CallerIdFormatter> {
    private final Provider<Context> contextProvider;
    private final Provider<CallerIdDisplayMapper> displayTypeMapperProvider;
    private final Provider<HiyaCallerId> hiyaCallerIdProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public CallerIdFormatterFactory(Provider<Context> contextProvider, Provider<CallerIdDisplayMapper> displayTypeMapperProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.contextProvider = contextProvider;
        this.displayTypeMapperProvider = displayTypeMapperProvider;
        this.hiyaCallerIdProvider = hiyaCallerIdProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static CallerIdFormatterFactory create(Provider<Context> contextProvider, Provider<CallerIdDisplayMapper> displayTypeMapperProvider, Provider<HiyaCallerId> hiyaCallerIdProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CallerIdFormatterFactory(contextProvider, displayTypeMapperProvider, hiyaCallerIdProvider, compositeDisposableProvider);
    }

    public static CallerIdFormatter newInstance(Context context, CallerIdDisplayMapper displayTypeMapper, HiyaCallerId hiyaCallerId, CompositeDisposable compositeDisposable) {
        return new CallerIdFormatter(context, displayTypeMapper, hiyaCallerId, compositeDisposable);
    }

    @Override
    public CallerIdFormatter get() {
        return newInstance(contextProvider.get(), displayTypeMapperProvider.get(), hiyaCallerIdProvider.get(), compositeDisposableProvider.get());
    }
}
