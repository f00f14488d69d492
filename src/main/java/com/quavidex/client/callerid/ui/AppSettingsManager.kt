package com.quavidex.client.callerid.ui

/**
 * What the overlay service's binder offers once the facade is bound to it.
 */
interface AppSettingsManager
