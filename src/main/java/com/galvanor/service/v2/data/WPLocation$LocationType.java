package com.galvanor.service.v2.data;

/**
 * Location kinds. fromOrdinal maps any out-of-range ordinal, such as -1 or 4, to UNKNOWN.
 */
public enum WPLocation$LocationType
    {
    	UNKNOWN,
    	NEIGHBORHOOD,
    	CITY,
    	STATE;

    	public static WPLocation$LocationType fromOrdinal(int ord)
    	{
    		WPLocation$LocationType[] values = WPLocation$LocationType.values();
    		if (ord < 0 || ord >= values.length)
    			return UNKNOWN;
    		else return values[ord];
    	}
    }
