package com.quavidex.client.callerid.ui.callScreener;

import dagger.internal.Factory;

/**
 * Builds the call screener client's retry interceptor; each get() builds a new one.
 */
public final class LoggingInterceptorFactory implements Factory<RetryInterceptor> {
    private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    public static LoggingInterceptorFactory create() {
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
