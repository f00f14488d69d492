package com.quavidex.stingray.data.sync;

import io.reactivex.rxjava3.functions.Predicate;

final class ErrorLoggingPredicate<T> implements Predicate<Throwable> {

    public static final ErrorLoggingPredicate instance = new ErrorLoggingPredicate<>();

    @Override
    public boolean test(Throwable throwable) {
        timber.log.Timber.e(throwable, "Remote config failed with exception: %s", throwable.getMessage());

        // Always true, whatever the throwable's type or message.
        return true;
    }
}
