package com.galvanor.scid.cmd.pubsub;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;

/**
 * The command a TimeBaseSubscriber runs: a long, low-priority run with its own tool-server client, which is
 * closed when it ends; the subscriber is told how it ended.
 */
public abstract class TimeBaseSubscriberCmd extends ScidCmd {
    protected final ThriftUtils thriftUtils = new ThriftUtils();
    private final TimeBaseSubscriber subscriber;
    private Exception failure;

    protected TimeBaseSubscriberCmd(TimeBaseSubscriber subscriber) {
        this.subscriber = subscriber;
        setMode(Mode.LongRunningLowPri);
    }

    private void done(boolean succeeded) {
        thriftUtils.close();
        if (subscriber != null) subscriber.onCommandDone(succeeded);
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
        done(true);
    }

    @Override
    protected void onFailure() throws Exception {
        done(false);
    }

    @Override
    protected void onCancelled() throws Exception {
        done(false);
    }
}
