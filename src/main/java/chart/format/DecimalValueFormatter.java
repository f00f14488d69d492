/*
 * Formats chart values with grouping separators and a fixed number of decimals, using a
 * DecimalFormat that setDecimalDigits rebuilds. The constructor routes through it, so a later call
 * changes all subsequent output.
 */
package chart.format;

import java.text.DecimalFormat;

public class DecimalValueFormatter extends ValueFormatter {

    protected DecimalFormat formatter;

    /**
     * Constructor.
     *
     * @param digits the number of digits after the decimal point
     */
    public DecimalValueFormatter(int digits) {
        setDecimalDigits(digits);
    }

    @Override
    public String format(float value) {
        return formatter.format(value);
    }

    public void setDecimalDigits(int digits) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }

        // With digits 2 the pattern is "###,###,###,##0.00", so 1234.5 prints as 1,234.50 under
        // default English symbols. Zero or negative digits leave no decimal point.
        String format = "###,###,###,##0" + b.toString();

        formatter = new DecimalFormat(format);
    }

}
