/*
 * A raw list of social updates built from status posts or check-ins, each tagged with its
 * provider, account and optional URL. addStatus and addCheckin wrap the source object and append
 * it. sortByTime reorders the list in place, newest first, and returns it so calls can be chained.
 */
package com.galvanor.scid.data;

import android.text.TextUtils;

import com.galvanor.contact.graph.SocialCheckin;
import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SocialUpdates extends ArrayList {
    /**
     * The two constructors fill the title fields differently: a status sets statusTitle and leaves
     * checkinTitle null, and a check-in does the reverse. isCheckin tells the two kinds apart.
     */
    public static class SocialUpdate {
        public long timestamp;
        public DataManager.SocialAccountProvider provider;
        public String title;
        public String checkinTitle;
        public String statusTitle;
        public String accountId;
        public String url;
        public boolean isCheckin;

        public SocialUpdate(DataManager.SocialAccountProvider provider, SocialStatus status, String url) {
            this.provider = provider;
            title = status.text;
            statusTitle = status.title;
            timestamp = status.getTimestamp();
            isCheckin = false;
            accountId = status.accountId;
            this.url = url;
        }

        public SocialUpdate(DataManager.SocialAccountProvider provider, SocialCheckin checkin, String url) {
            this.provider = provider;
            checkinTitle = checkin.placeName;
            // For a check-in, title holds the post text while the place name goes to checkinTitle.
            title = checkin.text;
            timestamp = checkin.getTimestamp();
            isCheckin = true;
            accountId = checkin.accountId;
            this.url = url;
        }

        public final String getProfileUrl() {
            String ret = null;
            if (!TextUtils.isEmpty(this.url)) {
                ret = this.url;
            } else if (!TextUtils.isEmpty(this.accountId)) {
                // Provider must be non-null on this path, since switching on a null enum throws
                // NullPointerException.
                switch (provider) {
                    case Facebook:
                        ret = "https://www.facebook.com/" + accountId;
                        break;
                    case Twitter:
                        ret = "https://twitter.com/account/redirect_by_id?id=" + accountId;
                        break;
                    case LinkedIn:
                        ret = "http://touch.www.linkedin.com/#profile/" + accountId;
                        break;
                }
            }
            return ret;
        }
    }

    public final void addStatus(DataManager.SocialAccountProvider provider, SocialStatus status, String url) {
        SocialUpdate update = new SocialUpdate(provider, status, url);
        add(update);
    }

    public final void addCheckin(DataManager.SocialAccountProvider provider, SocialCheckin checkin, String url) {
        SocialUpdate update = new SocialUpdate(provider, checkin, url);
        add(update);
    }

    public final SocialUpdates sortByTime() {
        Collections.sort(this, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                SocialUpdate ptA = (SocialUpdate) a;
                SocialUpdate ptB = (SocialUpdate) b;
                // Passing B before A reverses AppUtil.compare's order for the two timestamps,
                // putting the newest first.
                return AppUtil.compare(ptB.timestamp, ptA.timestamp);
            }
        });
        return this;
    }
}
