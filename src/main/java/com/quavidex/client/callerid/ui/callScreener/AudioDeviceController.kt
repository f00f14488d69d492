package com.quavidex.client.callerid.ui.callScreener

/**
 * Hook the app sets on the facade to take part in routing a screened call's audio.
 */
interface AudioDeviceController
