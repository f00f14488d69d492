package chart.format;

import java.text.DecimalFormat;

/**
 * Formats floats with a fixed count of decimal digits and comma grouping, e.g. 2 digits turns
 * 1234.5 into "1,234.50".
 */
public class PrecisionValueFormatter extends ValueFormatter {

    /**
     * decimalformat to format values inside the chart
     */
    protected DecimalFormat formatter;

    protected int decimalDigits;

    /**
     * Constructor.
     *
     * @param data the number of digits after the decimal point
     */
    public PrecisionValueFormatter(int data) {
        decimalDigits = data;

        // One zero follows the point for each digit; zero or negative digits add no point, so
        // values round to whole numbers.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < data; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }

        String format = "###,###,###,##0" + b.toString();

        formatter = new DecimalFormat(format);
    }

    @Override
    public String format(float value) {
        return formatter.format(value);
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }
}
