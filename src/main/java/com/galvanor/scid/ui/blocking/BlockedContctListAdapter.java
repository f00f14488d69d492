/*
 * Turns a sorted list of BlockedContact into rows with a letter header before each group, and
 * serves the fast-scroll section index for "#" and A to Z. buildIndex scans the items once to
 * record which sections occur and where each header sits among the combined header and contact
 * rows; getCount, getItemViewType, getContact and getView all translate row positions through that
 * index. It must be rebuilt whenever the items change, and the items must already be sorted by
 * section, as BlockedContactList does, because findSectionStart binary-searches them by section.
 * Clicks on a row's unblock button go to the registered listener.
 */
package com.galvanor.scid.ui.blocking;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.ui.LoadableImageView;
import com.galvanor.util.WPLog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BlockedContctListAdapter extends ArrayAdapter implements SectionIndexer
{
    private Context context;
    private int alphabetLength;
    /**
     * A section number is an index into this sequence, so 0 is "#" and 1 to 26 are A to Z.
     */
    final CharSequence alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Section numbers that have at least one item, ascending; the i-th entry belongs to the i-th
     * header row.
     */
    private int[] sectionStarts;
    BlockContactListItemListener listener;

    // Map of letter index : section number
    private Map sectionIndexes;
    // Map of letter index : position of the section's header in the list
    private Map sectionPositions;
    private Collator collator;
    private String sections[];
    /**
     * Keyed by a section's alphabet character, holding the first item index found by
     * findSectionStart; reset on every rebuild.
     */
    private SparseIntArray positionCache;

    public BlockedContctListAdapter(Context context, List contacts) {
        super(context, 0, contacts);
        this.context = context;

        alphabetLength = alphabet.length();
        sections = new String[alphabetLength];
        for (int i = 0; i < alphabetLength; i++) {
            sections[i] = Character.toString(alphabet.charAt(i));
        }

        collator = Collator.getInstance();
        // PRIMARY strength puts upper and lower case and accented forms of a letter into the same
        // section.
        collator.setStrength(Collator.PRIMARY);

        // Built here so the adapter works at once; whoever changes the items must call buildIndex
        // again.
        buildIndex();
    }

    public final void setListener(BlockContactListItemListener listener)
    {
        this.listener = listener;
    }

    public final void buildIndex()
    {
        // Clear any old index
        if (sectionPositions != null) {
            sectionPositions.clear();
        }

        if (sectionIndexes != null) {
            sectionIndexes.clear();
        }

        if (positionCache != null) {
            positionCache.clear();
        }

        // TreeMap keeps the sections ordered by letter index
        sectionPositions = new TreeMap();
        sectionIndexes = new HashMap();
        positionCache = new SparseIntArray(alphabetLength);

        // Walk the items in reversed order so each letter keeps its first item's position
        for (int i = super.getCount() - 1; i >= 0; i--) {
            int letterIndex = getLetterIndex(i);
            sectionPositions.put(letterIndex, i);
        }

        sectionStarts = new int[sectionPositions.keySet().size()];
        int i = 0;

        // Generate the section indexes based on the index letters found previously.
        for (Iterator it = sectionPositions.keySet().iterator() ; it.hasNext();) {
            // For items in sections 0, 1, 2, 2 this gives sectionIndexes {0:0, 1:1, 2:2} and
            // sectionStarts [0, 1, 2], each section mapped to its ordinal among present sections.
            int letterIndex = (Integer) it.next();
            sectionIndexes.put(letterIndex, i);
            sectionStarts[i++] = letterIndex;
        }

        // Shift each section's position by the number of headers placed before it
        for (Iterator it = sectionPositions.keySet().iterator() ; it.hasNext();) {
            int letterIndex = (Integer) it.next();
            // Each header moves down one row for every earlier header: {0:0, 1:1, 2:2} becomes
            // {0:0, 1:2, 2:4}, giving rows #, item, A, item, B, item, item.
            sectionPositions.put(letterIndex, (Integer) sectionPositions.get(letterIndex) + (Integer) sectionIndexes.get(letterIndex));
        }
    }

    @Override
    public int getPositionForSection(int section) {
        if (!sectionIndexes.containsKey(section)) {
            // If there is no item for this section, the next section with items is used
            int count = sectionStarts.length;
            int i;
            // Stops at the first present section above the requested one; with sections [0, 1, 2],
            // asking for 5 runs past the end and returns getCount(), 7 in the example.
            for (i = 0; i < count && section > sectionStarts[i]; i++) {
            }
            if (i == count) {
                return getCount();
            }
            int ofs = findSectionStart(sectionStarts[i]);
            return ofs + (Integer) sectionIndexes.get(sectionStarts[i]);
        }

        // A header sits at its first item's index plus its ordinal: section 2's first item is
        // index 2 and its ordinal is 2, so its header is row 4.
        int ofs = findSectionStart(section);
        return ofs + (Integer) sectionIndexes.get(section);
    }

    private int findSectionStart(int section) {
        // Caches the index of each letter's first item in the underlying list
        SparseIntArray cache = positionCache;

        // Section 0 ("#") starts at item 0; larger numbers are clamped to "Z".
        if (section <= 0) {
            return 0;
        }

        if (section >= alphabetLength) {
            section = alphabetLength - 1;
        }

        int count = super.getCount();
        char alphabetChar = alphabet.charAt(section);
        int pos = cache.get(alphabetChar, Integer.MIN_VALUE);

        int high;
        if (Integer.MIN_VALUE != pos) {
            if (pos >= 0) {
                return pos;
            }
            high = -pos;
        } else {
            high = count;
        }
        int low = 0;
        if (section > 0) {
            int prevIndex = cache.get(alphabet.charAt(section - 1), Integer.MIN_VALUE);

            if (prevIndex != Integer.MIN_VALUE) {
                low = Math.abs(prevIndex);
            }
        }

        // For sections 0, 1, 2, 2 and section 2: mid 2 matches so high becomes 2, mid 1 is below
        // so low becomes 2, and the loop ends at 2, the first 'B' item.
        int mid = (high + low) / 2;

        // Binary search the first item (leftmost) of the section
        while (mid < high) {
            BlockedContact contact = (BlockedContact) super.getItem(mid);
            ScidEntity entity = contact.getEntity();
            String entityString = entity != null ? entity.getName() : contact.phoneNumber;

            if (entityString != null) {
                // Compared by section, as buildIndex files the items and the list is sorted
                int check = getLetterIndex(mid) - section;

                if (check != 0) {
                    if (check < 0) {
                        low = mid + 1;
                        // Every item is below the section, so mid is set to count to mark the end.
                        if (low >= count) {
                            mid = count;
                            break;
                        }
                    } else {
                        high = mid;
                    }
                } else {
                    // A match at low is the leftmost one; otherwise the search goes on to the left
                    // of mid.
                    if (low == mid) {
                        break;
                    }

                    high = mid;
                }

                // This is a binary search since we have a sorted list
                mid = (low + high) / 2;
            } else {

                // An item with no key is stepped over backwards, stopping at item 0.
                if (mid == 0) {
                    break;
                }

                mid--;
            }
        }

        // Saved under the section's letter, so later calls for it skip the search until the next
        // buildIndex.
        cache.put(alphabetChar, mid);
        return mid;
    }

    private int getLetterIndex(int position) {
        // Returns the first alphabet index whose letter matches the item's first character, "#"
        // being tried first; a key matching no letter also gets 0.
        for (int i = 0; i < alphabetLength; i++) {
            String s = Character.toString(alphabet.charAt(i));
            BlockedContact contact = (BlockedContact) super.getItem(position);
            ScidEntity entity = contact.getEntity();
            String eString = entity != null ? entity.getName() : contact.phoneNumber;
            if (compareSection(eString, s) == 0) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the last one whose header is at or before the position
        for (int i = 0, count = sectionStarts.length; i < count; i++) {
            int index = (Integer) sectionPositions.get(sectionStarts[i]);

            if (position < index) {
                // With headers at rows 0, 2 and 4, row 3 first falls below the header at row 4, so
                // it belongs to sectionStarts[1], section 1.
                return sectionStarts[i - 1];
            }

        }

        // Rows at or after the last header belong to the last section.
        return sectionStarts[sectionStarts.length - 1];
    }

    @Override
    public Object[] getSections() {
        // All 27 letters are offered even if some have no items; getPositionForSection sends an
        // empty one on to the next section that has items.
        return sections;
    }

    /**
     * Rows are the items plus one header per present section: 4 items in 3 sections give 7 rows,
     * while an empty list gives 0 rows, not even headers.
     */
    @Override
    public int getCount() {
        // one header row is added for each section
        return super.getCount() != 0 ? super.getCount() + sectionStarts.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    private BlockedContact getContact(int position)
    {
        int type = getItemViewType(position);
        // Subtracting the headers up to and including this row maps back to the item: row 5 is in
        // section 2 with ordinal 2, so offset 3 gives item 2.
        int sectionOffset = (Integer) sectionIndexes.get(getSectionForPosition(position)) + 1;

        // Header rows hold no contact
        return (type == 0) ? (BlockedContact) super.getItem(position - sectionOffset) : null;
    }

    @Override
    public int getItemViewType(int position) {
        WPLog.debug(this, "getSectionForPosition(position) = " + getSectionForPosition(position));
        WPLog.debug(this, "getPositionForSection(getSectionForPosition(position)) = " + getPositionForSection(getSectionForPosition(position)));
        // A row is a header (type 1) exactly when it is its own section's header row; every other
        // row is a contact (type 0).
        return (position == getPositionForSection(getSectionForPosition(position))) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Header rows and contact rows
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        WPLog.debug(this, "getting view for position = " + position);
        if (getItemViewType(position) == 1) {
            WPLog.debug(this, "view type = header");
            // A recycled view is reused only if it holds a view id that only the matching layout
            // has.
            if (v == null || v.findViewById(R.id.alphabet_header) == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.alphabet_header, parent, false);
            }
            WPLog.debug(this, "getSectionForPosition(position) = " + getSectionForPosition(position));
            WPLog.debug(this, "getSections() = " + (String)getSections()[getSectionForPosition(position)]);
            TextView header = (TextView) v.findViewById(R.id.alphabet_header);
            header.setText((String) getSections()[getSectionForPosition(position)]);
        } else {
            WPLog.debug(this, "view type = normal");
            if (v == null || v.findViewById(R.id.livProfilePhoto) == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.social_friend_list_item, parent, false);
            }
            final BlockedContact contact = getContact(position);
            ScidEntity entity = contact.getEntity();
            LoadableImageView photo = (LoadableImageView) v.findViewById(R.id.livProfilePhoto);
            // Contacts without an entity get the default contact image.
            photo.load(entity != null ? entity.getPhoto(true) : null, ScidApp.getInstance().getImageHelper().getDefaultContactImage());
            Button rightButton = (Button) v.findViewById(R.id.contact_list_item_right_button);
            rightButton.setVisibility(View.VISIBLE);
            // The listener is read at click time, so one set after the row was built still gets
            // the event.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onUnblock(contact);
                    }
                }
            });
            TextView name = (TextView) v.findViewById(R.id.social_match_person_name);
            TextView address = (TextView) v.findViewById(R.id.social_match_person_address);
            address.setSingleLine(false);
            String eString = entity != null ? entity.getDisplayName(false) : null;
            // Without an entity display name, the contact's own name is used only if it has a
            // non-empty phone number list.
            if (TextUtils.isEmpty(eString) && contact.phoneNumbers != null && !contact.phoneNumbers.isEmpty()) {
                eString = contact.name;
            }
            if (TextUtils.isEmpty(eString) == false) {
                name.setText(eString);
                address.setVisibility(View.VISIBLE);
                // Copied so the primary number can be added without changing the contact's list;
                // each number is formatted and put on its own line.
                ArrayList<String> phoneNumbers = contact != null && contact.phoneNumbers != null ? new ArrayList(contact.phoneNumbers) : null;
                if(phoneNumbers != null && phoneNumbers.isEmpty() == false){
                    if(contact.phoneNumber != null && phoneNumbers.contains(contact.phoneNumber) == false) {
                        phoneNumbers.add(contact.phoneNumber);
                    }
                    StringBuilder sb = new StringBuilder();
                    for(int x = 0;x < phoneNumbers.size();++x){
                        String s = ScidApp.getInstance().getPhoneUtil().formatPhoneNumber(phoneNumbers.get(x));
                        sb.append(s);
                        if(x < phoneNumbers.size()-1){
                            sb.append("\n");
                        }
                    }
                    address.setText(sb);
                } else {
                    address.setVisibility(View.GONE);
                }
            } else {
                // With no name at all, the entity name or the bare number is the only line shown.
                name.setText(entity != null ? entity.getName() : contact.phoneNumber);
                address.setVisibility(View.GONE);
            }
        }

        return v;
    }

    private int compareSection(String s1, String s2) {
        // Only the first character is compared. A null or empty key is compared as a single space
        // so substring never fails.
        String k = (s1 == null || s1.length() == 0 ? " " : s1.substring(0, 1));
        return collator.compare(k, s2);
    }

    /**
     * Implemented by BlockedContactList to act on a row's unblock button.
     */
    public static interface BlockContactListItemListener {
        public void onUnblock(BlockedContact contact);
    }
}
