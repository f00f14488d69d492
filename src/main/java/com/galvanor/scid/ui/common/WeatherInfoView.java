/*
 * Shows current conditions, today's high and low, and a four-day outlook taken from a WeatherInfo.
 * The two-argument constructor inflates the merge layout into this view, and setupViews caches its
 * icon and text views by id. bindWeather then fills those views, reading each forecast slot at the
 * current time plus a whole number of DataManager.DAY_MS. Temperatures are converted from
 * Fahrenheit to Celsius before they are shown, and the last WeatherInfo bound is kept for
 * getWeatherInfo.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.WeatherInfo;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.weather.DailyWeather;
import com.galvanor.weather.WeatherCondition;

public class WeatherInfoView extends ScidLinearLayout
{
    /**
     * Cached by setupViews; bindWeather writes these current-condition views first.
     */
    protected ImageView currentIcon;
    protected TextView currentTemp;
    /**
     * Each of the four day slots has an icon, a one-letter day name, a high and a low; slot n
     * shows the day n * DAY_MS after now.
     */
    protected ImageView day1Icon;
    protected TextView day1Max;
    protected TextView day1Min;
    protected TextView day1Name;
    protected ImageView day2Icon;
    protected TextView day2Max;
    protected TextView day2Min;
    protected TextView day2Name;
    protected ImageView day3Icon;
    protected TextView day3Max;
    protected TextView day3Min;
    protected TextView day3Name;
    protected ImageView day4Icon;
    protected TextView day4Max;
    protected TextView day4Min;
    protected TextView day4Name;
    protected TextView todayMax;
    protected TextView todayMin;
    private WeatherInfo weatherInfo;

    /**
     * Unlike the two-argument constructor, this one inflates no layout.
     */
    public WeatherInfoView(Context context)
    {
        super(context);
    }

    public WeatherInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Attaches the merged children directly to this layout, which is where setupViews looks
        // for its ids.
        LayoutInflater.from(context).inflate(R.layout.weather_info_merge, this, true);
    }

    @Override
    protected final void setupViews()
    {
        // Each lookup casts to ImageView or TextView, so each id must name a view of that type in
        // the inflated layout or a ClassCastException is thrown.
        this.currentIcon = ((ImageView)findViewById(R.id.imgCurrent));
        this.currentTemp = ((TextView)findViewById(R.id.tvCurrent));
        this.todayMin = ((TextView)findViewById(R.id.tvTodayMin));
        this.todayMax = ((TextView)findViewById(R.id.tvTodayMax));
        this.day1Icon = ((ImageView)findViewById(R.id.imgDay1));
        this.day1Name = ((TextView)findViewById(R.id.tvNameDay1));
        this.day1Max = ((TextView)findViewById(R.id.tvMaxDay1));
        this.day1Min = ((TextView)findViewById(R.id.tvMinDay1));
        this.day2Icon = ((ImageView)findViewById(R.id.imgDay2));
        this.day2Name = ((TextView)findViewById(R.id.tvNameDay2));
        this.day2Max = ((TextView)findViewById(R.id.tvMaxDay2));
        this.day2Min = ((TextView)findViewById(R.id.tvMinDay2));
        this.day3Icon = ((ImageView)findViewById(R.id.imgDay3));
        this.day3Name = ((TextView)findViewById(R.id.tvNameDay3));
        this.day3Max = ((TextView)findViewById(R.id.tvMaxDay3));
        this.day3Min = ((TextView)findViewById(R.id.tvMinDay3));
        this.day4Icon = ((ImageView)findViewById(R.id.imgDay4));
        this.day4Name = ((TextView)findViewById(R.id.tvNameDay4));
        this.day4Max = ((TextView)findViewById(R.id.tvMaxDay4));
        this.day4Min = ((TextView)findViewById(R.id.tvMinDay4));
    }

    @Override
    protected final void onShow()
    {
    }

    @Override
    protected final void onHide()
    {
    }

    /**
     * The argument must be non-null: it is stored first and then dereferenced by conditionAt.
     */
    public final void bindWeather(WeatherInfo paramWeatherInfo)
    {
        this.weatherInfo = paramWeatherInfo;
        // A single timestamp anchors all five lookups, so the forecast slots fall exactly 1 to 4
        // DAY_MS after the current-conditions instant.
        long curMillis = System.currentTimeMillis();
        WeatherCondition currentCondition = paramWeatherInfo.conditionAt(curMillis);
        this.currentIcon.setImageResource(uiManager().conditionIconResource(currentCondition));
        this.currentTemp.setText(uiManager().temperatureText(currentCondition));
        DailyWeather localDailyWeather = paramWeatherInfo.getDailyWeather(curMillis);
        // If no daily record covers now, today's high and low keep their previous text; each
        // forecast slot below follows the same rule.
        if (localDailyWeather != null)
        {
            // Today's values get a degree sign, while the forecast slots use formatHigh and
            // formatLow, which add none.
            this.todayMax.setText(WeatherInfo.fahrenheitToCelsius(localDailyWeather.high) + "°");
            this.todayMin.setText(WeatherInfo.fahrenheitToCelsius(localDailyWeather.low) + "°");
        }
        // Each slot time is built from the previous one; with curMillis T, day 2 is looked up at T
        // + 2 * DAY_MS and day 4 at T + 4 * DAY_MS.
        long curMillisPlus1Day = curMillis + DataManager.DAY_MS;
        localDailyWeather = paramWeatherInfo.getDailyWeather(curMillisPlus1Day);
        if (localDailyWeather != null)
        {
            this.day1Icon.setImageResource(uiManager().dailyIconResource(localDailyWeather.condition));
            // Only the first character of the weekday name is shown, so a name of Tuesday displays
            // as T.
            this.day1Name.setText(String.valueOf(uiManager().dayOfWeekName(curMillisPlus1Day).charAt(0)));
            this.day1Max.setText(this.formatHigh(localDailyWeather));
            this.day1Min.setText(this.formatLow(localDailyWeather));
        }
        long curMillisPlus2Days = curMillisPlus1Day + DataManager.DAY_MS;
        localDailyWeather = paramWeatherInfo.getDailyWeather(curMillisPlus2Days);
        if (localDailyWeather != null)
        {
            this.day2Icon.setImageResource(uiManager().dailyIconResource(localDailyWeather.condition));
            this.day2Name.setText(String.valueOf(uiManager().dayOfWeekName(curMillisPlus2Days).charAt(0)));
            this.day2Max.setText(this.formatHigh(localDailyWeather));
            this.day2Min.setText(this.formatLow(localDailyWeather));
        }
        long curMillisPlus3Days = curMillisPlus2Days + DataManager.DAY_MS;
        localDailyWeather = paramWeatherInfo.getDailyWeather(curMillisPlus3Days);
        if (localDailyWeather != null)
        {
            this.day3Icon.setImageResource(uiManager().dailyIconResource(localDailyWeather.condition));
            this.day3Name.setText(String.valueOf(uiManager().dayOfWeekName(curMillisPlus3Days).charAt(0)));
            this.day3Max.setText(this.formatHigh(localDailyWeather));
            this.day3Min.setText(this.formatLow(localDailyWeather));
        }
        long curMillisPlus4Days = curMillisPlus3Days + DataManager.DAY_MS;
        localDailyWeather = paramWeatherInfo.getDailyWeather(curMillisPlus4Days);
        if (localDailyWeather != null)
        {
            this.day4Icon.setImageResource(uiManager().dailyIconResource(localDailyWeather.condition));
            this.day4Name.setText(String.valueOf(uiManager().dayOfWeekName(curMillisPlus4Days).charAt(0)));
            this.day4Max.setText(this.formatHigh(localDailyWeather));
            this.day4Min.setText(this.formatLow(localDailyWeather));
        }
    }

    /**
     * Adds a trailing slash so the high and low views side by side read as a pair; converted
     * values 25 and 14 show as "25/" and "14".
     */
    private String formatHigh(DailyWeather paramDailyWeather)
    {
        // %d needs an integral argument, so fahrenheitToCelsius must return an integer type or
        // String.format throws at run time.
        return String.format("%d/", WeatherInfo.fahrenheitToCelsius(paramDailyWeather.high));
    }

    private String formatLow(DailyWeather paramDailyWeather)
    {
        return String.format("%d", WeatherInfo.fahrenheitToCelsius(paramDailyWeather.low));
    }

    public final WeatherInfo getWeatherInfo()
    {
        return this.weatherInfo;
    }

    /**
     * Registers the same listener on the inner weatherLayout as well, so taps that the child
     * handles reach it along with taps on this view.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener)
    {
        super.setOnClickListener(onClickListener);
        findViewById(R.id.weatherLayout).setOnClickListener(onClickListener);
    }
}
