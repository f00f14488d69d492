package app.di.factory;

import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StickyEventBus from AppModule.provideStingrayUtilV2, which creates a new bus per call;
 * it is a separate object from provideStingrayUtil's RxEventBus.
 */
public final class StingrayUtilV2Factory implements Factory<StickyEventBus> {
    private final AppModule module;

    public StingrayUtilV2Factory(AppModule module) {
        this.module = module;
    }

    @Override
    public StickyEventBus get() {
        return proxyProvideStingrayUtilV2(this.module);
    }

    public static StingrayUtilV2Factory create(AppModule module) {
        return new StingrayUtilV2Factory(module);
    }

    public static StickyEventBus proxyProvideStingrayUtilV2(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideStingrayUtilV2());
    }
}
