/*
 * Turns Social2Page's socialUpdates, the same list given to ArrayAdapter, into rows of two kinds:
 * entries with status info become SocialInfoView bound to the whole update, and entries without it
 * become SocialLinkInfoView bound to the link info.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.webascender.callerid.R;
import com.galvanor.scid.data.social.SocialUpdate;
import com.galvanor.scid.ui.social.SocialInfoView;
import com.galvanor.scid.ui.social.SocialLinkInfoView;
import com.galvanor.util.WPLog;

class SocialUpdatesLogAdapter extends ArrayAdapter {

    private static final int TYPE_SOCIAL_STATUS_UPDATE = 0;
    private static final int TYPE_SOCIAL_STATUS_LINK = 1;

    /**
     * Resource id 0 is passed because getView inflates its own layouts.
     */
    public SocialUpdatesLogAdapter(Social2Page page, Context context) {
        super(context, 0, page.socialUpdates);
        this.page = page;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Updates without status info are shown as plain links
        SocialUpdate currentUpdate = (SocialUpdate) page.socialUpdates.get(position);
        return currentUpdate.mStatusInfo == null ? TYPE_SOCIAL_STATUS_LINK : TYPE_SOCIAL_STATUS_UPDATE;
    }

    /**
     * With two view types, ListView hands back as convertView only a view of this position's type,
     * so the instanceof branch below matches the entry's kind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WPLog.log("Social2Page", " adapter generating view for position = " + position + " total items = " + this.getCount());
        View view = convertView;
        int type = getItemViewType(position);
        if (null == view) {
            LayoutInflater inflater = (LayoutInflater) page.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (type) {
                case TYPE_SOCIAL_STATUS_UPDATE:
                    view = inflater.inflate(R.layout.social_status_info, parent, false);
                    break;
                case TYPE_SOCIAL_STATUS_LINK:
                    view = inflater.inflate(R.layout.social_status_link, parent, false);
                    break;
            }
        }

        if (view instanceof SocialInfoView) {
            ((SocialInfoView) view).setUpdate((SocialUpdate) page.socialUpdates.get(position));
        } else {
            ((SocialLinkInfoView) view).setUpdate(((SocialUpdate) page.socialUpdates.get(position)).mLinkInfo);
        }
        return view;
    }

    /**
     * Set in the constructor; supplies the shared list and the context used for inflating.
     */
    final Social2Page page;
}
