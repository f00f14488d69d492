/*
 * Defines the action identifiers that error types carry to say which operation failed. Each enum
 * implements ApiAction, so one field can hold an HTTP call, a local database operation or the
 * generic UNDEFINED default.
 */
package com.quavidex.api.data;

public class LibApiConstants {

    /**
     * Every enum already provides name(), so the enums below satisfy this interface without adding
     * code.
     */
    public interface ApiAction extends app.select.Named {
        String name();
    }

    /**
     * GENERIC_ACTIONS.UNDEFINED is the starting action in both exception classes until a caller
     * sets a specific one.
     */
    public enum GENERIC_ACTIONS implements ApiAction {
        UNDEFINED
    }

    public enum HTTP_ACTIONS implements ApiAction {
        GET_CATEGORIES,
        GET_DIRECTORY_RESULTS,
        GET_DIRECTORY_DETAILS,
        POST_TRACK_EVENT,
        POST_DENY_LIST_ITEM,
        GET_DENY_LIST,
        DELETE_DENY_LIST_ITEM,
        POST_ALLOW_LIST_ITEM,
        GET_ALLOW_LIST,
        DELETE_ALLOW_LIST_ITEM,
        MATERIALIZE_CALL_LOGS,
        POST_EVENT_PROFILES,
        POST_FEEDBACK,
        GET_CATEGORIES_CACHE,
        GET_REPORT_CATEGORIES,
        POST_PHONE_REPORT_ITEM,
        GET_PHONE_REPORTS,
        POST_USER_FEEDBACK,
        POST_SETTINGS,
        UNDEFINED
    }

    /**
     * MATERIALIZE_CALL_LOGS also exists in HTTP_ACTIONS, so
     * name() alone does not tell the two apart.
     */
    public enum DB_ACTIONS implements ApiAction {
        /**
         * These name operations on local data rather than HTTP endpoints.
         */
        READ_CONTACTS,
        MATERIALIZE_CALL_LOGS,
        ADD_BLACK_LIST_ITEM,
        ADD_WHITE_LIST_ITEM,
        REMOVE_BLACK_LIST_ITEM,
        REMOVE_WHITE_LIST_ITEM,
        GET_BLACK_LIST,
        GET_WHITE_LIST,
        UNDEFINED
    }
}
