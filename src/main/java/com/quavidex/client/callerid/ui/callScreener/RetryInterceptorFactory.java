package com.quavidex.client.callerid.ui.callScreener;

import dagger.internal.Factory;

/**
 * Builds the call screener client's retry interceptor; each get() builds a new one.
 */
public final class RetryInterceptorFactory implements Factory<RetryInterceptor> {
    private static final RetryInterceptorFactory INSTANCE = new RetryInterceptorFactory();

    public static RetryInterceptorFactory create() {
        return INSTANCE;
    }

    public static RetryInterceptor newInstance() {
        return new RetryInterceptor();
    }

    @Override
    public RetryInterceptor get() {
        return newInstance();
    }
}
