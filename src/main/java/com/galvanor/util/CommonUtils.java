package com.galvanor.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/** Small text helpers of the library. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Makes the label in the view's text (added at its end when absent) a link to the url. */
    public static void addLink(TextView view, String label, String url) {
        SpannableStringBuilder text = new SpannableStringBuilder(view.getText());
        int start = text.toString().indexOf(label);
        if (start < 0) {
            if (text.length() > 0) text.append(' ');
            start = text.length();
            text.append(label);
        }
        text.setSpan(new URLSpan(url), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The bucket (0 to upperLimit - 1) a device falls in, from its id: the same id always gives
     * the same bucket. The address-book upload accepts devices whose bucket is below its limit.
     */
    public static int computeBucket(String deviceId, int upperLimit) {
        if (upperLimit <= 0) return 0;
        int hash = deviceId == null ? 0 : deviceId.hashCode();
        return (hash & 0x7fffffff) % upperLimit;
    }
}
