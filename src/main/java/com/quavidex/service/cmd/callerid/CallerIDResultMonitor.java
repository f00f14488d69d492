package com.quavidex.service.cmd.callerid;

/**
 * Lock the caller-ID lookup waits on; done is set (under the lock) by whichever of the command
 * and the timeout answers first.
 */
public class CallerIDResultMonitor {
    public boolean done;
}
