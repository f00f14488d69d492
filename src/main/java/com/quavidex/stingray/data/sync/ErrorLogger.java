package com.quavidex.stingray.data.sync;

import io.reactivex.rxjava3.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {

    public static final ErrorLogger instance = new ErrorLogger<>();

    @Override
    public void accept(Throwable error) {
        // This shared stateless instance handles the error and never rethrows it.
        timber.log.Timber.e(error, "Failed to either save or send callback sms, sms event receiver");
    }
}
