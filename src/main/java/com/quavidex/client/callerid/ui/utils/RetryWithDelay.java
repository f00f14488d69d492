/*
 * Retry policy shaped for Flowable.retryWhen. Each upstream error is mapped to a timer that fires
 * after delayMillis and makes the source resubscribe. This continues until the error count passes
 * maxRetries; that error is then passed on and ends the stream. With maxRetries 2, the first two
 * errors are retried and the third is emitted.
 */
package com.quavidex.client.callerid.ui.utils;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Flowable<Throwable>, org.reactivestreams.Publisher<Object>> {
    private final int maxRetries;
    private final long delayMillis;
    /**
     * Never reset, so one instance counts errors across every stream it is attached to.
     */
    private int retryCount;
    private final Scheduler scheduler;

    public RetryWithDelay(final int maxRetries, final long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        // With no scheduler, the timer runs on RxJava's default computation scheduler.
        this.scheduler = null;
    }

    @Override
    public org.reactivestreams.Publisher<Object> apply(io.reactivex.rxjava3.core.Flowable<Throwable> throwableFlowable) {
        return throwableFlowable.flatMap((t) -> retryAfterDelay(t));
    }

    private io.reactivex.rxjava3.core.Flowable<Object> retryAfterDelay(Throwable t) throws Throwable{
        retryCount++;
        if (retryCount <= maxRetries) {
            if (scheduler != null) {
                return io.reactivex.rxjava3.core.Flowable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler).cast(Object.class);
            } else {
                return io.reactivex.rxjava3.core.Flowable.timer(delayMillis, TimeUnit.MILLISECONDS).cast(Object.class);
            }
        }
        return io.reactivex.rxjava3.core.Flowable.error(t);
    }
}
