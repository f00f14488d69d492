/*
 * Supplies the card's four pages to the ViewPager: each page view is inflated the first time the
 * pager asks for its position, handed the calling card, cached, and the cached view is re-added on
 * later requests. Two static helpers turn a page index into the event names the activity reports
 * to its trackers.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.webascender.callerid.R;
import com.galvanor.scid.data.CallingCard;

public class CallingCard2PagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * One slot per page; destroyItem only detaches a view, so scrolling back re-adds the same view
     * with its state.
     */
    private View[] pageViews;
    private CallingCard callingCard;
    private static final int SOCIAL_PAGE = 0;
    private static final int HISTORY_PAGE = 1;
    private static final int DETAILS_PAGE = 2;
    private static final int STATS_PAGE = 3;

    public CallingCard2PagerAdapter(Activity activity, CallingCard cc) {
        this.callingCard = cc;
        this.activity = activity;
        // Four slots, matching getCount.
        this.pageViews = new View[4];
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position must be 0..3 to index this array.
        View pageView = pageViews[position];

        if (pageView == null) {
            LayoutInflater li = LayoutInflater.from(activity);
            switch (position) {
            case SOCIAL_PAGE:
                Social2Page spage = (Social2Page) li.inflate(R.layout.social2_calling_card_page, container, false);
                spage.setCallingCard(callingCard);
                pageView = spage;
                break;
            case HISTORY_PAGE:
                History2Page hpage = (History2Page) li.inflate(R.layout.history2_calling_card_page, container, false);
                hpage.showCard(callingCard);
                pageView = hpage;
                break;
            case DETAILS_PAGE:
                Details2Page dpage = (Details2Page) li.inflate(R.layout.details2_calling_card_page, container, false);
                dpage.setCallingCard(callingCard);
                pageView = dpage;
                break;
            case STATS_PAGE:
                CallingCardStatsPage page = (CallingCardStatsPage) li.inflate(R.layout.calling_card_communication_stats, container, false);
                page.setCallingCard(callingCard);
                pageView = page;
                break;
            }

            // Cached before adding, so later calls for this position skip inflation and the card
            // setter.
            pageViews[position] = pageView;
        }

        container.addView(pageView);
        return pageView;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is returned as its own key, so identity is enough.
        return view == object;
    }


    /*
     * Event names for the contact card pages:
     *
     *  contact_card.current
     *  contact_card.activity
     *  contact_card.contact
     *  contact_card.stats
     */
    public  static String contactCardEventName(int position) {
        // Positions other than 0, 2 and 3 fall through to ".activity"; example: 7 gives
        // contact_card.activity.
        String eventName = "contact_card";
        switch (position) {
            case SOCIAL_PAGE:
                eventName += ".current";
                break;
            case HISTORY_PAGE:
            default:
                eventName += ".activity";
                break;
            case DETAILS_PAGE:
                eventName += ".contact";
                break;
            case STATS_PAGE:
                eventName += ".stats";
                break;
        }
        return eventName;
    }

    public static String pageViewName(int position) {
        final String prefix =  "pv_cc_";
        // An unmatched position keeps this history code; example: 5 gives pv_cc_ra.
        String eventName = prefix + "ra"; // default - should not get to this
        switch (position) {
            case SOCIAL_PAGE:
                eventName = prefix + "so";
                break;
            case HISTORY_PAGE:
                eventName = prefix + "ra";
                break;
            case DETAILS_PAGE:
                eventName = prefix + "de";
                break;
            case STATS_PAGE:
                eventName = prefix + "st";
                break;
        }
        return eventName;
    }
}
