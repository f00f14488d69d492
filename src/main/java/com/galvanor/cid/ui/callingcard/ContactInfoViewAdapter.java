package com.galvanor.cid.ui.callingcard;

import android.content.Context;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.common.ContactInfo;
import com.galvanor.cid.ui.common.ContactInfoItemView;
import com.galvanor.cid.ui.common.ListHeader;
import com.galvanor.cid.ui.common.RecyclerBaseAdapter;
import com.galvanor.data.YelpOverlay;

import java.util.ArrayList;

/**
 * Each entry in items pairs a view type with a value. For type 3 that value indexes contacts; for
 * type 8 it is always 0 and unused.
 */
public class ContactInfoViewAdapter extends RecyclerBaseAdapter<RecyclerBaseAdapter.ViewHolder> {

    //onBindViewHolder field
    private View.OnClickListener contactClickListener;

    //onCreateViewHolder field
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private ArrayList<ContactInfo> contacts;

    public ContactInfoViewAdapter(Context context) {
        super(context);
    }

    /**
     * Provides access to the RecyclerBaseAdapter by sub-classes to create Contact Info specific view holders
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return a ViewHolder that holds a View of the given view type.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter builds the types it knows and returns null for the rest. Types 3 and 8
        // are then built here.
        ViewHolder holder = (ViewHolder) super.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            /* super handles ViewHolder creationg, but we still need to attach the overflow menu */
            if (holder.type == 13) {
                ImageView overFlow = ((ListHeader) holder.view).getOverFlow();
                addOverflowMenu(overFlow);
            }

        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v;
            switch (viewType) {
                case 3: // contact info
                    v = (ContactInfoItemView) inflater.inflate(R.layout.cid_item_contact_info, parent, false);
                    holder = new ViewHolder(v, 3);
                    break;

                case 8: // header
                    v = inflater.inflate(R.layout.cid_item_list_header, parent, false);
                    ListHeader header = (ListHeader) v;
                    header.enableOverflow();

                    ImageView iv = (ImageView) header.getOverflowButton();
                    addOverflowMenu(iv);

                    holder = new ViewHolder(header, 8);
                    break;

                default:
                    throw new UnsupportedOperationException("View type not support.");
            }
        }
        return holder;
    }

    /**
     * Menu visibility and the click listener are captured when the holder is created. Set
     * menuItemClickListener before the list is laid out. Later changes to the entity are not
     * reflected in an existing menu.
     */
    private void addOverflowMenu(ImageView overFlow) {
        final PopupMenu popupMenu = new PopupMenu(context, overFlow);
        popupMenu.getMenuInflater().inflate(R.menu.cid_menu_calling_card_contact_info, popupMenu.getMenu());
        boolean isMyContact = false;
        boolean isBlocked = false;
        boolean isMyEntity = false;

        // Without an entity all three flags stay false, so both menu items stay visible.
        if (entity != null) {
            isMyContact = entity.getContactStatus(entity.contactKey).isContact();
            isBlocked = entity.isBlocked();
            isMyEntity = entity.isMyEntity();
        }

        //not an actual button, but if we are already in the contacts or blocked, don't allow modification
        popupMenu.getMenu().findItem(R.id.miAddToContacts).setVisible(!isMyContact && !isBlocked && !isMyEntity);
        // Unlike Add to Contacts, Share stays visible for the user's own entity.
        popupMenu.getMenu().findItem(R.id.miShare).setVisible(!isMyContact && !isBlocked);

        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        overFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.show();
            }
        });
    }

    /**
     * @param position  The position to determine the type for.
     * @return <code>int</code>: the type for a View at a given position
     */
    @Override
    public int getItemViewType(int position) {
        return items == null ? 0 : items.get(position).first;
    }

    /**
     * Lets the base adapter bind the holder first, then binds the contact info rows.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the item at the given
     *                 position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The base class binds first. Only contact rows get the listener and data here, and the
        // listener is read at bind time.
        super.onBindViewHolder(holder, position);

        switch (holder.type) {
            case 3: // contact info
                holder.view.setOnClickListener(contactClickListener);
                ((ContactInfoItemView)holder.view).setContactInfo(getContact(position));
                break;
            default:
                //unhandled
        }
    }

    public void setContactClickListener(View.OnClickListener listener) {
        contactClickListener = listener;
    }

    public void setMenuItemClickListener(PopupMenu.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * Every contact except the first is preceded by addLeftPaddedSeparator(). The index is
     * recorded before the add, so the third contact is stored as (3, 2).
     */
    public void addContact(ContactInfo info) {
        if (contacts == null) {
            contacts = new ArrayList<>();
        } else {
            //add padded separator before this item if one has already been added
            addLeftPaddedSeparator();
        }

        items.add(new Pair<>(3, contacts.size()));
        contacts.add(info);
    }

    public void addHeader(YelpOverlay overlay) {
        /* only the header row is added; the overlay is not used */
        items.add(new Pair<>(8, 0));
    }

    /**
     * Only valid for contact rows. For a header row, second is 0 and would return the first
     * contact.
     */
    private ContactInfo getContact(int pos) {
        Pair<Integer, Integer> pair = items.get(pos);
        return contacts.get(pair.second);
    }

}
