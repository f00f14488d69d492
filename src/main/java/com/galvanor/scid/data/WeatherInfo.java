/*
 * Wraps one location's forecast data and answers questions about it: which hourly condition or
 * daily forecast covers a time, how to shift a time into the forecast's zone, and how to show a
 * temperature in the user's chosen unit. Both lookups binary search lists that must be sorted by
 * ascending time. The time zone is set once in the constructor and stays null when the forecast
 * gives no zone id, in which case times pass through unshifted.
 */
package com.galvanor.scid.data;

import android.text.TextUtils;

import com.galvanor.data.LocationKey;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.pubsub.NewsWeatherHelper;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.util.WPLog;
import com.galvanor.weather.DailyWeather;
import com.galvanor.weather.HourlyWeather;
import com.galvanor.weather.Weather;
import com.galvanor.weather.WeatherCondition;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class WeatherInfo {
	private static HashMap iconConditions;
	protected LocationKey locationKey;
	protected Weather weather;
	protected Calendar calendar;
	protected TimeZone timeZone;

	public WeatherInfo(LocationKey locationKey, Weather weather) {
		this.locationKey = locationKey;
		this.weather = weather;
		this.calendar = Calendar.getInstance();
		if(!TextUtils.isEmpty(weather.timeZoneId)) {
			// Java maps an unrecognised zone id to GMT rather than null, so any non-empty id makes
			// hasTimeZone true.
			this.timeZone = TimeZone.getTimeZone(weather.timeZoneId);
			WPLog.d("WeatherInfo", String.format("Looked up time zone: %s --> %s", new Object[]{weather.timeZoneId, this.timeZone.getDisplayName()}));
		}

	}

	public final boolean hasDailyForecasts() {
		return this.weather.dailyForecasts.size() > 0;
	}

	public final boolean hasTimeZone() {
		return this.timeZone != null;
	}

	public final long toLocalMillis(long millis) {
		if(this.hasTimeZone()) {
			TimeZone defaultZone = TimeZone.getDefault();
			// Adds the gap between the forecast zone and the device zone, so formatting with the
			// device zone shows forecast-local time; a zone at +1h seen from a device at -5h adds
			// 6 hours.
			return millis + this.timeZone.getOffset(millis) - defaultZone.getOffset(millis);
		} else {
			return millis;
		}
	}

	public static int fahrenheitToCelsius(int temperature) {
		ScidApp.instance().dataManager().userPrefs();
		// Converts only when the user prefers Celsius; the cast truncates toward zero, so 50 gives
		// 10 and 0 gives -17.
		if(UserPrefs.useCelsius()) {
			double converted = temperature - 32.0D;
			converted *= 5.0D;
			converted /= 9.0D;
			return (int)converted;
		} else {
			return temperature;
		}
	}

	// Binary search for the last hourly forecast starting at or before the given time.
	public final WeatherCondition conditionAt(long time) {
		// Precondition: hourly forecasts sorted by ascending time. A time before the first
		// forecast still yields the first entry. With times 0, 10, 20 and time 15, low moves to 1,
		// high to 2, and entry 1 is chosen.
		int high = this.weather.hourlyForecasts.size();
		int low = 0;
		HourlyWeather hourly = null;

		while(low < high) {
			if(low == high - 1) {
				hourly = this.weather.hourlyForecasts.get(low);
				break;
			}

			int mid = (high + low) / 2;
			if(time < this.weather.hourlyForecasts.get(mid).time) {
				high = mid;
			} else {
				low = mid;
			}
		}

		// An empty hourly list leaves hourly null, so Cloudy is returned.
		return hourly != null ? hourly.condition : WeatherCondition.Cloudy;
	}

	public final DailyWeather getDailyWeather(long time) {
		DailyWeather daily;
		if((daily = this.findDailyWeather(time)) == null) {
			daily = this.findDailyWeather(DataManager.DAY_MS + time);
		}

		return daily;
	}

	// Binary search for the last daily forecast starting at or before the given time.
	private DailyWeather findDailyWeather(long time) {
		// Returns null only for an empty list; otherwise the loop always ends on an entry, the
		// first one when the time precedes every forecast.
		int high = this.weather.dailyForecasts.size();
		int low = 0;

		while(low < high) {
			if(low == high - 1) {
				return this.weather.dailyForecasts.get(low);
			}

			int mid = (high + low) / 2;
			if(time < this.weather.dailyForecasts.get(mid).time) {
				high = mid;
			} else {
				low = mid;
			}
		}

		return null;
	}

	public final String getForecastUrl() {
		return "http://m.wund.com/cgi-bin/findweather/getForecast?apiref=YOUR_API_REF&query=" + NewsWeatherHelper.formatLocationQuery(this.locationKey);
	}

	// Maps forecast condition keys to weather conditions.
	static {
		HashMap conditions = new HashMap(30);
		iconConditions = conditions;
		iconConditions.put("chanceflurries", WeatherCondition.Snow);
		iconConditions.put("chancesleet", WeatherCondition.Sleet);
		iconConditions.put("sleet", WeatherCondition.Sleet);
		iconConditions.put("hail", WeatherCondition.Sleet);
		iconConditions.put("chancesnow", WeatherCondition.Snow);
		iconConditions.put("flurries", WeatherCondition.Snow);
		iconConditions.put("snow", WeatherCondition.Snow);
		iconConditions.put("chancetstorms", WeatherCondition.Thunderstorm);
		iconConditions.put("tstorms", WeatherCondition.Thunderstorm);
		iconConditions.put("rain", WeatherCondition.Rain);
		iconConditions.put("unknown", WeatherCondition.Rain);
		iconConditions.put("chancerain", WeatherCondition.Showers);
		iconConditions.put("clear", WeatherCondition.Sunny);
		iconConditions.put("sunny", WeatherCondition.Sunny);
		iconConditions.put("cloudy", WeatherCondition.Cloudy);
		iconConditions.put("fog", WeatherCondition.Cloudy);
		iconConditions.put("hazy", WeatherCondition.Haze);
		iconConditions.put("partlycloudy", WeatherCondition.PartlyCloudy);
		iconConditions.put("mostlycloudy", WeatherCondition.MostlyCloudy);
		iconConditions.put("mostlysunny", WeatherCondition.PartlySunny);
		iconConditions.put("partlysunny", WeatherCondition.PartlySunny);
	}
}
