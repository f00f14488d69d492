package com.galvanor.service;

import com.galvanor.provider.RetryActionsManager;
import com.galvanor.service.data.SearchResult;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The people-search service: a reverse lookup of a number, and the paid lookup of one of its results with a
 * purchase's signed data. The licence post clears its cached answers under getCacheKey().
 */
public class PeopleSearch extends ServiceBase {
    private SearchListener listener;

    public PeopleSearch(SearchConfig config) {
        super(config);
        setParamNames(Arrays.asList("client_id", "device_id", "nonce", "phone", "result_id", "version"));
    }

    public static String getCacheKey() {
        return "people_search";
    }

    public final void reverseLookup(SearchListener listener, String phone) {
        this.listener = listener;
        HashMap<String, String> params = buildParams(new HashMap<String, String>(8));
        params.put("phone", phone);
        sendRequest(buildUrl("search/reverse_phone/", params), 501, new ArrayList<NameValuePair>(),
                RetryActionsManager.RetryActionPriority.HIGH);
    }

    public final void reverseLookupWithToken(SearchListener listener, String resultId, String signedData, String signature) {
        this.listener = listener;
        HashMap<String, String> params = buildParams(new HashMap<String, String>(8));
        params.put("result_id", resultId);
        List<NameValuePair> nvPairs = new ArrayList<NameValuePair>(2);
        nvPairs.add(new BasicNameValuePair("android_market_signature", signature));
        nvPairs.add(new BasicNameValuePair("android_market_data", signedData));
        sendRequest(buildUrl("search/reverse_phone/purchased/", params), 502, nvPairs,
                RetryActionsManager.RetryActionPriority.HIGH);
    }

    @Override
    protected final void onError(int requestCode, int errorCode, Exception e) {
        if (listener != null) listener.searchFailed(errorCode, e);
    }

    /** A success lists the results; several for a lookup asks the user to refine it; anything else fails. */
    @Override
    protected final boolean processResults(String json, int requestCode, boolean isJsonP) {
        try {
            JSONObject answer = (JSONObject) new JSONTokener(json).nextValue();
            JSONObject result = answer.getJSONObject("result");
            if (!"success".equals(result.getString("type"))) {
                onError(requestCode, 2, new Exception("Server result: " + result.optString("code")));
                return false;
            }
            JSONArray listings = answer.optJSONArray("listings");
            ArrayList<SearchResult> results = new ArrayList<SearchResult>();
            for (int i = 0; listings != null && i < listings.length(); i++) {
                results.add(new SearchResult(listings.getJSONObject(i).toString()));
            }
            if (requestCode == 501 && results.size() > 1) {
                if (listener != null) listener.searchRequiresRefinement();
            } else if (listener != null) {
                listener.searchSucceeded(results);
            }
            return true;
        } catch (Exception e) {
            WPLog.a("PeopleSearch", "Processing results failed: " + e);
            onError(requestCode, 3, e);
            return false;
        }
    }
}
