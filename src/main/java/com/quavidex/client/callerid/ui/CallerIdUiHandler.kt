package com.quavidex.client.callerid.ui

/**
 * The caller-ID UI's handler, injected into the facade's component.
 */
interface CallerIdUiHandler
