package com.galvanor.cid.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvanor.cid.ui.common.InviteContactItemView;
import com.galvanor.scid.R;
import com.galvanor.scid.data.msglog.CallerLogItem;

import java.util.ArrayList;
import java.util.List;

/** The cid screens' list: message rows and invite rows. */
public class CidListAdapter extends BaseAdapter {
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_INVITE = 1;

    private final Context mContext;
    private final List<Object> mItems = new ArrayList<>();
    private View.OnClickListener mInviteListener;

    public CidListAdapter(Context context, Activity host) {
        mContext = context;
    }

    public void clear() {
        mItems.clear();
    }

    /** A text row that stays until the list is cleared. */
    public void addNonDismissableMessage(String message) {
        mItems.add(message);
    }

    public void addInviteContactView(List<CallerLogItem> callers, View.OnClickListener inviteListener) {
        mInviteListener = inviteListener;
        mItems.addAll(callers);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position) instanceof CallerLogItem ? TYPE_INVITE : TYPE_MESSAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = mItems.get(position);
        if (item instanceof CallerLogItem) {
            InviteContactItemView view = convertView instanceof InviteContactItemView ? (InviteContactItemView) convertView
                    : (InviteContactItemView) LayoutInflater.from(mContext).inflate(R.layout.cid_item_invite_contact, parent, false);
            view.bind((CallerLogItem) item, mInviteListener);
            return view;
        }
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(mContext).inflate(R.layout.cid_item_message, parent, false);
        text.setText((String) item);
        return text;
    }
}
