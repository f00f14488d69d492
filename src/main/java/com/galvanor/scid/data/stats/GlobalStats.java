package com.galvanor.scid.data.stats;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.ArrayList;

/**
 * Everyone's stats on one screen: the totals, and the top callers with their counts (read by
 * position).
 */
public class GlobalStats extends LoadableItem {
    public CallerLogStatsItem global;
    public final ArrayList topScids = new ArrayList();
    public final ArrayList topScidStats = new ArrayList();
}
