package com.quavidex.stingray.data.sync;

import f.c.b0.d.q_2;

final class ErrorLoggingPredicate<T> implements q_2<Throwable> {

    public static final ErrorLoggingPredicate instance = new ErrorLoggingPredicate<>();

    @Override
    public boolean test(Throwable throwable) {
        o.a.a.f(throwable, "Remote config failed with exception: %s", throwable.getMessage());

        // Always true, whatever the throwable's type or message.
        return true;
    }
}
