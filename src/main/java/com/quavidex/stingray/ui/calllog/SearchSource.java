/*
 * Names the two sources a search can draw from: the call log alone, or the call log together with
 * contacts.
 */
package com.quavidex.stingray.ui.calllog;

public enum SearchSource {
    CALL_LOG,
    CALL_LOG_AND_CONTACTS,
}
