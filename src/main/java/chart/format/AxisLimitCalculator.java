package chart.format;

import dataprovider.LineDataProvider;
import datasets.ILineDataSet;

/**
 * Chooses the y baseline that a line data set's filled area is drawn to.
 */
public interface AxisLimitCalculator {

    /**
     * calculate the y value the fill of a line data set reaches to
     *
     * @param fLineDataSet the line data set
     * @param dChart0 provider of the chart's line data
     * @return fill limit
     */
    float calculateLimit(ILineDataSet fLineDataSet, LineDataProvider dChart0);
}
