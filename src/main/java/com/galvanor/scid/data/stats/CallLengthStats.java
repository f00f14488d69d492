package com.galvanor.scid.data.stats;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;

public class CallLengthStats {
	
	/**
	 * A value of 60 or more rolls over to the next unit, from seconds to minutes and from minutes
	 * to hours.
	 */
	private static final int TIME_ROLLOVER = 60; // min or sec
	
	protected final String mUsageId;
	protected final CallerLogStatsItem mCallerLogStatsItem;
	
	private final static int AVG_PLUS_MINUS = 3;

	public CallLengthStats(CallerLogStatsItem stats, boolean bGlobal) {
		mUsageId = (bGlobal ? "ig_sh_cb_g" : "ig_sh_cb");
		mCallerLogStatsItem = stats;
	}

	public String getUsageId() {
		return mUsageId;
	}
	
	public int getResIdTitle() {
		return R.string.stats_call_length;
	}

	public int getResIdSharingTitle() {
		return R.string.stats_call_length_sharing;
	}
	
	public int getResIdKey1Color() {
		return R.color.text_blue;
	}
	
	public int getResIdKey2Color() {
		return R.color.text_orange;
	}
	
	public String getKey1Label() {
		return dm().gs(R.string.average);
	}

	public String getKey2Label() {
		return dm().gs(R.string.longest);
	}
	
	public String getKey1Unit() {
		return getTimeUnitString(mCallerLogStatsItem.avgCallDuration);
	}
	
	public String getKey2Unit() {
		return getTimeUnitString(mCallerLogStatsItem.maxCallDuration);
	}
	
	/**
	 * Builds the text "average talk time" as a range around the average. For example, an average
	 * of 40s and a longest of 200s gives "37 - 43" seconds. An average of 2s and a longest of 10s
	 * gives "1 - 3".
	 */
	public String getSubtitleData() {
		int averageBy = getCount2()-getCount1();
		
		if (!getKey1Unit().equalsIgnoreCase(getKey2Unit())) {
			// Example: an average of 40s and a longest of 200s have different units. The raw
			// difference is 160s, which becomes 3.
			averageBy = getAdjustedTimeValue(mCallerLogStatsItem.maxCallDuration - mCallerLogStatsItem.avgCallDuration);// units differ, so adjust the raw difference instead
		}
		
		int key1Start = getCount1();
		int key1End = key1Start;
		
		if(averageBy==0) {
            // the average and longest call length are the same
		} else {
            // this is the normal case when avg call length is the lesser of the two
			if (getCount1()<averageBy+1 && getCount1() <=AVG_PLUS_MINUS) {
				// starting value is in the lower end of the range and is less than the "plus or minus" range 
				key1Start=1;
				// This keeps the range centred on the average without going below 1. A count of 2
				// gives 1 to 3, and a count of 1 gives just 1.
				key1End=2*getCount1()-1;
			} else {
				//normal ranges. Same range if difference between avg and max is less than 3. otherwise use full "plus or minus"
				if (averageBy <AVG_PLUS_MINUS) {
					key1Start=getCount1()-averageBy;
					key1End=getCount1()+averageBy;
				} else {
					key1Start=getCount1()-AVG_PLUS_MINUS;
					key1End=getCount1()+AVG_PLUS_MINUS;
				}
			}
		}
		
		// When both averages are 0, this shows the "talk soon" text in place of a time.
		return (key1Start == key1End) ?
                (key1Start == 0 ?
                        dm().gs(R.string.we_should_talk_soon_) :
                        dm().gs(R.string.avg_talk_time, getCount1()+ " " +  getKey1Unit() )
                )
                :
                dm().gs(R.string.avg_talk_time, key1Start + " - " + key1End + " " + getKey1Unit());
	}
	
	public int getCount1() {
		return getAdjustedTimeValue(mCallerLogStatsItem.avgCallDuration);
	}
	
	public int getCount2() {
		return getAdjustedTimeValue(mCallerLogStatsItem.maxCallDuration);
	}
	
	/**
	 * Seconds become minutes, rounded up, and 60 minutes or more become hours, truncated. For
	 * example, 125 gives 3, and 7260 gives 121 minutes, which gives 2 hours.
	 */
	private int getAdjustedTimeValue(int timeValue) {
		if (timeValue >= TIME_ROLLOVER) {
			timeValue=(int)Math.ceil(timeValue/(double)TIME_ROLLOVER);
			if (timeValue >= TIME_ROLLOVER) {
				timeValue=timeValue/TIME_ROLLOVER;
			}
		}
		
		return timeValue;
	}
	
	/**
	 * The unit rounds like the count. So 125 seconds gets the plural form for 3 minutes, as
	 * the count shows 3.
	 */
	protected String getTimeUnitString(int c) {
		String suffix;
		if (c<TIME_ROLLOVER) {//second
			suffix = dm().getQuantity(c, R.plurals.second_s);
		} else if ((c = (int)Math.ceil(c / (double)TIME_ROLLOVER)) < TIME_ROLLOVER) {//minute
			suffix = dm().getQuantity(c, R.plurals.minute_s);
		} else {//hour
			c = c / TIME_ROLLOVER;
			suffix = dm().getQuantity(c, R.plurals.hour_s);
		}
		return suffix;
	}
	
	protected DataManager dm() {
		return ScidApp.scid().dm();
	}
}
