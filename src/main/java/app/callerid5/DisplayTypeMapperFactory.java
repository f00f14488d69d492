package app.callerid5;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallerIdDisplayMapper from its providers; each get() builds a new one.
 */
public final class DisplayTypeMapperFactory implements Factory<CallerIdDisplayMapper> {

    public DisplayTypeMapperFactory() {
    }

    public static DisplayTypeMapperFactory create() {
        return new DisplayTypeMapperFactory();
    }

    public static CallerIdDisplayMapper newInstance() {
        return new CallerIdDisplayMapper();
    }

    @Override
    public CallerIdDisplayMapper get() {
        return newInstance();
    }
}
