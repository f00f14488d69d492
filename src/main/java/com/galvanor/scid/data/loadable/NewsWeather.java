/*
 * Loadable item for one location that holds its weather and news once they are set; the has checks
 * return false while either part is unset or empty, and hasLocalizedWeather also needs a forecast
 * time zone.
 */
package com.galvanor.scid.data.loadable;

import com.galvanor.data.LocationKey;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.NewsInfo;
import com.galvanor.scid.data.WeatherInfo;

public class NewsWeather extends LoadableItem {
	protected LocationKey locationKey;
	protected WeatherInfo weatherInfo;
	protected NewsInfo newsInfo;

	public NewsWeather(LocationKey locationKey) {
		this.locationKey = locationKey;
	}

	public final boolean matchesLocation(LocationKey key) {
		// A null key never matches; otherwise the comparison is left to isSameLocation.
		return key == null?false:ContactHelper.LocationKeyWrapper.isSameLocation(this.locationKey, key);
	}

	public final LocationKey getLocationKey() {
		return this.locationKey;
	}

	public final WeatherInfo getWeatherInfo() {
		return this.weatherInfo;
	}

	public final NewsInfo getNewsInfo() {
		return this.newsInfo;
	}

	public final void setNewsInfo(NewsInfo newsInfo) {
		this.newsInfo = newsInfo;
	}

	public final void setWeatherInfo(WeatherInfo weatherInfo) {
		this.weatherInfo = weatherInfo;
	}

	public final boolean hasNews() {
		return this.newsInfo != null && this.newsInfo.hasHeadlines();
	}

	public final boolean hasWeather() {
		return this.weatherInfo != null && this.weatherInfo.hasDailyForecasts();
	}

	public final boolean hasLocalizedWeather() {
		return this.weatherInfo != null && this.weatherInfo.hasDailyForecasts() && this.weatherInfo.hasTimeZone();
	}

	public final long getLocalNowMillis() {
		// Requires weather info to be set; without a time zone the device time comes back
		// unchanged.
		return this.weatherInfo.toLocalMillis(System.currentTimeMillis());
	}
}
