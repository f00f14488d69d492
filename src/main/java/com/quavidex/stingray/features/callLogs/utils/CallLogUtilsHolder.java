/*
 * A final class with no fields, no methods and no declared constructor; it carries no behaviour.
 */
package com.quavidex.stingray.features.callLogs.utils;

public final class CallLogUtilsHolder {}
