package com.quavidex.api.util.performance

/**
 * The network phases of a request that are timed: DNS lookup, TCP connect, TLS handshake and the
 * HTTP response.
 */
enum class EventState {
    DNS_LOOKUP,
    TCP_CONN,
    TLS_CONN,
    HTTP_RESP
}
