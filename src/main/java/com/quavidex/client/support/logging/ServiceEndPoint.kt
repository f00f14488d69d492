package com.quavidex.client.support.logging

/** The service the log trees report to. */
enum class ServiceEndPoint {
    PROD
}
