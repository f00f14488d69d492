/*
 * Shows the device's searchable contacts in a list. With no search string the list is indexed
 * alphabetically and supports fast scroll; while a search string is set it is a flat filtered list
 * that ends in a search footer. Loading is asynchronous: loadDataWithFilter asks dm() to run the
 * query, and the result arrives in onItemChanged, which stores it in mContacts and has the inner
 * adapter rebuild its row map. Updates to the search table and deletions from it re-run the same
 * query with the stored filter. The adapter maps each list position to a pair of view type and
 * index, so headers, a dismissable hint, contacts and the footer share one ListView and one
 * SectionIndexer.
 */
package com.galvanor.scid.ui.callerlog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galvanor.cid.ui.search.SearchGalvanorView;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ContactLoadableItem;
import com.galvanor.scid.data.SearchContactsChangeListener;
import com.galvanor.scid.data.SearchableContact;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.ui.ScidFragment;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

public class ContactsFragment
        extends ScidFragment
        implements LoadableItemListener<ContactLoadableItem>, SearchContactsChangeListener {
    private static final String TAG = "ContactsFragment";

    /**
     * Holds the latest query result and is replaced on each onItemChanged. The adapter reads
     * contacts from it by index, so it must be set before updateIndexes runs.
     */
    private ArrayList<SearchableContact> mContacts;

    /**
     * Holds the current filter, where null or empty means unfiltered. Re-queries and the adapter
     * both read it, so they use the same filter as the last search.
     */
    private String mFilterString;
    private ListView mContactsList;
    private ContactsAdapter mContactsAdapter;
    private SearchGalvanorView mFooterView;

    /**
     * Set by onActiveStateChanged. It gates the search analytics so that only searches made while
     * the fragment is active are counted.
     */
    private boolean mIsActive;

    public ContactsFragment() {
        super(R.layout.contacts);
    }

    @Override
    public void searchOpened() {
        super.searchOpened();
    }

    @Override
    protected void addListeners() {
        // The listener is registered under the item class's simple name, and removeListeners uses
        // the same key, so the two calls must stay in step.
        LoadableItemListenerManager.addListener(ContactLoadableItem.class.getSimpleName(), this);
        dm().searchContactsChangeListeners().add(this);
    }

    @Override
    protected void loadParams(Bundle b) throws Exception {
    }

    @Override
    protected void loadData() throws Exception {
        loadDataWithFilter(mFilterString);
    }

    @Override
    protected void attach() {
        mContactsList = (ListView) findViewById(R.id.contacts_list);
        // Any change of scroll state, including going idle, hides the soft keyboard so it does not
        // cover the list while the user browses.
        mContactsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                InputMethodManager imm = (InputMethodManager)
                        ScidApp.scid().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mContactsList.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Inflated once with no parent, and the adapter returns this same instance for every
        // footer row.
        mFooterView = (SearchGalvanorView)
                LayoutInflater.from(getActivity()).inflate(R.layout.cid_search_actions_galvanor, null);
    }

    @Override
    protected void populate() throws Exception {
    }

    @Override
    protected void saveParams(Bundle b) {
    }

    @Override
    public void searchFragment(final String query) {
        WPLog.d(TAG, "Searching for: " + query);

        //only track if user searched something
        if (TextUtils.isEmpty(mFilterString) && !TextUtils.isEmpty(query) && mIsActive) {
            // mFilterString still holds the previous value here, because loadDataWithFilter has
            // not run yet. The condition therefore holds only on the move from no filter to a
            // non-empty query, so typing further characters into an existing search does not log
            // again.
            scid().im().trackEvent("ui_contacts", "contact_search", "tap");
            im().registerUsage("na_srch_con");
        }

        loadDataWithFilter(query);

        // Jumps back to the first row after the header so that new results start at the top.
        mContactsList.setSelectionAfterHeaderView();
    }

    @Override
    public void onActiveStateChanged(boolean active) {
        super.onActiveStateChanged(active);
        mIsActive = active;
    }

    /**
     * A non-empty filter queries the matching contacts without fast scroll; a null or empty one
     * queries them all, with fast scroll.
     */
    private void loadDataWithFilter(String query) {
        // The filter is stored before the query so that onItemChanged, which arrives later, builds
        // its rows for this filter.
        mFilterString = query;
        if (!TextUtils.isEmpty(mFilterString)) {
            //no fast scroll when filtering
            if (mContactsList != null) {
                mContactsList.setFastScrollEnabled(false);
            }

            // The result is not returned here; it is delivered later to onItemChanged.
            dm().getSearchableContacts(mFilterString, SearchableContact.ContactSearchFilterType.QUERY);
        } else {
            if (mContactsList != null) mContactsList.setFastScrollEnabled(true);
            dm().getSearchableContacts(null, SearchableContact.ContactSearchFilterType.QUERY);
        }
    }

    @Override
    protected void removeListeners() {
        LoadableItemListenerManager.removeListener(ContactLoadableItem.class.getSimpleName(), this);
        dm().searchContactsChangeListeners().remove(this);
    }

    @Override
    public void onItemChanged(LoadableItemEvent<ContactLoadableItem> evt)
            throws Exception {
        // The event's contacts replace the current list, and the cast requires the item to hold an
        // ArrayList.
        mContacts = (ArrayList<SearchableContact>) evt.item().contacts;
        String searchtext = evt.item().searchText;

        if (mContacts != null
                && !mContacts.isEmpty()) {
        }

        if (searchtext != null
                && TextUtils.isDigitsOnly(searchtext)) {
        }

        // The adapter is created on the first result, by which time attach has set mContactsList.
        if (mContactsAdapter == null) {
            mContactsAdapter = new ContactsAdapter(getActivity().getBaseContext());
            mContactsAdapter.updateIndexes(!TextUtils.isEmpty(mFilterString));
            mContactsList.setAdapter(mContactsAdapter);
        } else {
            // Rows come from mIndexes through getCount, so the rebuild in updateIndexes followed
            // by notifyDataSetChanged is what refreshes the list.
            mContactsAdapter.clear();
            mContactsAdapter.updateIndexes(!TextUtils.isEmpty(mFilterString));

            mContactsAdapter.notifyDataSetChanged();

            // Attaches the adapter again if the list has none.
            if (mContactsList.getAdapter() == null) {
                mContactsList.setAdapter(mContactsAdapter);
            }
        }
    }

    @Override
    public void onSearchTableUpdated(SearchEntryChangedEvent evt) {
        //entry has changed, need to re-query
        loadDataWithFilter(mFilterString);
    }

    @Override
    public void onSearchTableEntryDeleted(SearchEntryChangedEvent evt) {
        //entry has been deleted, need to re-query
        loadDataWithFilter(mFilterString);
    }

    /**
     * Flattens mContacts into rows through mIndexes. Each pair holds a view type and an index into
     * the list for that type: mSectionHeaders, mIndexHeaders or mContacts, or the hint type for
     * hint rows. For fast scroll, the sections are the letter index headers, and
     * mIndexHeaderPositions records the row of each one.
     */
    private class ContactsAdapter
            extends ArrayAdapter<SearchableContact>
            implements SectionIndexer {

        private static final int VIEW_TYPE_SECTION_HEADER = 0;
        private static final int VIEW_TYPE_INDEX_HEADER = 1;
        private static final int VIEW_TYPE_CONTACT = 2;
        private static final int VIEW_TYPE_SEARCH_FOOTER = 3;
        private static final int VIEW_TYPE_HINT = 4;

        /**
         * Must exceed the largest view type, because ListView recycles views per type in the range
         * zero to count minus one.
         */
        private static final int VIEW_TYPE_COUNT = 5;

        private ArrayList<String> mIndexHeaders;
        private ArrayList<Integer> mIndexHeaderPositions;
        private ArrayList<String> mSectionHeaders;
        private ArrayList<Pair<Integer, Integer>> mIndexes;

        public ContactsAdapter(final Context context) {
            super(context, 0);
        }

        /**
         * Rebuilds every row mapping from mContacts, which must not be null. For example,
         * unfiltered with the hint enabled and contacts Amy, Ann and Bob, the rows are: hint,
         * section header, index header A, contact 0, contact 1, index header B, contact 2, giving
         * header positions 2 and 5. When filtering, index headers are dropped and a footer is
         * appended. With no contacts, neither the hint nor the section header appears.
         */
        public void updateIndexes(boolean isFilteringByString) {
            if (mIndexes == null) {
                mIndexes = new ArrayList<Pair<Integer, Integer>>();
            } else {
                mIndexes.clear();
            }

            if (mSectionHeaders == null) {
                mSectionHeaders = new ArrayList<String>();
            } else {
                mSectionHeaders.clear();
            }

            if (mIndexHeaders == null) {
                mIndexHeaders = new ArrayList<String>();
                mIndexHeaderPositions = new ArrayList<Integer>();
            } else {
                mIndexHeaders.clear();
                mIndexHeaderPositions.clear();
            }

            boolean phonesHeaderAdded = false;
            String indexString = null;
            int contactIndex = 0;

            for (SearchableContact c : mContacts) {
                if (!phonesHeaderAdded) {

                    //add hint if appropriate
                    if (TextUtils.isEmpty(mFilterString)) {
                        addHintIfNeeded(HintItemView.HINT_TYPE_SEARCH);
                    }

                    phonesHeaderAdded = true;
                    addHeader(VIEW_TYPE_SECTION_HEADER, dm().gs(R.string.contacts_with_phone_numbers));
                }

                //don't use sections when filtering
                if (!isFilteringByString) {
                    String newIndexString = getIndexStringForContact(c);
                    //we are in a new index
                    if (indexString == null || !indexString.equals(newIndexString)) {
                        // A header is added whenever the letter differs from the previous
                        // contact's, so a letter gets another header each time it recurs after a
                        // different one.
                        addHeader(VIEW_TYPE_INDEX_HEADER, newIndexString);
                        indexString = newIndexString;
                    }
                }

                addContact(contactIndex);
                contactIndex++;
            }

            //add search footer if we filtered
            if (isFilteringByString) {
                addFooter();
            }
        }

        /**
         * Returns the uppercased first character of value, or # when that character is not
         * alphabetic, or a single space when value is null or empty. For example, bob gives B and
         * 42 Main gives #.
         */
        private String getIndexStringForContact(SearchableContact c) {
            String indexString = " ";
            if (!TextUtils.isEmpty(c.value)) {
                indexString = c.value.substring(0, 1).toUpperCase();

                //if this isn't a letter, group it under "#"
                if (!AppUtil.isFirstCharAlpha(indexString)) {
                    indexString = "#";
                }
            }

            return indexString;
        }

        private void addContact(int contactIndex) {
            mIndexes.add(new Pair<Integer, Integer>(VIEW_TYPE_CONTACT, contactIndex));
        }

        private void addHeader(final int viewType, final String header) {
            if (viewType == VIEW_TYPE_SECTION_HEADER) {
                mIndexes.add(new Pair<Integer, Integer>(viewType, mSectionHeaders.size()));
                mSectionHeaders.add(header);
            } else if (viewType == VIEW_TYPE_INDEX_HEADER) {
                mIndexes.add(new Pair<Integer, Integer>(viewType, mIndexHeaders.size()));
                mIndexHeaders.add(header);
                //find position of current index header for fastscroll
                mIndexHeaderPositions.add(mIndexes.size() - 1);
            }
        }

        private void addFooter() {
            mIndexes.add(new Pair<Integer, Integer>(VIEW_TYPE_SEARCH_FOOTER, 0));
        }

        /**
         * Adds a hint row only while the user preference still allows it. The pair's second value
         * is the hint type, which getHintType reads back.
         */
        private void addHintIfNeeded(int hintname) {
            boolean shouldShowHint = false;

            if (hintname == HintItemView.HINT_TYPE_SEARCH) {
                shouldShowHint = dm().userPrefs().shouldShowSearchContactsHint();
            }

            if (shouldShowHint) {
                mIndexes.add(new Pair<Integer, Integer>(VIEW_TYPE_HINT, hintname));
            }
        }

        private String getHeaderString(int position) {
            String header = null;

            Pair<Integer, Integer> c = mIndexes.get(position);

            if (c.first == VIEW_TYPE_SECTION_HEADER) {
                header = mSectionHeaders.get(c.second);
            } else if (c.first == VIEW_TYPE_INDEX_HEADER) {
                header = mIndexHeaders.get(c.second);
            }

            return header;
        }

        /**
         * Meaningful only for hint rows, where the pair's second value is the hint type.
         */
        private int getHintType(int position) {
            Pair<Integer, Integer> c = mIndexes.get(position);
            return c.second;
        }

        @Override
        public int getItemViewType(final int position) {
            Pair<Integer, Integer> p = mIndexes.get(position);
            return p.first;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getCount() {
            return mIndexes.size();
        }

        /**
         * Meaningful only for contact rows, where the pair's second value indexes mContacts.
         */
        @Override
        public SearchableContact getItem(final int position) {
            Pair<Integer, Integer> p = mIndexes.get(position);
            return mContacts.get(p.second);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final int viewType = getItemViewType(position);
            View v = null;

            if (viewType == VIEW_TYPE_CONTACT) {
                ContactItemView civ = null;
                if (convertView == null) {
                    final LayoutInflater inflater = (LayoutInflater) scid().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    civ = (ContactItemView) inflater.inflate(
                            R.layout.contact_list_item, parent, false);

                    civ.setActivity(getActivity());
                } else {
                    civ = (ContactItemView) convertView;
                }

                final SearchableContact contact = getItem(position);

                civ.setSocialContactsStatus(null);
                civ.setContact(getItem(position));
                civ.setOnClickListener(mItemClickListener);

                v = civ;
            } else if (viewType == VIEW_TYPE_SECTION_HEADER
                    || viewType == VIEW_TYPE_INDEX_HEADER) {
                TextView tv = null;

                // A recycled view is reused only if it contains the header text view; otherwise a
                // new one is inflated.
                if (convertView != null) {
                    tv = (TextView) convertView.findViewById(R.id.alphabet_header);
                }

                if (convertView == null || tv == null) {
                    final LayoutInflater inflater = (LayoutInflater) scid().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);

                    convertView = inflater.inflate(R.layout.alphabet_header,
                            parent, false);
                }

                if (tv == null) {
                    tv = (TextView) convertView.findViewById(R.id.alphabet_header);
                }

                tv.setEnabled(false);

                final String alphaHeaderStr = getHeaderString(position);

                // Section headers use very dark grey and letter index headers use dark blue.
                if (viewType == VIEW_TYPE_SECTION_HEADER) {
                    tv.setTextColor(dm().getColorFromResId(R.color.very_dark_grey));
                } else {
                    tv.setTextColor(dm().getColorFromResId(R.color.dark_blue));
                }

                tv.setText(alphaHeaderStr);
                v = convertView;
            } else if (viewType == VIEW_TYPE_HINT) {
                HintItemView hiv;

                if (convertView == null) {
                    final LayoutInflater inflater = (LayoutInflater) scid().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);

                    convertView = inflater.inflate(R.layout.contact_hint_item,
                            parent, false);

                    hiv = (HintItemView) convertView;
                } else {
                    hiv = (HintItemView) convertView;
                }

                hiv.setHintType(mHintDismissedListener, getHintType(position));
                v = hiv;
            } else {
                // search footer
                v = mFooterView;
            }

            return v;
        }

        /**
         * Returns the row of the given letter section, or row 0 when the section is out of range
         * or no indexes have been built.
         */
        @Override
        public int getPositionForSection(final int index) {
            if (mIndexHeaderPositions == null
                    || mIndexHeaderPositions.size() <= index) {
                return 0;
            }

            return mIndexHeaderPositions.get(index);
        }

        /**
         * Walks back from pos to the nearest index header, stopping at row 0. With rows hint,
         * section header, A header, contact, contact, B header, contact, position 4 stops at row 2
         * and gives section 0, while position 6 stops at row 5 and gives section 1. If row 0 is
         * reached and is not an index header, the result is 0.
         */
        @Override
        public int getSectionForPosition(final int pos) {
            int section = 0;

            Pair<Integer, Integer> p;
            int tempPos = -1;

            for (tempPos = pos; tempPos > 0; tempPos--) {
                if (getItemViewType(tempPos) == VIEW_TYPE_INDEX_HEADER) {
                    break;
                }
            }

            p = mIndexes.get(tempPos);

            if (p.first == VIEW_TYPE_INDEX_HEADER) {
                section = p.second;
            }

            return section;
        }

        @Override
        public Object[] getSections() {
            // Returns null when no letter headers exist, as is the case while filtering.
            if (mIndexHeaders == null || mIndexHeaders.size() <= 0) {
                return null;
            }

            return mIndexHeaders.toArray();
        }
    }

    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            ContactItemView item = (ContactItemView) v;
            // Tapping a contact row opens its details through the item view's own menu action.
            item.handleMenuAction(ContactItemView.MenuAction.VIEW_DETAILS);
        }
    };

    private final HintItemView.HintDismissListener mHintDismissedListener = new HintItemView.HintDismissListener() {
        @Override
        public void hintDismissed(int hintType) {
            // The preference is turned off first so that the rebuild below leaves out the hint
            // row.
            if (hintType == HintItemView.HINT_TYPE_SEARCH) {
                dm().userPrefs().setShouldShowSearchContactsHint(false);
            }

            //refresh list without hint
            mContactsAdapter.updateIndexes(!TextUtils.isEmpty(mFilterString));
            mContactsAdapter.notifyDataSetChanged();
        }
    };
}
