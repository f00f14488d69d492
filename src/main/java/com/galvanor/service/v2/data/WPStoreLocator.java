/*
 * Parses a store-locator response: an optional nearest neighborhood read as a WPLocation, and an
 * array of entries, each read as a WPStoreLocatorChains. An absent key leaves the matching field
 * unchanged, which is null on a fresh object. toString nests each part's own text under section
 * headers.
 */
package com.galvanor.service.v2.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WPStoreLocator extends WPDataObject {
	
	public WPLocation nearestNeighborhood;
	public WPStoreLocatorChains[] entries;
	
	public final void fromJson(JSONObject json) throws JSONException
	{
		if (json != null)
		{
			JSONObject obj = json.optJSONObject("nearest_neighborhood");
			if (obj != null)
			{
				nearestNeighborhood = new WPLocation();
				nearestNeighborhood.fromJson(obj);
			}
                        
            JSONArray array = json.optJSONArray("entries");
            if (array != null)
            {
            	// The array is sized to match the JSON array. getJSONObject throws JSONException
            	// if an element is not an object, and the later slots are left null.
            	entries = new WPStoreLocatorChains[array.length()];        	
            	for (int i = 0; i < array.length(); ++i)
            	{
            		WPStoreLocatorChains chain = new WPStoreLocatorChains();
            		chain.fromJson(array.getJSONObject(i));
            		entries[i] = chain;
            	}
            }                        
		}
	}

	public String toString()
	{
		StringBuffer ret = new StringBuffer();

		if (nearestNeighborhood != null)
		{
			ret.append("--- nearest_neighborhood ---\n");
			ret.append(nearestNeighborhood.toString());    	   	
		}
	
		if (entries != null)
		{
			ret.append("--- entries ---\n");     	
				
			for (int i = 0; i < entries.length; i++)
			{
				ret.append("--- Chains #" + i + " ---\n");
				ret.append(entries[i].toString());
			}
		}
		
		return ret.toString();
	}	
  
}
