/*
 * Loads news and weather onto a batch of NewsWeather items as a long-running, low-priority
 * command. The constructor indexes the items by location key. execute asks NewsWeatherHelper for
 * the weather and news of all those keys, each coming from the cache or from one server request,
 * and sets whatever was found on the matching item. The base batch command marks every item as
 * loading, then as loaded or failed, and fires listener events.
 */
package com.galvanor.scid.cmd.pubsub;

import com.galvanor.data.LocationKey;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.cmd.model.LoadLoadableBatchOfItemsCmd;
import com.galvanor.scid.data.NewsInfo;
import com.galvanor.scid.data.WeatherInfo;
import com.galvanor.scid.data.loadable.NewsWeather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * Fetch the news and weather for the locations provided in the items and set them on the items.
 */
public class LoadNewsWeatherCmd extends LoadLoadableBatchOfItemsCmd {

    private HashMap<LocationKey, NewsWeather> pendingByKey = new HashMap();

    public LoadNewsWeatherCmd(List items) {
        super(items);
        setMode(ScidCmd.Mode.LongRunningLowPri);

        for (NewsWeather newsWeather : (List<NewsWeather>) items) {
            // If two items share a key, the later one replaces the earlier here, so only the later
            // item receives the loaded info.
            pendingByKey.put(newsWeather.getLocationKey(), newsWeather);
        }
    }

    @Override
    public final void execute() throws TException {

        // A fresh Thrift helper is created for each run; the finally block closes it even when a
        // server call throws.
        ThriftUtils thriftUtils = new ThriftUtils();

        try {
            NewsWeatherHelper newsWeatherHelper = new NewsWeatherHelper(thriftUtils);

            Map<LocationKey, WeatherInfo> weatherInfos = newsWeatherHelper.loadWeatherInfo(
                    new ArrayList(pendingByKey.keySet()));
            Map<LocationKey, NewsInfo> newsInfos = newsWeatherHelper.loadNewsInfo(
                    new ArrayList(
                    pendingByKey.keySet()));

            for (LocationKey lk : pendingByKey.keySet()) {
                NewsWeather newsWeather = pendingByKey.get(lk);

                //Load weather into news weather object
                if (weatherInfos != null && !weatherInfos.isEmpty()) {
                    WeatherInfo weatherInfo = weatherInfos.get(lk);
                    // A key absent from the map leaves that item's info as it was. This happens
                    // when the feature is disabled in user prefs or the server returned nothing
                    // for that key.
                    if (weatherInfo != null) {
                        newsWeather.setWeatherInfo(weatherInfo);
                    }
                }

                //Load news into news weather object
                if (newsInfos != null && !newsInfos.isEmpty()) {
                    NewsInfo newsInfo = newsInfos.get(lk);
                    if (newsInfo != null) {
                        newsWeather.setNewsInfo(newsInfo);
                    }
                }
            }

        } finally {
            thriftUtils.close();
        }
    }

    @Override
    protected final void onSuccess() {
        super.onSuccess();
    }
}
