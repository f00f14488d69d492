package com.galvanor.scid.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.loadable.NewsWeather;
import com.quavidex.stingray.ui.common.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The data manager's news/weather of callers' places loads in one batch from the tool server (the loopback replacement) for their weather and news: each
 * place gets its own, shown by the weather view, and a place the server does not know gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class ScidNewsWeatherTest {

    private static NewsWeather at(String location) {
        ScidEntity caller = new ScidEntity();
        caller.location = location;
        return ScidApp.getInstance().getDataManager().getNewsWeather(caller.getLocationKey());
    }

    private static WeatherInfoView shown(NewsWeather item) {
        WeatherInfoView view = new WeatherInfoView(ApplicationProvider.getApplicationContext(),
                Robolectric.buildAttributeSet().build());
        view.setupViews();
        view.bindWeather(item.getWeatherInfo());
        return view;
    }

    private static int degrees(WeatherInfoView view) {
        String high = view.todayMax.getText().toString();
        assertTrue(high, high.endsWith("°"));
        return Integer.parseInt(high.substring(0, high.length() - 1));
    }

    @Test
    public void loadShowsEachPlacesOwnWeatherAndNews() {
        Settings.Secure.putString(ScidApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        NewsWeather seattle = at("Seattle, WA");
        NewsWeather phoenix = at("Phoenix, AZ");
        NewsWeather nowhere = at("Nowhere, ZZ");
        MainLooper.runUntil(() -> seattle.isLoaded() && phoenix.isLoaded() && nowhere.isLoaded());

        assertTrue(seattle.hasLocalizedWeather());
        assertTrue(phoenix.hasLocalizedWeather());
        assertFalse(nowhere.hasWeather());
        assertFalse(nowhere.hasNews());

        WeatherInfoView seattleView = shown(seattle);
        WeatherInfoView phoenixView = shown(phoenix);
        List<String> seattleSkies = Arrays.asList("Rain", "Cloudy", "Showers", "Mostly cloudy", "Partly cloudy");
        assertTrue(seattleView.currentTemp.getText().toString(), seattleSkies.contains(seattleView.currentTemp.getText().toString()));
        assertTrue(degrees(seattleView) + 15 < degrees(phoenixView));
        assertEquals(1, seattleView.day4Name.getText().length());

        assertTrue(Arrays.asList("Seattle Harbor News", "Puget Sound Daily").contains(seattle.getNewsInfo().pickHeadline().source));
        assertTrue(Arrays.asList("Valley Courier", "Sonoran Times").contains(phoenix.getNewsInfo().pickHeadline().source));
    }
}
