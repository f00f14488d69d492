/*
 * Base for RecyclerView adapters whose rows are described by pairs in items. The first value of
 * each pair is the view type, and the second is an index into texts (for headers and actions) or
 * into a subclass's own data. The add methods append rows in display order. createItemViewHolder
 * inflates separators, headers and aligned actions by type and returns null for types it doesn't
 * know, which subclasses use to add their own. bindViewHolder fills headers and actions from
 * texts.
 */
package com.galvanor.cid.ui.common;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter {

    protected Context context;
    /**
     * One pair per row, in display order; separators store 0 as the second value because they
     * carry no data.
     */
    protected List<Pair<Integer, Integer>> items;
    protected List<String> texts;
    /**
     * actionType and actionListener are shared by all action rows. Each add overwrites them, so
     * every action row binds the values from the last add.
     */
    protected ListAction.ACTION_TYPE actionType;
    /**
     * Holds the value returned by the app utils' getColor rather than the raw argument; it
     * defaults to 0 until setTextColor is called.
     */
    protected int textColor;
    protected View.OnClickListener actionListener;
    protected ScidEntity entity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createItemViewHolder(viewGroup, type);
    }

    public RecyclerBaseAdapter(Context context) {
        this.context = context;
        items = new ArrayList<Pair<Integer, Integer>>();
        texts = new ArrayList<String>();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Stays null for unknown types so that subclasses can detect them and build their own
        // holders.
        ViewHolder viewHolder = null;
        LayoutInflater li = LayoutInflater.from(context);
        switch (type) {
        // Separator (padded)
        case 2:
            SeparatorView Sv = (SeparatorView) li.inflate(
                    R.layout.cid_item_horizontal_separator, parent, false);
            viewHolder =  new ViewHolder(Sv, 2);
            break;
        // Separator (full width)
        case 7:
            SeparatorView SNv = (SeparatorView) li.inflate(
                    R.layout.cid_item_horizontal_separator_no_padding, parent, false);
            viewHolder =  new ViewHolder(SNv, 7);
            break;
        // Separator (left aligned to Header item)
        case 12:
            SeparatorView SLv = (SeparatorView) li.inflate(
                    R.layout.cid_item_horizontal_separator_left_padding, parent, false);
            viewHolder =  new ViewHolder(SLv, 12);
            break;
        // List Header (13 is the separated variant)
        case 1:
        case 13:
            ListHeader h = (ListHeader) li.inflate(R.layout.cid_item_list_header, parent, false);
            // Types 1 and 13 share one layout. Type 13 turns on the header's separator and keeps
            // its own type, and binding treats both alike.
            if (type == 13) {
                h.enableSeparator();
                viewHolder =  new ViewHolder(h, 13);
            } else {
                viewHolder =  new ViewHolder(h, 1);
            }
            break;
        // List Action with label aligned with Header
        case 10:
            ListAction a = (ListAction) li.inflate(R.layout.cid_item_list_aligned_action, parent,
                    false);
            viewHolder =  new ViewHolder(a, 10);
            break;
        }
        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder, int i) {
        // Separators need no binding, so types 2, 7 and 12 pass through untouched.
        switch (holder.type) {
        case 1:
        case 13:
            ((ListHeader) holder.view).setHeaderText(getText(i));
            break;
        case 10:
            ((ListAction) holder.view).setActionText(getText(i));
            ((ListAction) holder.view).setActionType(actionType);
            Button actionButton = ((ListAction) holder.view).getActionButton();
            // The row's text becomes the button's tag, which lets the shared listener tell which
            // action was clicked.
            actionButton.setTag(getText(i));
            actionButton.setOnClickListener(actionListener);
            actionButton.setTextColor(textColor);
            break;
        }
    }

    @Override
    public int getItemCount() {
        // Every row counts, separators included.
        return items.size();
    }

    // Separator padded on the LEFT only.
    public void addLeftPaddedSeparator() {
        // A type-12 row; its 0 index is never read, since separators have no text.
        items.add(new Pair<Integer, Integer>(12, 0));
    }

    protected int getDataIndex(int i) {
        // Returns the pair's second value: the index into whichever list backs that row's type.
        return items.get(i).second;
    }

    public void setEntity(ScidEntity entity) {
        this.entity = entity;
    }

    public void setTextColor(int color) {
        this.textColor = ScidApp.getInstance().getUtils().getColor(color);
    }

    public void addSeparatedHeader(String text) {
        // The index is taken before the add, so it equals the new text's position in texts.
        items.add(new Pair<Integer, Integer>(13, texts.size()));
        texts.add(text);
    }

    public void addHeader(String text) {
        items.add(new Pair<Integer, Integer>(1, texts.size()));
        texts.add(text);
    }

    protected void addTypedItem(String text, View.OnClickListener listener, int type) {
        this.actionListener = listener;
        items.add(new Pair<Integer, Integer>(type, texts.size()));
        texts.add(text);
    }

    public void addActionItem(String text, View.OnClickListener listener,
            ListAction.ACTION_TYPE actionType) {
        this.actionType = actionType;
        addTypedItem(text, listener, 10);
    }

    protected String getText(int i) {
        Pair<Integer, Integer> data = items.get(i);
        // Meaningful only for rows whose second value indexes texts, such as headers and actions.
        return texts.get(data.second);
    }

    /**
     * Carries its view type alongside the view, so binding switches on holder.type instead of
     * asking the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public int type;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            view = itemView;
            this.type = type;
        }
    }
}
