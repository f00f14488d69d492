/*
 * Dagger factory for SpamReportMapper: create() returns one shared factory from a holder class,
 * and each get() builds a new mapper, which has no fields.
 */
package app.calllog;

import dagger.internal.Factory;

public final class SpamReportMapperFactory implements Factory<SpamReportMapper> {
    @Override
    public SpamReportMapper get() {
        return newInstance();
    }

    public static SpamReportMapperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SpamReportMapper newInstance() {
        return new SpamReportMapper();
    }

    private static final class InstanceHolder {
        private static final SpamReportMapperFactory INSTANCE = new SpamReportMapperFactory();
    }
}
