/*
 * Adapts History2Page's entry list for its ListView and reads the page's logItems field directly
 * on each call, so the rows always follow the page's current list. The type sentinel of each entry
 * picks one of three view types. Normal entries inflate a row layout that is bound through
 * RecentHistory2ItemView.bindItem. Section headers and the placeholder share the header layout,
 * disabled so taps do not select them, and the placeholder's text is blanked to a single space.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.LogItem;

class RecentActivityAdapter extends BaseAdapter {
	final History2Page outerPage;

	// Item Types
	private static final int LOG_ITEM_SECTION = 0;
    private static final int LOG_ITEM_NO_LOG_ITEM = 1;
	private static final int LOG_ITEM_NORMAL = 2;
	/**
	 * Returned by getViewTypeCount; ListView needs every value from getItemViewType to be below
	 * it.
	 */
	private static final int LOG_ITEM_COUNT = 3;

	// Context Data
	private Context context;

	public RecentActivityAdapter(History2Page outerPage, Context context) {
		
		super();
		this.outerPage = outerPage;
		this.context = context;
	}

	public int getCount() {
		return outerPage.logItems.size();
	}

	public Object getItem(int position) {
		return outerPage.logItems != null ? outerPage.logItems.get(position) : null;
	}

	public long getItemId(int position) {
		// Every row reports id 0, so click handling relies on position alone.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// ListView only hands back a recycled view of the same type getItemViewType gave, so a
		// non-null convertView needs no new inflation.
		if (convertView == null) {
			switch (type) {
			case LOG_ITEM_NORMAL:
				convertView = LayoutInflater.from(context).inflate(R.layout.recent_history2_item, parent, false);
				convertView.setEnabled(true);
				break;
            case LOG_ITEM_SECTION:
			default:
				convertView = LayoutInflater.from(context).inflate(R.layout.scid_section_header_view, null, false);
				convertView.setEnabled(false);
				break;
			}
		} else {
			switch (type) {
			case LOG_ITEM_NORMAL:
				// The cast assumes the root of recent_history2_item is a RecentHistory2ItemView;
				// bindItem below depends on it.
				convertView = (RecentHistory2ItemView) convertView;
				break;
            case LOG_ITEM_SECTION:
			default:
				break;
			}
		}

		LogItem logItem = (LogItem) getItem(position);
		switch (type) {
		case LOG_ITEM_NORMAL:
            ((RecentHistory2ItemView) convertView).bindItem(logItem);
			break;
        case LOG_ITEM_SECTION:
        default:
			TextView dateView = (TextView) convertView.findViewById(R.id.scid_section_header_text);
			dateView.setText(logItem.title.toUpperCase());
			// The placeholder shares the header layout, and its uppercased title is replaced by a
			// single space.
			if (type == LOG_ITEM_NO_LOG_ITEM) {
				dateView.setText(" ");
			}
			break;
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return LOG_ITEM_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		LogItem logItem = (LogItem) getItem(position);
		// -10 marks a section header, -11 the "no activity" placeholder
		return (logItem.type == -10 ? LOG_ITEM_SECTION :
                (logItem.type == -11 ? LOG_ITEM_NO_LOG_ITEM: LOG_ITEM_NORMAL));
	}

}
