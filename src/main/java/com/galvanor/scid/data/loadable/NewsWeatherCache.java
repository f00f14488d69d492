/*
 * Keys must be LocationKey values; each item is a NewsWeather and each batch becomes one
 * LoadNewsWeatherCmd.
 */
package com.galvanor.scid.data.loadable;

import com.galvanor.data.LocationKey;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.pubsub.LoadNewsWeatherCmd;

import java.util.ArrayList;
import java.util.List;

public class NewsWeatherCache extends LoadableBatchItemsCache {
	@Override
	protected final LoadableItem createItem(Object key) {
		LocationKey locationKey = (LocationKey)key;
		return new NewsWeather(locationKey);
	}

	@Override
	protected final ScidCmd createBatchCmd(List items) {
		// Copies the list, since the batch may be a subList view of a temporary list.
		return new LoadNewsWeatherCmd(new ArrayList(items));
	}
}
