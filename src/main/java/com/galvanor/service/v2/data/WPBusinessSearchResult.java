/*
 * Parses a business search response into listings, categories, location hints and chains, and
 * queues the listings and one set of categories for insertion. parseJson throws JSONException when
 * the "response" or "primary" object is missing, while every array or object inside them is
 * optional and stays null when absent. Each parsed listing is stamped with the search id and a
 * premium flag. writeTo inserts premium listings before regular ones, then the result categories,
 * or the related ones when there are no result categories. Categories are keyed by the search id
 * and written only once per distinct search id across all instances.
 */
package com.galvanor.service.v2.data;

import android.content.Context;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WPBusinessSearchResult extends WPDataObject
{
    public WPBusinessListing[] listings;
    public WPBusinessListing[] premiumListings;
    public WPLocation[] locationSuggestions;
    public WPBusinessCategory[] resultCategories;
    public WPBusinessCategory[] relatedCategories;
    public WPLocation parsedLocation;
    public WPBusinessCategory dominantCategory;
    public WPBusinessChain[] chains;
    public String searchType;
    public String searchId;
    public int totalNumResults;
    /**
     * Static, so it remembers the last search whose categories were written across every instance,
     * and lets writeTo skip categories when the same search id is written again.
     */
    private static String lastWrittenSearchId = null;

    final public void parseJson(final JSONObject json) throws JSONException
    {
        if (json != null)
        {
            // optString gives "" when "search_id" is missing, so the listings and categories then
            // share an empty search id.
            searchId = json.optString("search_id");
            
            // Throws JSONException when "response" is missing; at that point only searchId has
            // been assigned.
            JSONObject response = json.getJSONObject("response");
            
            // Premium results sit directly under "response", beside "primary", not inside it.
            JSONArray premiumArray = response.optJSONArray("premium");
            
            if (premiumArray != null)
            {
                // Sized from the JSON array, so an empty array gives a zero-length array instead
                // of null; getJSONObject throws if any element is not an object.
                premiumListings = new WPBusinessListing[premiumArray.length()];
                
                for (int i = 0; i < premiumArray.length(); i++)
                {
                    WPBusinessListing listing = new WPBusinessListing();
                    listing.parseJson(premiumArray.getJSONObject(i));
                    // Set after parseJson, so these values replace anything the listing's own
                    // parser assigned to them.
                    listing.isPremium = true;
                    listing.searchId = searchId;
                    premiumListings[i] = listing;
                }
            }
            
            // Required like "response"; if it is missing, the premium listings are already filled
            // when the exception is thrown.
            JSONObject primary = response.getJSONObject("primary");
            
            // optInt gives 0 when the count is absent.
            totalNumResults = primary.optInt("total_num_results");
            searchType = primary.optString("search_type");
            
            JSONArray listingsArray = primary.optJSONArray("listings");
            
            if (listingsArray != null)
            {
                listings = new WPBusinessListing[listingsArray.length()];
                
                for (int i = 0; i < listingsArray.length(); i++)
                {
                    WPBusinessListing listing = new WPBusinessListing();
                    listing.parseJson(listingsArray.getJSONObject(i));
                    listing.isPremium = false;
                    listing.searchId = searchId;
                    listings[i] = listing;
                }
            }
            
            JSONObject parsedLocationJson = primary.optJSONObject("parsed_location");
            
            if (parsedLocationJson != null)
            {
                parsedLocation = new WPLocation();
                parsedLocation.fromJson(parsedLocationJson);
            }
                
            // The location suggestions, like the parsed location above, are only parsed and
            // printed; neither writeTo queues them.
            JSONArray loactionSuggestionsArray = primary.optJSONArray("location_suggestions");
             
            if (loactionSuggestionsArray != null)
            {
                locationSuggestions = new WPLocation[loactionSuggestionsArray.length()];
                
                for (int i = 0; i < loactionSuggestionsArray.length(); i++)
                {
                    WPLocation location = new WPLocation();
                    location.fromJson(loactionSuggestionsArray.getJSONObject(i));
                    locationSuggestions[i] = location;
                }
            }
            
            // No businessKey is set on these categories here; writeTo assigns searchId to them
            // just before inserting.
            JSONArray categoriesArray = primary.optJSONArray("related_categories");
                
            if (categoriesArray != null)
            {
                relatedCategories = new WPBusinessCategory[categoriesArray.length()];
                
                for (int i = 0; i < categoriesArray.length(); i++)
                {
                    WPBusinessCategory category = new WPBusinessCategory();
                    category.parseJson(categoriesArray.getJSONObject(i));
                    relatedCategories[i] = category;
                }
            }
            
            JSONArray resultCatArray = primary.optJSONArray("result_categories");
            
            if (resultCatArray != null)
            {
                resultCategories = new WPBusinessCategory[resultCatArray.length()];
                
                for (int i = 0; i < resultCatArray.length(); i++)
                {
                    WPBusinessCategory category = new WPBusinessCategory();
                    category.parseJson(resultCatArray.getJSONObject(i));
                    resultCategories[i] = category;
                }
            }
            
            // dominantCategory and chains are kept for callers but are not written by either
            // writeTo.
            JSONObject dominantJson = primary.optJSONObject("dominant_category");
            
            if (dominantJson != null)
            {
                dominantCategory = new WPBusinessCategory();
                dominantCategory.parseJson(dominantJson);
            }
                
            JSONArray chainArray = primary.optJSONArray("chains");
                
            if (chainArray != null)
            {
                chains = new WPBusinessChain[chainArray.length()];
                
                for (int i = 0; i < chainArray.length(); i++)
                {
                    WPBusinessChain chain = new WPBusinessChain();
                    chain.parseJson(chainArray.getJSONObject(i));
                    chains[i] = chain;
                }
            }
        }
    }

    /**
     * Builds a multi-line dump with fixed section headers in the same order the fields are parsed,
     * skipping any section whose value is null.
     */
    public String toString()
    {
        final StringBuffer sb = new StringBuffer();

        sb.append("search_id: " + searchId + "\n");
        sb.append("total_num_results: " + totalNumResults + "\n");
        sb.append("search_type: " + searchType + "\n");
        
        if (premiumListings != null)
        {
            sb.append("--- premium ---\n");
            
            for (int i = 0; i < premiumListings.length; i++)
            {
                sb.append("--- Premium Listing #" + i + " ---\n");
                sb.append(premiumListings[i].toString() + "\n");
            }
        }

        if (listings != null)
        {
            sb.append("--- listings ---\n");

            for (int i = 0; i < listings.length; i++)
            {
                sb.append("--- Listing #" + i + " ---\n");
                sb.append(listings[i].toString() + "\n");
            }
        }

        if (parsedLocation != null)
        {
            sb.append("--- parsed_location ---\n");
            sb.append(parsedLocation.toString() + "\n");
        }
        if (locationSuggestions != null)
        {
            sb.append("--- location_suggestions ---\n");

            for (int i = 0; i < locationSuggestions.length; i++)
            {
                sb.append("--- Location Suggestion #" + i + " ---\n");
                sb.append(locationSuggestions[i].toString() + "\n");
            }
        }

        if (relatedCategories != null)
        {
            sb.append("--- related_categories ---\n");
            for (int i = 0; i < relatedCategories.length; i++)
            {
                sb.append("--- Related Category #" + i + " ---\n");
                sb.append(relatedCategories[i].toString() + "\n");
            }
        }

        if (resultCategories != null)
        {
            sb.append("--- result_categories ---\n");
            for (int i = 0; i < resultCategories.length; i++)
            {
                sb.append("--- Result Category #" + i + " ---\n");
                sb.append(resultCategories[i].toString() + "\n");
            }
        }

        if (dominantCategory != null)
        {
            sb.append("--- dominant_category ---\n");
            sb.append(dominantCategory.toString() + "\n");
        }

        if (chains != null)
        {
            sb.append("--- chains ---\n");
            for (int i = 0; i < chains.length; i++)
            {
                sb.append("--- Chain #" + i + " ---\n");
                sb.append(chains[i].toString() + "\n");
            }
        }

        return sb.toString();
    }

    /**
     * This overload passes the Context down to each listing and writes no categories, unlike the
     * overload below.
     */
    @Override
    public final void writeTo(Context context, final WPProviderOperationsBatch operations)
    {
        if (premiumListings != null && premiumListings.length > 0)
        {
            for (WPBusinessListing listing : premiumListings)
            {
                listing.writeTo(context, operations);
            }
        }

        if (listings != null && listings.length > 0)
        {
            for (WPBusinessListing listing : listings)
            {
                listing.writeTo(context, operations);
            }
        }
    }
    
    @Override
    public final void writeTo(final WPProviderOperationsBatch operations)
    {
        // Premium listings go first, so their inserts come before the regular listings in the
        // batch.
        if (premiumListings != null && premiumListings.length > 0)
        {
            for (WPBusinessListing listing : premiumListings)
            {
                listing.writeTo(operations);
            }
        }

        if (listings != null && listings.length > 0)
        {
            for (WPBusinessListing listing : listings)
            {
                listing.writeTo(operations);
            }
        }
        
        // Example: writing a result for search "s1" with four result categories queues four
        // category inserts and records "s1"; writing another result for "s1" queues only its
        // listings; a later "s2" writes its categories again.
        if (resultCategories != null && resultCategories.length > 0 && !searchId.equals(lastWrittenSearchId))
        {
            lastWrittenSearchId = searchId;
            
            for (WPBusinessCategory category : resultCategories)
            {
                // Ties the category rows to this search; an empty id is replaced by the default
                // key inside WPBusinessCategory.writeTo.
                category.businessKey = searchId;
                category.writeTo(operations);
            }
        }
        else if (relatedCategories != null && relatedCategories.length > 0 && !searchId.equals(lastWrittenSearchId))
        {
            // Related categories are reached only when result categories are null or empty; when
            // result categories exist but the id was already written, this branch's identical id
            // check skips them too.
            lastWrittenSearchId = searchId;
            
            for (WPBusinessCategory category : relatedCategories)
            {
                category.businessKey = searchId;
                category.writeTo(operations);
            }
        }
    }
}
