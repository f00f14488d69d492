/*
 * A linear layout that shows a search options panel: a "no results" message, a header, and rows
 * that either switch the pager page or launch a people, business or reverse-phone search.
 * applyViewType picks which rows and separators are visible for a SearchViewType and stores the
 * text that later row taps search for. bindViews looks up every view, applies CONTACTS_BASIC with
 * empty text, and attaches the tap listeners. The contacts row moves the pager only after
 * selectGalvanorPage has set a target page. Each tap is reported to the tracker before its action
 * runs.
 */
package com.galvanor.scid.ui.search;

import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.ui.intent.SearchInputIntent;

public class SearchContactsAndWPView extends ScidLinearLayout {

    /**
     * Each value names one visibility layout in applyViewType. The NUM values show the phone row
     * in place of the people and business rows. Only FREQUENT_NO_RESULTS and RECENT_NO_RESULTS
     * show the contacts row.
     */
    public enum SearchViewType {
        RECENT_NO_RESULTS,
        FREQUENT_NO_RESULTS,
        CONTACTS_NO_RESULTS,
        CONTACTS_BASIC,
        CONTACTS_NUM_NO_RESULTS,
        CONTACTS_NUM_BASIC,
    }
    private TextView noResultsText;
    private View searchHeader, contactsItem, peoplesItem, businessItem, phoneItem;
    private View noResultsSeparator, searchHeaderSeparator, contactsSeparator, peoplesSeparator, businessSeparator, phoneSeparator;

    /**
     * Text that the people, business and phone searches use. Each applyViewType call replaces it,
     * and bindViews starts it as "".
     */
    String searchText;
    /**
     * Typed as Context, but both constructors cast the context to Activity, so constructing with a
     * non-Activity context throws ClassCastException.
     */
    Context activity;
    /**
     * Pager page that the contacts row switches to. The value -1 means there is no target page.
     */
    int pageIndex;

    public SearchContactsAndWPView(Context context) {
        super(context);

        activity = (Activity) context;
        // -1 means no target page, so a tap on the contacts row does nothing until
        // selectGalvanorPage is called.
        pageIndex = -1;
    }

    /**
     * XML-inflation constructor with the same Activity cast and the same -1 starting page as the
     * other constructor.
     */
    public SearchContactsAndWPView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity) context;
        pageIndex = -1;
    }

    /**
     * Sets pager page 2 as the contacts row's target. Nothing in this class sets it back to -1.
     */
    public final void selectGalvanorPage() {
        pageIndex = 2;
    }

    @Override
    protected final void bindViews() {
        noResultsText = (TextView) findViewById(R.id.NoResultsFound);
        searchHeader = findViewById(R.id.SearchHeader);
        contactsItem = findViewById(R.id.ContactsSearchItem);
        peoplesItem = findViewById(R.id.PeoplesSearchItem);
        businessItem = findViewById(R.id.BusinessSearchItem);
        phoneItem = findViewById(R.id.PhoneSearchItem);

        noResultsSeparator = findViewById(R.id.NoResultsFoundSeparator);
        searchHeaderSeparator = findViewById(R.id.SearchHeaderSeparator);
        contactsSeparator = findViewById(R.id.ContactsSearchItemSeparator);
        peoplesSeparator = findViewById(R.id.PeoplesSearchItemSeparator);
        businessSeparator = findViewById(R.id.BusinessSearchItemSeparator);
        phoneSeparator = findViewById(R.id.PhoneSearchItemSeparator);

        // Must come after the lookups above, since applyViewType dereferences every one of these
        // fields. Until a caller applies another type, the panel shows the header plus the people
        // and business rows, and those rows would search for "".
        applyViewType(SearchViewType.CONTACTS_BASIC, "");

        contactsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scid().tracker.trackEvent("search", "search_contact", "tap");
                // Both the pager and a set page index are required; otherwise the tap is tracked
                // but changes nothing.
                ViewPager viewPager = pagerHost().getViewPager();
                if (viewPager != null && pageIndex != -1) {
                    viewPager.setCurrentItem(pageIndex);
                }
            }
        });

        peoplesItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scid().tracker.trackEvent("search", "wp_people", "tap");
                // searchText is read when the row is tapped, so the search uses the text from the
                // latest applyViewType call rather than the text present at bind time.
                AppUtil.launchSearch(activity, SearchInputIntent.SearchType.People, searchText);
            }
        });

        businessItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scid().tracker.trackEvent("search", "wp_business", "tap");
                AppUtil.launchSearch(activity, SearchInputIntent.SearchType.Business, searchText);
            }
        });

        phoneItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scid().tracker.trackEvent("search", "wp_phone", "tap");
                AppUtil.launchSearch(activity, SearchInputIntent.SearchType.ReversePhone, searchText);
            }
        });
    }

    /**
     * Gives each row and its separator the same visibility, so a hidden row leaves no divider
     * behind.
     */
    private static void setPairVisibility(View v1, View v2, int visibility) {
        v1.setVisibility(visibility);
        v2.setVisibility(visibility);
    }

    /**
     * Every case sets all six pairs, so the result does not depend on the previous type. Only the
     * NO_RESULTS cases set the message text; the basic cases hide it. Example: CONTACTS_NUM_BASIC
     * with "5551234" shows only the header and the phone row, and tapping the phone row starts a
     * ReversePhone search for "5551234". A null viewType throws NullPointerException at the
     * switch.
     */
    public final void applyViewType(SearchViewType viewType, String text) {
        searchText = text;

        switch (viewType) {
            case CONTACTS_NUM_NO_RESULTS:
                noResultsText.setText(R.string.no_matching_contacts);
                setPairVisibility(noResultsText, noResultsSeparator, View.VISIBLE);
                setPairVisibility(searchHeader, searchHeaderSeparator, View.GONE);
                setPairVisibility(contactsItem, contactsSeparator, View.GONE);
                setPairVisibility(peoplesItem, peoplesSeparator, View.GONE);
                setPairVisibility(businessItem, businessSeparator, View.GONE);
                setPairVisibility(phoneItem, phoneSeparator, View.VISIBLE);
                break;

            case CONTACTS_NUM_BASIC:
                setPairVisibility(noResultsText, noResultsSeparator, View.GONE);
                setPairVisibility(searchHeader, searchHeaderSeparator, View.VISIBLE);
                setPairVisibility(contactsItem, contactsSeparator, View.GONE);
                setPairVisibility(peoplesItem, peoplesSeparator, View.GONE);
                setPairVisibility(businessItem, businessSeparator, View.GONE);
                setPairVisibility(phoneItem, phoneSeparator, View.VISIBLE);
                break;

            case CONTACTS_NO_RESULTS:
                noResultsText.setText(R.string.no_matching_contacts);
                setPairVisibility(noResultsText, noResultsSeparator, View.VISIBLE);
                setPairVisibility(searchHeader, searchHeaderSeparator, View.GONE);
                setPairVisibility(contactsItem, contactsSeparator, View.GONE);
                setPairVisibility(peoplesItem, peoplesSeparator, View.VISIBLE);
                setPairVisibility(businessItem, businessSeparator, View.VISIBLE);
                setPairVisibility(phoneItem, phoneSeparator, View.GONE);
                break;

            case CONTACTS_BASIC:
                setPairVisibility(noResultsText, noResultsSeparator, View.GONE);
                setPairVisibility(searchHeader, searchHeaderSeparator, View.VISIBLE);
                setPairVisibility(contactsItem, contactsSeparator, View.GONE);
                setPairVisibility(peoplesItem, peoplesSeparator, View.VISIBLE);
                setPairVisibility(businessItem, businessSeparator, View.VISIBLE);
                setPairVisibility(phoneItem, phoneSeparator, View.GONE);
                break;

            // Differs from RECENT_NO_RESULTS only in its message. Both show the contacts row, so
            // the user can still switch to the pager page.
            case FREQUENT_NO_RESULTS:
                noResultsText.setText(R.string.no_frequent_activity_found);
                setPairVisibility(noResultsText, noResultsSeparator, View.VISIBLE);
                setPairVisibility(searchHeader, searchHeaderSeparator, View.GONE);
                setPairVisibility(contactsItem, contactsSeparator, View.VISIBLE);
                setPairVisibility(peoplesItem, peoplesSeparator, View.VISIBLE);
                setPairVisibility(businessItem, businessSeparator, View.VISIBLE);
                setPairVisibility(phoneItem, phoneSeparator, View.GONE);
                break;

            case RECENT_NO_RESULTS:
                noResultsText.setText(R.string.no_recent_activity_found);
                setPairVisibility(noResultsText, noResultsSeparator, View.VISIBLE);
                setPairVisibility(searchHeader, searchHeaderSeparator, View.GONE);
                setPairVisibility(contactsItem, contactsSeparator, View.VISIBLE);
                setPairVisibility(peoplesItem, peoplesSeparator, View.VISIBLE);
                setPairVisibility(businessItem, businessSeparator, View.VISIBLE);
                setPairVisibility(phoneItem, phoneSeparator, View.GONE);
                break;
        }
    }

    /**
     * Both lifecycle hooks do nothing, because the view has nothing to register or release.
     */
    @Override
    protected final void onStart() {}
    @Override
    protected final void onStop() {}
}
