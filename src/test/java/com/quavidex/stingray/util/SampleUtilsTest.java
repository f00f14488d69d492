package com.quavidex.stingray.util;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Retrying a lookup that fails until the data is there, with a pause between attempts. */
public class SampleUtilsTest {

    @Test
    public void retriesAfterTheDelayUntilItSucceeds() {
        TestScheduler scheduler = new TestScheduler();
        AtomicInteger attempts = new AtomicInteger();
        TestObserver<Integer> result = Single.fromCallable(() -> {
            if (attempts.incrementAndGet() < 3) {
                throw new IllegalStateException("not yet");
            }
            return attempts.get();
        }).retryWhen(new SampleUtils(4, 1000L, scheduler)).test();

        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        result.assertNoValues();
        scheduler.advanceTimeBy(1001, TimeUnit.MILLISECONDS);
        result.assertValue(3);
    }

    @Test
    public void givesUpAfterTheLastRetry() {
        TestScheduler scheduler = new TestScheduler();
        AtomicInteger attempts = new AtomicInteger();
        TestObserver<Object> result = Single.error(() -> {
            attempts.incrementAndGet();
            return new IllegalStateException("never");
        }).retryWhen(new SampleUtils(4, 1000L, scheduler)).test();

        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
        result.assertError(IllegalStateException.class);
        org.junit.Assert.assertEquals(5, attempts.get());
    }
}
