/*
 * Holds a location's news and picks one headline to show, changing the pick every hour; an empty
 * headline list gives null from pickHeadline and false from hasHeadlines.
 */
package com.galvanor.scid.data;

import com.galvanor.data.LocationKey;
import com.galvanor.news.Headline;
import com.galvanor.news.News;

public class NewsInfo {
    private LocationKey locationKey;
    private News news;

    public NewsInfo(LocationKey locationKey, News news) {
        this.locationKey = locationKey;
        this.news = news;
    }

    // Rotates through the headlines once per hour.
    public final Headline pickHeadline() {
        long now = System.currentTimeMillis();
        if(this.news.headlines.size() == 0) {
            return null;
        } else {
            // Hours since the epoch modulo the headline count; with 3 headlines, hour 100 gives
            // index 1.
            long hours = now / 3600000L;
            int index = (int)(hours % this.news.headlines.size());
            return this.news.headlines.get(index);
        }
    }

    public final boolean hasHeadlines() {
        return this.news.headlines.size() > 0;
    }
}
