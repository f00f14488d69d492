/*
 * Caches loadable items by key and batches the loading of those that need it: getItem returns a
 * cached or new item at once, queues it if it needs loading, and schedules one delayed callback
 * that sends the queue through commands built by the subclass, at most five items each.
 */
package com.galvanor.scid.data.loadable;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class LoadableBatchItemsCache {
	HashSet pendingItems = new HashSet();
	boolean batchScheduled = false;
	protected HashMap itemsByKey = new HashMap();
	private long maxAge = 21600L;
	private long retryAge = 10L;

	protected abstract LoadableItem createItem(Object key);

	protected abstract ScidCmd createBatchCmd(List items);

	public final LoadableItem getItem(Object key) {
		LoadableItem item = (LoadableItem)this.itemsByKey.get(key);
		boolean needNewItem = item == null;
		// Cached items that are too old get replaced by fresh ones.
		if (item != null && maxAge > 0L && item.isOlderThan(maxAge))
		{
			needNewItem = true;
		} else if (item != null && item.hasFailed() && item.isOlderThan(this.retryAge) && ScidApp.instance().dataManager().isNetworkAvailable()) {
			needNewItem = true;
		}

		// A failed item is replaced only once older than retryAge and while the network is
		// available; the new item overwrites the old one in the map.
		if(needNewItem) {
			item = this.createItem(key);
			this.itemsByKey.put(key, item);
		}

		if(item.needsLoad()) {
			// The pending set is a HashSet, so repeated requests for one unfinished item queue it
			// once.
			this.pendingItems.add(item);
		}

		if(this.pendingItems.size() > 0 && !this.batchScheduled) {
			// Only one callback is scheduled at a time; later calls within the 1000 ms delay just
			// add to the pending set.
			this.batchScheduled = true;
			ScidApp.instance().cmdManager().handler().postDelayed(new Runnable() {
				// Sends the pending items in batches of at most five.
				public void run() {
					List batch = null;
					synchronized(LoadableBatchItemsCache.this.pendingItems) {
						if(LoadableBatchItemsCache.this.pendingItems.size() <= 5) {
							batch = new ArrayList(LoadableBatchItemsCache.this.pendingItems);
							LoadableBatchItemsCache.this.pendingItems.clear();
							LoadableBatchItemsCache.this.batchScheduled = false;
						} else {
							List allPending = new ArrayList(LoadableBatchItemsCache.this.pendingItems);
							batch = allPending.subList(0, 5);
							LoadableBatchItemsCache.this.pendingItems.clear();
							LoadableBatchItemsCache.this.pendingItems.addAll(allPending.subList(5, allPending.size()));
							// Keeps the flag set so the callback runs again at once; 12 pending
							// items go out as commands of 5, 5 and 2, in the set's iteration
							// order.
							LoadableBatchItemsCache.this.batchScheduled = true;
						}
					}

					if(batch != null && !batch.isEmpty()) {
						ScidCmd cmd = createBatchCmd(batch);
						ScidApp.instance().cmdManager().execute(cmd);
					}

					if(LoadableBatchItemsCache.this.batchScheduled) {
						this.run();
					}

				}
			}, 1000L);
		}

		return item;
	}

	public final void removeItems(Iterable keys) {
		for (Object key : keys) {
			// Drops only cached entries; items already pending are still sent.
			this.itemsByKey.remove(key);
		}
	}

	public final void onLowMemory() {
		WPLog.d("LoadableItemCache", "lowmem called");
		this.itemsByKey.clear();
	}
}
