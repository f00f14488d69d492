package com.galvanor.cid.ui.blocking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.SlimCidEntity;

import java.util.List;

/** The block list's rows: section headers, blocked contacts with an unblock button, and fillers. */
public class BlockContactsAdapter extends ArrayAdapter<BlockListItem> {

    public interface BlockContactListItemListener {
        void unblockClicked(BlockedContact blockedContact);
    }

    private BlockContactListItemListener mListener;

    public BlockContactsAdapter(Context context, List<BlockListItem> items) {
        super(context, 0, items);
    }

    public void setListener(BlockContactListItemListener listener) {
        mListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).getType() != 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BlockListItem item = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (item.getType()) {
            case 1: {
                if (view == null) view = inflater.inflate(R.layout.cid_block_list_contact_item, parent, false);
                final BlockedContact contact = ((BlockListContactItem) item).getBlockedContact();
                SlimCidEntity slim = contact.getSlimScid();
                ((TextView) view.findViewById(R.id.block_list_name)).setText(slim != null ? slim.name : contact.phoneNumber);
                ((TextView) view.findViewById(R.id.block_list_number)).setText(contact.phoneNumber);
                view.findViewById(R.id.unblock_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.unblockClicked(contact);
                    }
                });
                return view;
            }
            case 2: {
                if (view == null) view = inflater.inflate(R.layout.cid_block_list_filler_item, parent, false);
                int text;
                switch (((BlockListFillerItem) item).getFillerType()) {
                    case ENABLE_SMART_BLOCK: text = R.string.block_list_enable_smart_block; break;
                    case UNLOCK_SMART_BLOCK: text = R.string.block_list_unlock_smart_block; break;
                    default: text = R.string.block_list_no_manual_blocks; break;
                }
                ((TextView) view).setText(text);
                return view;
            }
            default: {
                if (view == null) view = inflater.inflate(R.layout.cid_block_list_header_item, parent, false);
                BlockListHeaderItem header = (BlockListHeaderItem) item;
                ((TextView) view).setText(header.getHeaderType() == BlockListHeaderItem.BLOCK_LIST_HEADER.MANUAL
                        ? R.string.block_list_blocked_by_you : R.string.block_list_smart_block);
                return view;
            }
        }
    }
}
