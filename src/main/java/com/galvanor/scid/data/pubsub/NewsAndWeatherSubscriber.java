/*
 * Plugs the news-and-weather fetch into the timed subscriber base by supplying the two preference
 * keys it keeps its speedup-until and last-start times under, the command it runs, and its three
 * schedule intervals.
 */
package com.galvanor.scid.data.pubsub;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.pubsub.DirectGetNewsWeatherCmd;

public class NewsAndWeatherSubscriber extends TimeBaseSubscriber {

  @Override
  protected final String speedupUntilPrefKey() {
    return "WEATHER_SUB_SPEEDUP_UNTIL";
  }


  @Override
  protected final String lastStartPrefKey() {
    return "WEATHER_SUB_LAST_START";
  }


  @Override
  protected final ScidCmd createCommand() {
    return new DirectGetNewsWeatherCmd(this);
  }


  public NewsAndWeatherSubscriber() {
    // Times in milliseconds: 75 seconds, 20 minutes, 6 hours.
    setSchedule(75 * 1000L, 20 * 60 * 1000L, 6 * 60 * 60 * 1000L);
  }
}
