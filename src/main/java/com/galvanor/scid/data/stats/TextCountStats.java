/*
 * Supplies the text-message chart for caller statistics: received texts are key 1 and sent texts
 * key 2, each with a color, a label that embeds its count, and a count read straight from the
 * shared CallerLogStatsItem.
 */
package com.galvanor.scid.data.stats;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;

public class TextCountStats {

	protected final String mUsageId;
	protected final CallerLogStatsItem mCallerLogStatsItem;

	public TextCountStats(CallerLogStatsItem stats, boolean bGlobal) {
		// The global variant adds the _g suffix to the usage id.
		mUsageId = bGlobal ? "ig_sh_tb_g" : "ig_sh_tb";
		mCallerLogStatsItem = stats;
	}

	public String getUsageId() {
		return mUsageId;
	}
	
	public int getResIdTitle() {
		return R.string.stats_total_texts;
	}

	public int getResIdTitleSharing() {
		return R.string.stats_total_texts_sharing;
	}

	public int getResIdKey1Color() {
		return R.color.text_in;
	}
	
	public int getResIdKey2Color() {
		return R.color.text_out;
	}
	
	public String getKey1Label() {
		// The inbound count is passed as the format argument, so the label shows the same number
		// getCount1 returns.
		return ScidApp.scid().dm().gs(R.string.stats_received_format, mCallerLogStatsItem.inboundText);
	}

	public String getKey2Label() {
		return ScidApp.scid().dm().gs(R.string.stats_sent_format, mCallerLogStatsItem.outboundText);
	}
	
	public int getCount1() {
		return mCallerLogStatsItem.inboundText;
	}
	
	public int getCount2() {
		return mCallerLogStatsItem.outboundText;
	}
	
}
