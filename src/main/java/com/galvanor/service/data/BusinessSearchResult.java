/*
 * Holds one business search response, mapped field by field from a JSON object with "result",
 * "search_id" and "response" keys; the response's "primary" object carries the listings, counts,
 * parsed location, categories and chains. fromJson fills the public fields, and toJson writes them
 * back in the same nesting. toString renders them for logging. Parcel support comes from the
 * CREATOR field and a constructor that hands the parcel to Result. Any array or object field stays
 * null until fromJson finds its key.
 */
package com.galvanor.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSearchResult extends Result {
    public String type;
    public String searchId;
    /**
     * Raw map from each key of "provider_categories" to its string value; null when the response
     * had none.
     */
    public HashMap providerCategories;

    @Override
    public final void fromJson (JSONObject json) throws JSONException {
        // The debug log is wrapped in its own try, so a failure while logging cannot stop the
        // parse.
        if (json != null) {
            try {
                Log.d("BusSearchResult", "BusListings: " + json.toString());
            } catch (Exception e) {/*just a log line*/}
        }

        if (json != null) {
            // getJSONObject throws JSONException when the key is missing, so "result", "response"
            // and "primary" are required; every other key is read with an opt method and may be
            // absent.
            JSONObject json_result = json.getJSONObject("result");
            if (json_result != null) {
                // optString with a null fallback leaves type null, not an empty string, when the
                // key is missing.
                this.type = json_result.optString("type", null);
            }
            // Read before any listing is built, because each listing is stamped with this id
            // below.
            this.searchId = json.optString("search_id", null);

            JSONObject json_response = json.getJSONObject("response");
            // When "premium" is absent, premiumListings keeps whatever value it held before;
            // fromJson never clears fields, so reusing an instance can mix data from two
            // responses.
            JSONArray premium = json_response.optJSONArray("premium");
            if(premium != null) {
                this.premiumListings = new BusinessListing[premium.length()];
                for (int i = 0; i < premium.length(); i++) {
                    BusinessListing listing = new BusinessListing();
                    listing.fromJson(premium.getJSONObject(i));
                    // Listings are flagged premium or ordinary by the array they came from, not by
                    // anything in their own JSON.
                    listing.isPremium = true;
                    listing.searchId = this.searchId;
                    this.premiumListings[i] = listing;
                }
            }

            JSONObject json_primary = json_response.getJSONObject("primary");
            // optInt yields 0 for a missing count, while optDouble yields NaN for a missing
            // elapsed time; toJson and toString later skip the NaN.
            this.totalNumResults = json_primary.optInt("total_num_results");
            this.searchType = json_primary.optString("search_type", null);
            this.elapsedTime = json_primary.optDouble("elapsed_time");

            JSONArray jsonListings = json_primary.optJSONArray("listings");
            if(jsonListings != null) {
                this.listings = new BusinessListing[jsonListings.length()];
                for(int i=0; i < jsonListings.length(); i++) {
                    BusinessListing listing = new BusinessListing();
                    listing.fromJson(jsonListings.getJSONObject(i));
                    listing.isPremium = false;
                    listing.searchId = this.searchId;
                    this.listings[i] = listing;
                }
            }
            // parsed_location is optional; a fresh Location is made only when the object is
            // present.
            JSONObject jsonParsedLocation = json_primary.optJSONObject("parsed_location");
            if(jsonParsedLocation != null) {
                this.parsedLocation = new Location();
                this.parsedLocation.fromJson(jsonParsedLocation);
            }
            JSONArray jsonLocationSuggestions = json_primary.optJSONArray("location_suggestions");
            if(jsonLocationSuggestions != null) {
                this.locationSuggestions = new Location[jsonLocationSuggestions.length()];
                for (int i = 0; i < jsonLocationSuggestions.length(); i++) {
                    Location suggestion = new Location();
                    suggestion.fromJson(jsonLocationSuggestions.getJSONObject(i));
                    this.locationSuggestions[i] = suggestion;
                }
            }

            JSONArray json_related_categories = json_primary.optJSONArray("related_categories");
            if(json_related_categories != null) {
                this.relatedCategories = new BusinessCategory[json_related_categories.length()];
                for(int i = 0; i < json_related_categories.length(); i++) {
                    BusinessCategory category = new BusinessCategory();
                    category.fromJson(json_related_categories.getJSONObject(i));
                    this.relatedCategories[i] = category;
                }
            }

            JSONArray json_result_categories = json_primary.optJSONArray("result_categories");
            if(json_result_categories != null) {
                this.resultCategories = new BusinessCategory[json_result_categories.length()];
                for(int i = 0; i < json_result_categories.length(); i++) {
                    BusinessCategory category = new BusinessCategory();
                    category.fromJson(json_result_categories.getJSONObject(i));
                    this.resultCategories[i] = category;
                }
            }

            JSONObject json_dominant_category = json_primary.optJSONObject("dominant_category");
            if(json_dominant_category != null) {
                this.dominantCategory = new BusinessCategory();
                this.dominantCategory.fromJson(json_dominant_category);
            }

            JSONObject json_provider_categories = json_primary
                    .optJSONObject("provider_categories");
            if (json_provider_categories != null) {
                // Sized to the number of keys; every value is read as a string, and a later put
                // with the same key would overwrite an earlier one.
                this.providerCategories = new HashMap(json_provider_categories.length());
                Iterator keys = json_provider_categories.keys();
                while (keys.hasNext()) {
                    // JSONObject.keys yields the names as objects, so each one is cast to String
                    // for the map.
                    String key = (String) keys.next();
                    String providerCategory = json_provider_categories
                            .getString(key);
                    this.providerCategories.put(key, providerCategory);
                }
            }

            JSONArray json_chains = json_primary.optJSONArray("chains");
            if(json_chains != null) {
                this.chains = new BusinessChain[json_chains.length()];
                for(int i = 0; i < json_chains.length(); i++) {
                    BusinessChain chain = new BusinessChain();
                    chain.fromJson(json_chains.getJSONObject(i));
                    this.chains[i] = chain;
                }
            }

        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // The output mirrors the layout fromJson reads, so the JSON this method writes can be
        // parsed back by fromJson.
        JSONObject json = new JSONObject();

        // "result" is always written, as fromJson requires it; type is left out when not set.
        JSONObject json_result = new JSONObject();
        json_result.putOpt("type", type);
        json.put("result", json_result);

        // putOpt skips null values, so an unset search id leaves the key out instead of writing
        // null.
        json.putOpt("search_id", searchId);

        JSONObject json_response = new JSONObject();

        // Premium listings go under "response", beside "primary", matching where fromJson looks
        // for them.
        if(premiumListings != null) {
            JSONArray json_premium = new JSONArray();
            for(BusinessListing item:premiumListings) {
                json_premium.put(item.toJson());
            }
            json_response.put("premium", json_premium);
        }

        JSONObject json_primary = new JSONObject();

        if(listings != null) {
            JSONArray json_listings = new JSONArray();
            for(BusinessListing item:listings) {
                json_listings.put(item.toJson());
            }
            json_primary.put("listings", json_listings);
        }

        json_primary.putOpt("search_type", searchType);

        // org.json rejects NaN numbers, so the guard both avoids an exception and drops a time
        // that was missing when parsed.
        if (!Double.isNaN(elapsedTime)) { json_primary.putOpt("elapsed_time", elapsedTime); }

        // Always written, so a count missing in the parsed input comes back out as 0 after a round
        // trip.
        json_primary.putOpt("total_num_results", totalNumResults);

        if(parsedLocation != null) {
            json_primary.putOpt("parsed_location", parsedLocation.toJson());
        }
        if(locationSuggestions != null) {
            JSONArray json_location_suggestions = new JSONArray();
            for(Location item:locationSuggestions){
                json_location_suggestions.put(item.toJson());
            }
            json_primary.put("location_suggestions", json_location_suggestions);
        }
        if(relatedCategories != null) {
            JSONArray json_related_categories = new JSONArray();
            for(BusinessCategory item:relatedCategories) {
                json_related_categories.put(item.toJson());
            }
            json_primary.put("related_categories", json_related_categories);
        }
        if(resultCategories != null) {
            JSONArray json_result_categories = new JSONArray();
            for(BusinessCategory item:resultCategories) {
                json_result_categories.put(item.toJson());
            }
            json_primary.put("result_categories", json_result_categories);
        }
        if(dominantCategory != null) {
            json_primary.putOpt("dominant_category", dominantCategory.toJson());
        }
        if(providerCategories != null){
            // The map is copied into a new JSONObject, so its keys become the object's keys.
            json_primary.putOpt("provider_categories", new JSONObject(providerCategories));
        }
        if(chains != null) {
            JSONArray json_chains = new JSONArray();
            for(BusinessChain chain:chains) {
                json_chains.put(chain.toJson());
            }
            json_primary.put("chains", json_chains);
        }
        // "primary" and "response" are always written, even when empty, because fromJson requires
        // both.
        json_response.putOpt("primary", json_primary);
        json.putOpt("response", json_response);

        return json;
    }

    public String searchType;
    /**
     * Starts at 0.0 on a new instance and becomes NaN only after fromJson meets a "primary"
     * without "elapsed_time".
     */
    public double elapsedTime;
    public int totalNumResults;

    public BusinessSearchResult() {
        super();
    }

    /**
     * A JSONException from Result's parcel constructor propagates; CREATOR catches it, logs it and
     * yields null instead of a result.
     */
    public BusinessSearchResult(Parcel parcel) throws JSONException{
        super(parcel);
    }

    @Override
    public String toString() {
        // Each section is appended only when its field is non-null, with a zero-based index header
        // before each array element.
        StringBuffer str = new StringBuffer();

        str.append("search_id: "+ this.searchId + "\n");
        str.append("total_num_results: "+ this.totalNumResults + "\n");
        str.append("search_type: "+ this.searchType + "\n");
        // Skipped when NaN, matching toJson, so a missing time prints nothing.
        if (!Double.isNaN(this.elapsedTime)) {
            str.append("elapsed_time: "+ this.elapsedTime);
        }

        if(this.premiumListings != null) {
            str.append("--- premium ---\n");
            for (int j = 0; j < this.premiumListings.length; j++) {
                str.append("--- Premium Listing #" + j + " ---\n");
                str.append(this.premiumListings[j].toString() + "\n");
            }
        }

        if(this.listings != null) {
            str.append("--- listings ---\n");
            for (int j = 0; j < this.listings.length; j++) {
                str.append("--- Listing #" + j + " ---\n");
                str.append(this.listings[j].toString() + "\n");
            }
        }

        if(this.parsedLocation != null) {
            str.append("--- parsed_location ---\n");
            str.append(this.parsedLocation.toString() + "\n");
        }

        if(this.locationSuggestions != null) {
            str.append("--- location_suggestions ---\n");
            for(int j = 0; j < this.locationSuggestions.length; j++) {
                str.append("--- Location Suggestion #" + j + " ---\n");
                str.append(this.locationSuggestions[j].toString() + "\n");
            }
        }

        if(this.relatedCategories != null) {
            str.append("--- related_categories ---\n");
            for (int j=0; j < this.relatedCategories.length; j++) {
                str.append("--- Related Category #" + j + " ---\n");
                str.append(this.relatedCategories[j].toString() + "\n");
            }
        }

        if(this.resultCategories != null) {
            str.append("--- result_categories ---\n");
            for (int j=0; j < this.resultCategories.length; j++) {
                str.append("--- Result Category #" + j + " ---\n");
                str.append(this.resultCategories[j].toString() + "\n");
            }
        }

        if(this.dominantCategory != null) {
            str.append("--- dominant_category ---\n");
            str.append(this.dominantCategory.toString() + "\n");
        }

        if (this.providerCategories != null) {
            str.append("--- provider_categories ---\n");
            // Relies on HashMap.toString, which prints the entries as {key=value, ...} on one
            // line.
            str.append(this.providerCategories.toString() + "\n");
        }

        if(this.chains != null) {
            str.append("--- chains ---\n");
            for(int j = 0; j < this.chains.length; j++) {
                str.append("--- Chain #" + j + " ---\n");
                str.append(this.chains[j].toString() + "\n");
            }
        }

        return str.toString();
    }

    /**
     * Filled only by fromJson or by the parcel constructor; null means the key was absent.
     */
    public BusinessListing[] premiumListings;
    public BusinessListing[] listings;
    public Location parsedLocation;
    public Location[] locationSuggestions;
    public BusinessCategory[] relatedCategories;
    public BusinessCategory[] resultCategories;
    public BusinessCategory dominantCategory;
    public BusinessChain[] chains;
    /**
     * Android looks up this static CREATOR field to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BusinessSearchResult$1();
}
