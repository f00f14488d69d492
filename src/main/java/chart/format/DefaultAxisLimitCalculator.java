package chart.format;

import chartdata.LineData;
import dataprovider.LineDataProvider;
import datasets.ILineDataSet;

/**
 * Calculates the y value down to which the area of a line data set is filled.
 */
public class DefaultAxisLimitCalculator implements AxisLimitCalculator {

    /**
     * returns the y value the fill of the line data set reaches to
     *
     * @param fLineDataSet  current data set of the graph
     * @param dChart0 graph model
     * @return calculated limit
     */
    @Override
    public float calculateLimit(ILineDataSet fLineDataSet, LineDataProvider dChart0) {
        // Stays 0 for a data set with values on both sides of zero.
        float limit = 0.f;
        float max = dChart0.getYChartMax();
        float min = dChart0.getYChartMin();
        LineData fLineData = dChart0.getLineData();
        // a data set with values on both sides of zero is filled to zero
        if (!((fLineDataSet.getYMax() > 0) && (fLineDataSet.getYMin() < 0))) {
            float maxAll = fLineData.getYMax();
            float minAll = fLineData.getYMin();

            // If any data set goes above or below zero, the fill stops at zero instead of at the
            // chart's top or bottom edge.
            if (maxAll > 0)
                max = 0.f;

            if (minAll < 0) min = 0.f;
            // A data set with no negative values fills down toward min. Otherwise it fills up
            // toward max. Example: chart min 2, all data positive: fill to 2.
            limit = fLineDataSet.getYMin() >= 0.f ? min : max;
        }
        return limit;
    }
}
