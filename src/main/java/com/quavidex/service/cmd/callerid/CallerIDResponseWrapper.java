package com.quavidex.service.cmd.callerid;

import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.exception.HiyaApiException;

/**
 * What a caller-ID lookup produced: the response or the failure, and whether it timed out, ended
 * or came from the failover host.
 */
public class CallerIDResponseWrapper {
    public volatile CallerIDResponse response;
    public volatile HiyaApiException exception;
    public volatile boolean timedOut;
    public volatile boolean completed;
    public volatile boolean failover;
}
