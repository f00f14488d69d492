/*
 * Dagger factory for IdentityTypeResolver: create() returns one shared factory built on first
 * access through a holder class, and every get() returns a new resolver, which has no fields.
 */
package app.calllog;

import dagger.internal.Factory;

public final class IdentityTypeResolverFactory implements Factory<IdentityTypeResolver> {
    @Override
    public IdentityTypeResolver get() {
        return newInstance();
    }

    public static IdentityTypeResolverFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IdentityTypeResolver newInstance() {
        return new IdentityTypeResolver();
    }

    private static final class InstanceHolder {
        private static final IdentityTypeResolverFactory INSTANCE = new IdentityTypeResolverFactory();
    }
}
