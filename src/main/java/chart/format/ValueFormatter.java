package chart.format;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

import components.AxisBase;

/**
 * Allows custom formatting of all labels inside the chart.
 */

public abstract class ValueFormatter {

    /**
     * Used on its own, it labels values with plain String.valueOf output.
     */
    public ValueFormatter() {

    }

    /**
     * Called when a value (from labels inside the chart) is formatted
     * before being drawn.
     * <p>
     * For performance reasons, avoid excessive calculations and memory
     * allocations inside this method.
     *
     * @param value the value to be formatted
     * @return the formatted label ready for being drawn
     */

    public String getAxisLabel(float value, AxisBase axis) {
        // Every label hook sends its value through format, so overriding format alone changes all
        // labels. The axis argument is ignored by default.
        return format(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        // Bar and point labels use the entry's y value.
        return format(barEntry.getY());
    }

    public String getBarStackedLabel(float value, BarEntry stackedEntry) {
        // Formats the passed stacked value, not the entry's y.
        return format(value);
    }

    /**
     * Called when a value (from labels inside the chart) is formatted
     * before being drawn.
     * <p>
     * For performance reasons, avoid excessive calculations and memory
     * allocations inside this method.
     *
     * @param value the value to be formatted
     * @return the formatted label ready for being drawn
     */
    public String format(float value) {
        // Uses Java's float text form, e.g. 1.5f gives "1.5" and 1e10f gives "1.0E10".
        return String.valueOf(value);
    }

    /**
     * Formats the value of a pie chart entry.
     *
     * @param value the value to be formatted
     * @return the formatted label
     */
    public String getPieLabel(float value, PieEntry entry) {
        return format(value);
    }

    public String getPointLabel(Entry entry) {
        return format(entry.getY());
    }

    public String getRadarLabel(RadarEntry radarEntry) {
        return format(radarEntry.getY());
    }

}
