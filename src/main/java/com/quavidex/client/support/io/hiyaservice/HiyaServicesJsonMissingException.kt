package com.quavidex.client.support.io.hiyaservice

/**
 * The app bundles no products file, so the caller-ID layer cannot be set up.
 */
class HiyaServicesJsonMissingException : IllegalStateException("The products config file is missing")
