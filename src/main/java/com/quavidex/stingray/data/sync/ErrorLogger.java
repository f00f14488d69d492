package com.quavidex.stingray.data.sync;

import f.c.b0.d.g_2;

final class ErrorLogger<T> implements g_2<Throwable> {

    public static final ErrorLogger instance = new ErrorLogger<>();

    @Override
    public void accept(Throwable error) {
        // This shared stateless instance handles the error and never rethrows it.
        o.a.a.f(error, "Failed to either save or send callback sms, sms event receiver");
    }
}
