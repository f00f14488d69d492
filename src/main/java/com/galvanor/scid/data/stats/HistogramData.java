package com.galvanor.scid.data.stats;

import com.galvanor.scid.ScidApp;
import com.webascender.callerid.R;

/**
 * What the "when" histogram shows: calls (key 1) and texts (key 2) by hour of the day, with the
 * busiest hour of each as its subtitle.
 */
public class HistogramData {
    public final int[] data1;
    public final int[] data2;

    public HistogramData(CallTextByHourStatsItem stats) {
        data1 = stats.callsByHour;
        data2 = stats.textsByHour;
    }

    public int getResIdTitle() {
        return R.string.call_text_histogram;
    }

    public int getResIdSharingTitle() {
        return R.string.title_my_best_time;
    }

    public int getResIdTitleScid() {
        return R.string.title_our_best_time;
    }

    public int getResIdSharingTitleScid() {
        return R.string.title_our_best_time;
    }

    public int getResIdSubtitle1() {
        return R.string.stats_calls_by_hour;
    }

    public int getResIdSubtitle2() {
        return R.string.stats_texts_by_hour;
    }

    public int getResIdKey1Lagend() {
        return R.drawable.ic_notification_incoming;
    }

    public int getResIdKey2Lagend() {
        return R.drawable.ic_notification_sent;
    }

    public int getResIdKey1Color() {
        return R.color.call_in;
    }

    public int getResIdKey2Color() {
        return R.color.text_out;
    }

    public String[] getSubtitleData1() {
        return busiestHour(data1);
    }

    public String[] getSubtitleData2() {
        return busiestHour(data2);
    }

    /** The busiest hour as " 3 pm" (the first of equal ones), or null when there is none. */
    private static String[] busiestHour(int[] counts) {
        int best = -1;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) best = i;
        }
        if (best < 0) return null;
        int hour = best % 12 == 0 ? 12 : best % 12;
        String amPm = ScidApp.getInstance().getString(best < 12 ? R.string.am : R.string.pm);
        return new String[]{" ", String.valueOf(hour), " ", amPm};
    }
}
