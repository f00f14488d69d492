package com.galvanor.service;

/**
 * The people-search service; the licence post clears its cached answers under this key.
 */
public class PeopleSearch {

    public static String getCacheKey() {
        return "people_search";
    }
}
