package com.quavidex.client.support.io.hiyaservice

/**
 * The bundled products file names no product.
 */
class InvalidHiyaServicesJsonException : IllegalStateException("The products config file lists no product")
