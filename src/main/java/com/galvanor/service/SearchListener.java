package com.galvanor.service;

import java.util.ArrayList;

/**
 * Answer of a search-service request: its results, a need to refine the query, or a failure.
 */
public interface SearchListener {

    void searchSucceeded(ArrayList results);

    void searchRequiresRefinement();

    void searchFailed(int errorCode, Exception exception);
}
