/*
 * Binds each recent caller log entry to a row with an avatar, a name or number, and a block or
 * unblock button. Counts and items are read live from the owning fragment's activeLogs, so the
 * fragment can swap that list and then only call notifyDataSetChanged. Each row's button gets a
 * BlockToggleClickListener for its own entry.
 */
package com.galvanor.scid.ui.blocking;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.ui.LoadableImageView;

class BlockRecentCallerAdapter extends BaseAdapter {
    final AddBlockingFromRecentCallers fragment;

    BlockRecentCallerAdapter(AddBlockingFromRecentCallers fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return this.fragment.activeLogs.getItems().size();
    }

    @Override
    public Object getItem(int index) {
        // Returns null when the log has no item list.
        return this.fragment.activeLogs.getItems() != null?this.fragment.activeLogs.getItems().get(index):null;
    }

    @Override
    public long getItemId(int index) {
        // Every row shares id 0, so ids do not identify entries.
        return 0L;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A recycled view without an avatar is treated as a different layout and is replaced by a
        // fresh inflation.
        if(convertView == null || convertView.findViewById(R.id.avatar) == null) {
            LayoutInflater inflater = (LayoutInflater)ScidApp.getInstance().getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.recent_callers_list_item, parent, false);
        }

        CallerLogItem item = (CallerLogItem)this.getItem(index);
        LoadableImageView avatar = (LoadableImageView)convertView.findViewById(R.id.avatar);
        Button button = (Button)convertView.findViewById(R.id.actionBtn);
        Uri uri = item.getContact().getPhotoUri(true);
        avatar.loadImage(uri, ScidApp.getInstance().getDataManager().getImageLoader());
        // The label reflects the contact's blocked state at bind time and changes only when the
        // row is bound again.
        if(item.getContact().isBlocked()) {
            button.setText(R.string.unblock);
        } else {
            button.setText(R.string.block);
        }

        button.setVisibility(View.VISIBLE);
        // A new listener on each bind ties the button to the entry now at this position, since
        // recycled rows move between entries.
        button.setOnClickListener(new BlockToggleClickListener(this, item));
        TextView firstLineView = (TextView)convertView.findViewById(R.id.name);
        TextView secondLineView = (TextView)convertView.findViewById(R.id.secondLine);
        String name = item.getContact().getDisplayName(false);
        // With a name, the first line shows it and the second line the formatted phone number;
        // without one, the first line shows the display number and the second line is hidden, so a
        // recycled row drops its stale text.
        if(!TextUtils.isEmpty(name)) {
            firstLineView.setText(name);
            secondLineView.setVisibility(View.VISIBLE);
            secondLineView.setText(ScidApp.getInstance().getFormatter().formatPhoneNumber(item.getContact().getPhoneNumber()));
        } else {
            firstLineView.setText(item.getContact().getDisplayNumber());
            secondLineView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
