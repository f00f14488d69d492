package com.galvanor.cid.ui.callingcard;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.common.CallActivityItemView;
import com.galvanor.cid.ui.common.ListAction;

import java.util.List;

/**
 * View types: 1 (contact info) and 4 (spam report) share a card holding a nested list, 2 is recent
 * activity, 3 is a single action. Any other type throws in onCreateViewHolder.
 */
public class CallingCardAdapter extends RecyclerView.Adapter<CallingCardAdapter.ViewHolder> {

    private List<CallingCardModel> models;
    private Context context;
    private static final String TAG = CallingCardAdapter.class.getSimpleName();

    public CallingCardAdapter(List<CallingCardModel> items, Context context) {
        this.models = items;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CallingCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View v;
        switch (viewType) {
            case 1: // contact info
            case 4: // spam report
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.calling_card_cardview, parent, false);
                break;
            case 2: // recent activity
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.calling_card_recent_activity, parent, false);

                break;
            case 3: // single action
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.calling_card_action, parent, false);
                break;
            default:
                throw new UnsupportedOperationException("View type not support.");

        }

        return new ViewHolder(v, viewType);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should update the contents of
     * the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method again if the position of the item
     * changes in the data set unless the item itself is invalidated or the new position cannot be determined. For this
     * reason, you should only use the <code>position</code> parameter while acquiring the related data item inside this
     * method and should not keep a copy of it. If you need the position of an item later on (e.g. in a click listener),
     * use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can handle effcient
     * partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the item at the given
     *                 position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Branches on the type the holder was created with, which matches the model's type through
        // getItemViewType.
        switch (holder.viewType) {
            case 1: // contact info
            case 4: { // spam report
                // Every bind installs a new layout manager and the model's own sub-adapter.
                holder.list.setLayoutManager(new LinearLayoutManager(context));
                holder.list.setAdapter(models.get(position).getSubAdapter());
            }
            break;

            case 2: { // recent activity
                CallingCardModel recentActivity = models.get(position);
                // A model without log items binds nothing. A non-null list always holds at least
                // one item, because CallingCardModel creates it only when adding.
                if (recentActivity.getLogItems() != null) {
                    holder.header.setText(recentActivity.getTitle());
                    //always show at least the primary item
                    holder.primaryItem.setOnClickListener(recentActivity.getItemClickListener());
                    holder.primaryItem.bind(recentActivity.getLogItem(0), false);
                    if (recentActivity.getLogItems().size() > 1) {
                        //always show the first separator
                        if (holder.separator1Stub.getParent() != null) {
                            holder.separator1Stub.inflate();
                        }
                        holder.separator1Stub.setVisibility(View.VISIBLE);

                        //not currently inflated
                        if (holder.element2Stub.getParent() != null) {
                            // The second item and the action are inflated once per holder and
                            // rebound on every bind.
                            holder.element2 = (CallActivityItemView) holder.element2Stub.inflate();
                        }
                        holder.element2.setVisibility(View.VISIBLE);
                        holder.element2.setOnClickListener(recentActivity.getItemClickListener());
                        holder.element2.bind(recentActivity.getLogItem(1), false);

                        if (recentActivity.hasAction()) {
                                /* show separator and action */
                            if (holder.separator2Stub.getParent() != null) {
                                holder.separator2Stub.inflate();
                            }
                            holder.separator2Stub.setVisibility(View.VISIBLE);

                            // inflate the action stub once, then set up the action on every bind
                            if (holder.actionStub.getParent() != null) {
                                holder.recentAction = (ListAction) holder.actionStub.inflate();
                            }
                            ListAction action = holder.recentAction;
                            action.setVisibility(View.VISIBLE);
                            action.setActionText(recentActivity.getActionText());
                            action.setActionType(recentActivity.getActionType());
                            Button actionButton = action.getActionButton();
                            actionButton.setTag(recentActivity.getActionText());
                            actionButton.setOnClickListener(recentActivity.getActionClickListener());
                            // getActionColorRes() holds a color resource id, not a color
                            // value.
                            actionButton.setTextColor(context.getResources().getColor(recentActivity.getActionColorRes()));
                        } else {
                            holder.separator2Stub.setVisibility(View.GONE);
                            holder.actionStub.setVisibility(View.GONE);
                        }
                    } else {
                        holder.separator1Stub.setVisibility(View.GONE);
                        holder.element2Stub.setVisibility(View.GONE);
                        holder.separator2Stub.setVisibility(View.GONE);
                        holder.actionStub.setVisibility(View.GONE);
                    }
                }
            }
            break;

            case 3: { // single action
                CallingCardModel action = models.get(position);
                holder.action.setActionText(action.getActionText());
                holder.action.setActionType(action.getActionType());
                Button actionButton = holder.action.getActionButton();
                actionButton.setTag(action.getActionText());
                actionButton.setOnClickListener(action.getActionClickListener());
                actionButton.setTextColor(context.getResources().getColor(action.getActionColorRes()));
            }
            break;
        }

    }

    @Override
    public int getItemCount() {
        // A null model list behaves as empty, so getItemViewType is never asked for a position.
        return models == null ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return models == null ? 0 : models.get(position).getViewType();
    }

    /**
     * Only the fields for its own view type are looked up; all the others stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int viewType;

        //contact info and spam report lists
        public RecyclerView list;
        //single action
        public ListAction action;

        //Recent Activity
        public TextView header;
        public CallActivityItemView primaryItem;
        public ViewStub element2Stub;
        public ViewStub separator1Stub;
        public ViewStub separator2Stub;
        public ViewStub actionStub;
        public CallActivityItemView element2;
        public ListAction recentAction;

        public ViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;
            switch (viewType) {
                case 1: // contact info
                case 4: // spam report
                    list = (RecyclerView) v.findViewById(R.id.calling_view_list);
                    break;
                case 3: // single action
                    action = (ListAction) v.findViewById(R.id.calling_card_action);
                    break;
                case 2: // recent activity
                    header = (TextView) v.findViewById(R.id.list_header_text);
                    primaryItem = (CallActivityItemView) v.findViewById(R.id.element1);
                    element2Stub = (ViewStub) v.findViewById(R.id.stub_element2);
                    separator1Stub = (ViewStub) v.findViewById(R.id.stub_separator1);
                    separator2Stub = (ViewStub) v.findViewById(R.id.stub_separator2);
                    actionStub = (ViewStub) v.findViewById(R.id.stub_action);
                    break;

                default:
                    //do nothing
            }
        }
    }
}
