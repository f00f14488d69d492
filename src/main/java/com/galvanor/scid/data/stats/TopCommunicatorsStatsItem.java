package com.galvanor.scid.data.stats;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.ArrayList;

/**
 * The callers with the most calls (the top three of the stats), each with its counts: entities
 * and callStats are read by position.
 */
public class TopCommunicatorsStatsItem extends LoadableItem {
    public final ArrayList entities = new ArrayList();
    public final ArrayList callStats = new ArrayList();
}
