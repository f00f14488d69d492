package com.quavidex.api.zipkin.interceptor

import app.hiya.ClientInfoProvider

/**
 * What the request headers are built from: the client's providers and the network and SIM
 * carrier ids.
 */
interface HeadersInfo {
    val clientInfoProvider: ClientInfoProvider
    val networkCarrierId: String
    val simCarrierId: String
}
