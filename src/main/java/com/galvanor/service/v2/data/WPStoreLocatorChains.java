/*
 * Parses one store-locator entry: an optional business category and an array of business chains,
 * both filled through their parseJson methods. An absent key leaves the matching field unchanged.
 */
package com.galvanor.service.v2.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WPStoreLocatorChains extends WPDataObject {

	public WPBusinessCategory category;
	public WPBusinessChain[] chains;
	
	public final void fromJson(JSONObject json) throws JSONException
	{
		if (json != null)
		{
			JSONObject obj = json.optJSONObject("category");
			if (obj != null)
			{
				category = new WPBusinessCategory();
				category.parseJson(obj);
			}
			
            JSONArray array = json.optJSONArray("chains");        
            if (array != null)
            {
            	// One chain is created per JSON element, in order. A non-object element makes
            	// getJSONObject throw JSONException, which propagates to the caller.
            	chains = new WPBusinessChain[array.length()];

            	for (int i = 0; i < array.length(); ++i)
            	{
            		WPBusinessChain chain = new WPBusinessChain();
            		chain.parseJson(array.getJSONObject(i));
            		chains[i] = chain;
            	}
            }                        
		}
	}

	public String toString()
	{
		StringBuffer ret = new StringBuffer();

		if (category != null)
		{
			ret.append("--- category ---\n");
			ret.append(category.toString());    	   	
		}
	
		if (chains != null)
		{
			ret.append("--- chains ---\n");
			// Each chain is numbered from 0 under its own header.
			for (int i = 0; i < chains.length; i++)
			{
				ret.append("--- Chains #" + i + " ---\n");
				ret.append(chains[i].toString());
			}
		}
		
		return ret.toString();

	}
}
