package com.galvanor.scid.cmd.pubsub;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;

/** A command a TimeBaseSubscriber runs; when it is done, the subscriber schedules the next run. */
public abstract class TimeBaseSubscriberCmd extends ScidCmd {
    private final TimeBaseSubscriber subscriber;
    private Exception failure;

    public TimeBaseSubscriberCmd(TimeBaseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /** Records why the work failed (a request's error), for the exception the work then throws. */
    protected void setFailure(Exception e) {
        failure = e;
    }

    protected Exception getErrorException() {
        return failure != null ? failure : getException();
    }

    @Override
    protected void onSuccess() throws Exception {
        if (subscriber != null) subscriber.onCommandDone(true);
    }

    @Override
    protected void onFailure() throws Exception {
        if (subscriber != null) subscriber.onCommandDone(false);
    }
}
