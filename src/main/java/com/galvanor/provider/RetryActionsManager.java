package com.galvanor.provider;

/**
 * Priorities of requests the search services send.
 */
public class RetryActionsManager {

    public enum RetryActionPriority { LOW, NORMAL, HIGH }
}
