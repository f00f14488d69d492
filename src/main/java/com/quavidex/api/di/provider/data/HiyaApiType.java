package com.quavidex.api.di.provider.data;

/**
 * The server APIs the client talks to; ApiInfoProvider maps each to its AuthConfig (base URL and
 * version).
 */
public enum HiyaApiType {
    AUTH,
    INGESTION,
    CALLER_PROFILE,
    PHONES,
    CALL_SCREENER,
    TRACING,
    NOTIFICATIONS,
    REPORTS,
    ACCOUNTS,
    DIRECTORY,
    PERFORMANCE_EVENTS
}
