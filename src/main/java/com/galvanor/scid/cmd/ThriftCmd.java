package com.galvanor.scid.cmd;

import com.galvanor.scid.ScidApp;

/**
 * A command that calls the tool server: thrift() is its client, made on first use and closed when the
 * work is done. currentRetry is the number of the attempt (1 on the first run).
 */
public abstract class ThriftCmd extends ScidCmd {
    protected int currentRetry;
    private ThriftUtils thrift;

    protected ScidApp scid() {
        return ScidApp.getInstance();
    }

    protected ThriftUtils thrift() {
        if (thrift == null) {
            thrift = new ThriftUtils();
        }
        return thrift;
    }

    @Override
    public void execute() throws Exception {
        currentRetry++;
        try {
            super.execute();
        } finally {
            if (thrift != null) {
                thrift.close();
            }
        }
    }
}
