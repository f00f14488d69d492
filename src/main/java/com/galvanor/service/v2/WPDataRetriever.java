/*
 * Starts HTTP requests, each tagged with a numeric request code, and turns each JSON reply into
 * data objects chosen by that code. The request calls back onRequestSucceeded or onRequestFailed.
 * A reply whose result type is "success" goes by code to a parser, and some parsers write their
 * objects through the shared batch into the content provider before the listener hears onSuccess.
 * Any other result type, any parse error and any transport failure reach the listener's onFailure.
 * The exception is a checkin refused as unauthorized, which goes to the caller passed to checkin.
 * Only one request is tracked at a time, because each start replaces the request field.
 */
package com.galvanor.service.v2;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.galvanor.connection.WPRequest;
import com.galvanor.data.WPCacheManager;
import com.galvanor.data.WPProviderOperationsBatch;
import com.galvanor.service.v2.data.WPBusinessCategory;
import com.galvanor.service.v2.data.WPBusinessCategory$Provider;
import com.galvanor.service.v2.data.WPBusinessChain;
import com.galvanor.service.v2.data.WPBusinessChain$Provider;
import com.galvanor.service.v2.data.WPBusinessListing;
import com.galvanor.service.v2.data.WPBusinessSearchResult;
import com.galvanor.service.v2.data.WPCheckin;
import com.galvanor.service.v2.data.WPComment;
import com.galvanor.service.v2.data.WPConfiguration;
import com.galvanor.service.v2.data.WPDataObject;
import com.galvanor.service.v2.data.WPLocation;
import com.galvanor.service.v2.data.WPSplashScreenLocation$Provider;
import com.galvanor.service.v2.data.WPStoreLocator;
import com.galvanor.util.WPLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Wrapper around WPRequest that parses the responses and stores the results.
 * 
 */
public class WPDataRetriever implements WPRequest.WPRequestListener {

	/**
	 * Optional; when null, notifySuccess and notifyFailure do nothing, and they do not clear the
	 * request field either.
	 */
	private WPDataRetriever$WPDataRetrieverListener listener = null;
	
	
	/**
	 * Shared by every storeObjects call; delete operations for a request type are queued ahead of
	 * the new rows' writes in the same batch.
	 */
	final WPProviderOperationsBatch batch;
	private Context context;
	/**
	 * The request in flight; each checkin or search replaces it, and it is set to null once the
	 * listener is notified.
	 */
	private WPRequest request;		
	private Object callerTag;	
	
	/**
	 * The context is kept for writing objects, applying the batch to the content provider and
	 * checking the network on failure.
	 */
	public WPDataRetriever(WPDataRetriever$WPDataRetrieverListener wpDataRetrieverListener, Context context) 
	{
		listener = wpDataRetrieverListener;
		this.context = context;		
		this.batch = new WPProviderOperationsBatch();
	}

	/**
	 * Posts a checkin request; the caller is told when authentication fails.
	 */
	public final void checkin(String url, WPDataRetriever$IAuthenticationFailureListener caller) {
		WPLog.log("WPDataRetriever","checkin(" + url + ")");
		// Built as a POST, whereas search uses the request's default method.
		this.request = new WPRequest(this, url, WPRequest.HttpRequestMethod.POST);			
		// request type 8: checkin
		this.request.setRequestCode(Integer.valueOf(8));
		// The caller passes in a listener
		this.request.setTag(caller);
		// The tag travels with the request and comes back in onRequestSucceeded, where it receives
		// onAuthenticationFailed if the server answers with code "Unauthorized Access".
		this.request.start();
		
	}
	
	
	/**
	 * Runs a business search (request type 4, whose listings are stored).
	 */
	public final void search(String url) {
		WPLog.log("WPDataRetriever","search(" + url + ")");
		this.request = new WPRequest(this, url);
		// Code 4 makes the reply parse as a WPBusinessSearchResult, which storeObjects stores and
		// then follows with a cache refresh.
		this.request.setRequestCode(Integer.valueOf(4));
		this.request.start();
	}

	/**
	 * Stores the ambiguous location suggestions and reports the ambiguity as a failure.
	 * @param jsonRes
	 * @throws JSONException
	 */
	private void processLocationSuggestions(JSONObject jsonRes) throws JSONException {
		// getJSONArray throws if the key is absent; onRequestSucceeded catches that and reports it
		// as a failure.
		JSONArray locationSuggestions = jsonRes.getJSONArray("location_suggestions");
		WPLog.log("WPDataRetriever","processing " + String.valueOf(locationSuggestions.length()) + " location suggestions");
		WPDataObject[] resList = new WPDataObject[locationSuggestions.length()];
		for (int i=0;i<locationSuggestions.length();i++) {
			JSONObject obj = locationSuggestions.getJSONObject(i);
			WPLocation loc = new WPLocation();
			loc.fromJson(obj);
			// The key lets storeObjects clear exactly these rows when the next ambiguous reply
			// arrives.
			loc.businessKey = "ambiguous_location_key";
			resList[i] = loc;
		}
		// Type 9 first queues the removal of earlier suggestions tagged with that key.
		this.storeObjects(resList, 9);
		// The listener sees onFailure with the message "ambiguous location"; the suggestions
		// themselves can only be read from storage.
		notifyFailure(new Exception("ambiguous location"));
	}
		
	

	private void processNeighborhoods(JSONObject jsonRes) throws JSONException {
		JSONArray neighborhoods = jsonRes.getJSONArray("locations");
		WPLog.log("WPDataRetriever","processing " + String.valueOf(neighborhoods.length()) + " neighborhoods");
		WPDataObject[] resList = new WPDataObject[neighborhoods.length()];
		for (int i=0;i<neighborhoods.length();i++) {
			JSONObject obj = neighborhoods.getJSONObject(i);
			WPLocation hood = new WPLocation();
			hood.fromJson(obj);
			// Tagged like the suggestions, so type 1 replaces only earlier neighborhoods.
			hood.businessKey = "neighborhood_key";
			resList[i] = hood;
		}
		this.storeObjects(resList, 1);
		notifySuccess();
	}

	/**
	 * Unlike processNeighborhoods, the parsed locations are neither tagged nor stored; only
	 * success is reported.
	 */
	private void processNearestNeighborhoods(JSONObject jsonRes) throws JSONException {
		JSONArray locations = jsonRes.getJSONArray("locations");
		WPLog.log("WPDataRetriever","processing " + String.valueOf(locations.length()) + " NearestNeighborhood");
		WPDataObject[] resList = new WPDataObject[locations.length()];
		for (int i=0;i<locations.length();i++) {
			JSONObject obj = locations.getJSONObject(i);
			WPLocation hood = new WPLocation();
			hood.fromJson(obj);
			resList[i] = hood;
		}
		notifySuccess();
	}
	

	private void processCategories(JSONObject jsonRes) throws JSONException {
		JSONArray categories = jsonRes.getJSONArray("categories");
		WPLog.log("WPDataRetriever","processing " + String.valueOf(categories.length()) + " categories");
		WPDataObject[] resList = new WPDataObject[categories.length()];
		for (int i=0;i<categories.length();i++) 
		{
			JSONObject obj = categories.getJSONObject(i);
			WPBusinessCategory category = new WPBusinessCategory();
			category.parseJson(obj);
			resList[i] = category;
		}
		// Type 2 clears splash screen locations as well as categories before writing.
		this.storeObjects(resList, 2);
		notifySuccess();
	}

	private void processBusinessChains(JSONObject jsonRes) throws JSONException {
		JSONArray bcs = jsonRes.getJSONArray("chains");
		WPLog.log("WPDataRetriever","processing " + String.valueOf(bcs.length()) + " business chains");
		WPDataObject[] resList = new WPDataObject[bcs.length()];
		for (int i=0;i<bcs.length();i++) {
			JSONObject obj = bcs.getJSONObject(i);
			WPBusinessChain chain = new WPBusinessChain();
			chain.parseJson(obj);
			resList[i] = chain;
		}
		// Type 3 deletes the stored chains and calls WPBusinessChain.clearNeighborhood before
		// writing.
		this.storeObjects(resList, 3);		
		notifySuccess();
	}



	private void processLocationsAndComments(JSONObject jsonRes) throws JSONException 
	{
		JSONObject res = jsonRes.getJSONObject("response");
		JSONArray jsonLocations = res.getJSONArray("locations");
		JSONArray jsonComments = res.getJSONArray("comments");
		
		
		WPLog.log("WPDataRetriever","processing " + String.valueOf(jsonLocations.length()) + " locations and " + String.valueOf(jsonComments.length()) + " comments");
			// Sized for every location plus every comment, because each comment also yields one
			// listing.
			WPDataObject[] resList = new WPDataObject[jsonLocations.length()+jsonComments.length()];
			int locationIndex = 0;
			int commentIndex = 0;
			int resListIndex = 0;
			// Interleaves the two arrays: each pass takes at most one location and one comment, so
			// 3 locations and 1 comment give location, comment listing, location, location.
			while (commentIndex < jsonComments.length() || locationIndex <jsonLocations.length()) {
				// Next location, if any
				if (locationIndex<jsonLocations.length()) 
				{
					JSONObject obj = jsonLocations.getJSONObject(locationIndex);	
					WPBusinessListing listing = new WPBusinessListing();
					listing.fromJson(obj);
					resList[resListIndex++] = listing;
					locationIndex++;
				}
				// Next comment, paired with its location
				if (commentIndex < jsonComments.length()) {
					JSONObject jsonPair = jsonComments.getJSONObject(commentIndex);
					// get the location
					JSONObject jsonlocation = jsonPair.optJSONObject("location");
					WPBusinessListing listing = new WPBusinessListing();
					listing.fromJson(jsonlocation);
					// get the comment
					JSONObject jsonComment = jsonPair.optJSONObject("comment");
					WPComment comment = new WPComment();					
					comment.fromJson(jsonComment);
					// Add the comment to the listing
					listing.comments = new WPComment[1];
					listing.comments[0] = comment;
					resList[resListIndex++] = listing;
					commentIndex++;
				}
			}
			// The combined list is not stored; only success is reported.
			notifySuccess();
	}
	
	/**
	 * Queues deletes specific to the request type, then writes every object and applies the batch;
	 * types 4 and 5 take the default branch and clear nothing first.
	 */
	private void storeObjects(WPDataObject[] objects, int requestType) {
		// Clear previously stored data for this request type
		switch (requestType) {
			case 1 :
				// neighborhoods
				WPCacheManager.clearByKey(batch,"neighborhood_key");
				break;			
			case 2 :
			case 10 :
				// Clear both categories and splash screen locations
				batch.addOperation(ContentProviderOperation.newDelete(WPBusinessCategory$Provider.contentUri).build());
				batch.addOperation(ContentProviderOperation.newDelete(WPSplashScreenLocation$Provider.contentUri).build());
				break;			
			case 3 :
				// business chains
				batch.addOperation(ContentProviderOperation.newDelete(WPBusinessChain$Provider.contentUri).build());
				WPBusinessChain.clearNeighborhood();
				break;
			case 9 :
				// location suggestions
				WPCacheManager.clearByKey(batch,"ambiguous_location_key");
				break;
			default :
				break;
		}
		
		for (WPDataObject anyObj : objects) {
				// Type 5 objects are written with the context as well as the batch.
				if (requestType == 5) {	
					anyObj.writeTo(this.context,batch);
				} else {	
					anyObj.writeTo(batch);
				}
		}
		// Runs even when objects is empty, so an empty categories array still deletes the stored
		// categories and splash screen locations.
		batch.applyBatch(context,"com.galvanor.data.localicious.provider");
		// Only business searches of type 4 refresh the cache manager after writing.
		if (requestType == 4) {
			WPCacheManager.refresh(context);
		}
	}
	
	/**
	 * Drops the request reference before calling back, so a request the listener starts from
	 * onSuccess stays recorded.
	 */
	private void notifySuccess() {
		if (listener != null) {
			this.request = null;
			listener.onSuccess();
		}
	}
	
	private void notifyFailure(Exception e) {
		if (listener != null) {
			this.request = null;
			listener.onFailure(e);
		}
	}
	
	@Override
	public final void onRequestSucceeded(WPRequest req) 
	{
		// Stays -1 when no code was set; on a success reply that falls to the default branch,
		// which only logs and leaves the listener unnotified.
		int reqtype = -1;
		
		final Integer reqT = req.getRequestCode();
		if (reqT != null) {
			reqtype = reqT.intValue();		
		}
		// The processing of which object to instantiate will depend upon the instance setup
		String result = req.getResponseText();
		
		Object tag = req.getTag();
		
		try {
			// The cast throws ClassCastException if the reply is not a JSON object, and that
			// reaches the catch below like any parse error.
			JSONObject jsonObject = (JSONObject)new JSONTokener(result).nextValue();
			
			// Replies carry {"result": {"type": ..., "code": ...}}, but the parsers receive the
			// whole object, not just the result.
			JSONObject jsonRes = jsonObject.getJSONObject("result");
			String type = jsonRes.getString("type");
	
			// The comparison is exact, so any other type goes to the error branch.
			if (type.equals("success")) {
				switch (reqtype) {
				case 1: // neighborhoods
						processNeighborhoods(jsonObject);
						break;
				case 2: // categories
						processCategories(jsonObject);
						break;
				case 3: // business chains
						processBusinessChains(jsonObject);
						break;
				// Search results are wrapped in a one-element array so that they can share
				// storeObjects.
				case 4:
				case 5:
				{										
						WPLog.log("WPDataRetriever","processing business listings");
						WPDataObject[] resList = new WPDataObject[1];
						WPBusinessSearchResult searchResult = new WPBusinessSearchResult();
						searchResult.parseJson(jsonObject);
						resList[0] = searchResult;
						// Store the search results it in the DB...				 							
						this.storeObjects(resList,reqtype);
						notifySuccess();
						break;
				}
				case 6: // store locator
				{
						WPLog.log("WPDataRetriever","processing store locator chains");
						// obtain result from the parsed string
						WPDataObject resList[] = new WPDataObject[1];
						WPStoreLocator loc = new WPStoreLocator();
						loc.fromJson(jsonObject);
						resList[0] = loc;
						// Not stored
						notifySuccess();
						break;
				}						
				// Builds a one-listing search result from the whole reply; nothing is stored.
				case 12: // location by provider
				{
						WPLog.log("WPDataRetriever","processing location by provider");
						WPDataObject resList[] = new WPDataObject[1];			
						WPBusinessSearchResult wpbs = new WPBusinessSearchResult();
						WPBusinessListing[] listing = new WPBusinessListing[1];		
						WPBusinessListing obj = new WPBusinessListing();
						obj.fromJson(jsonObject);
						listing[0] = obj;
						wpbs.listings = listing;
						resList[0] = wpbs;
						notifySuccess();
						break;
				}
				case 7: // locations and comments
				{
						// The Response returns TWO JSON arrays
						processLocationsAndComments(jsonObject);
						break;
				}
				// The checkin is parsed but neither stored nor passed on.
				case 8: // checkin
				{
						// Create a checkin here
						WPCheckin checkin = new WPCheckin();
						checkin.fromJson(jsonObject);
						WPDataObject resList[] = new WPDataObject[1];
						resList[0] = checkin;
						notifySuccess();
						break;
				}
				// Type 10 in storeObjects clears categories and splash screen locations before
				// writing the configuration.
				case 10: // configuration
				{				
						WPDataObject[] resList = new WPDataObject[1];
						WPConfiguration wpc = new WPConfiguration();
						wpc.parseJson(jsonObject);
						resList[0] = wpc;
						storeObjects(resList, 10);
						notifySuccess();
						break;
				}
				case 11: // nearest neighborhoods
				{
						processNearestNeighborhoods(jsonObject);
						break;
					}
				// Unknown codes only log; the listener is not notified.
				default:
						WPLog.log("WPDataRetriever","unknown request type passed: " + reqtype);
				}
			}
			else {			
				// notify the listener that the result type is not success.
				String code = jsonRes.getString("code");
				// For checkins, only "Unauthorized Access" with a listener tag goes to the caller;
				// every other code is reported as a failure.
				if (reqtype==8) {
					// The checkin caller handles authentication failures itself
					if (tag != null && WPDataRetriever$IAuthenticationFailureListener.class.isInstance(tag)
							&& "Unauthorized Access".equals(code))
					{
						WPDataRetriever$IAuthenticationFailureListener caller = (WPDataRetriever$IAuthenticationFailureListener)tag;
						// The retriever's own listener is not told, and the request field stays
						// set.
						caller.onAuthenticationFailed();
					} else {
						// The message reports the result type, not the code.
						notifyFailure(new Exception("Server result: " + type));
					}
				} else if (code.startsWith("ambiguous location")) {
					// PROCESS THE ARRAY
					this.processLocationSuggestions(jsonObject);
				} else if (code.startsWith("unknown location")) {
					// PROCESS THE MESSAGE TO THE UI
					this.notifyFailure(new Exception(code));
				} else {
					notifyFailure(new Exception("Server result: " + type));
				}
			}
		}
		catch (Exception e) {
			// Any exception from parsing, dispatching or storing ends up here, including a missing
			// code in an error reply and an exception thrown by the listener's own onSuccess,
			// which then also gets onFailure.
			WPLog.log("WPDataRetriever","Processing results failed: " + e.toString());
			e.printStackTrace();
			notifyFailure(e);
		}
	}
	
	
	@Override
	public final void onRequestFailed(WPRequest request, Exception ex) {
		WPLog.log("WPDataRetriever","Request failed? " + request.getResponseText());
		// Both branches report the same exception, so connectivity does not change the outcome.
		if (!WPRequest.isNetworkAvailable(context)) {
			notifyFailure(ex);
		} else {
			notifyFailure(ex);
		}
	}
	
}
