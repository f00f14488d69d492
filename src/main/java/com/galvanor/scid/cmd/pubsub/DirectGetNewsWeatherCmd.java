/*
 * Refreshes news and weather for the location keys of all entities, in batches. execute walks the
 * entity list and collects the non-null keys into a set. Whenever a batch is flushed, it asks
 * NewsWeatherHelper for the weather and news of keys not yet cached, then tells the data manager
 * which keys received either. The helper is built on the thriftUtils field of the base command.
 */
package com.galvanor.scid.cmd.pubsub;

import com.galvanor.data.LocationKey;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.NewsInfo;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.WeatherInfo;
import com.galvanor.scid.data.pubsub.NewsAndWeatherSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import org.apache.thrift.TException;

public class DirectGetNewsWeatherCmd extends TimeBaseSubscriberCmd {
    private NewsWeatherHelper newsWeatherHelper = new NewsWeatherHelper(thriftUtils);

    public DirectGetNewsWeatherCmd(NewsAndWeatherSubscriber newsAndWeatherSubscriber) {
        super(newsAndWeatherSubscriber);
    }

    @Override
    public final void execute() throws TException {

        HashSet<LocationKey> batch = new HashSet();
        ArrayList<ScidEntity> entities = ScidEntity.Factory.getEntities();
        int size = entities.size();
        int BATCH_SIZE = 5;
        for (int i = 0; i < size; ++i) {

            //The locationKey may be null, in that case we just don't need to fetch news and weather.
            LocationKey locationKey = entities.get(i).getLocationKey();
            if (locationKey != null) {
                batch.add(locationKey);
            }

            //start caching for  this batch of 5 entities.
            if ((i == 0 || batch.size() % BATCH_SIZE != 0) && i != size - 1) {
                continue;
            }

            HashSet<LocationKey> entityCacheHandles = new HashSet(batch);
            Map<LocationKey, WeatherInfo> weatherInfo = newsWeatherHelper.fetchUncachedWeather(entityCacheHandles);
            Map<LocationKey, NewsInfo> newsInfo = newsWeatherHelper.fetchUncachedNews(entityCacheHandles);

            //collect the keys that received news or weather
            final HashSet<LocationKey> updatedInfo = new HashSet();
            updatedInfo.addAll(weatherInfo.keySet());
            updatedInfo.addAll(newsInfo.keySet());

            batch.clear();
            ScidApp.getInstance().getDataManager().notifyNewsWeatherUpdated(updatedInfo);
        }
    }
}
