/*
 * Drives the home screen list: a few header rows followed by one row per recent caller log item.
 * getItemViewType picks each row's type from its position and getFilterState, which re-reads app
 * settings and the message box listener on every call. getHeaderCount gives the number of header
 * rows, and onBindViewHolder subtracts it to index recentItems. The filter position and the
 * listeners are copied into view holders when they are created, so setters called later only
 * affect holders created afterwards.
 */
package com.galvanor.cid.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidex.service.utils.HiyaLog;
import com.webascender.callerid.R;
import com.galvanor.cid.ui.common.MessageBoxItemView;
import com.galvanor.cid.ui.common.RecentItemView;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.util.AppConsts;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = HomeScreenAdapter.class.getSimpleName();
    private List<CallerLogItem> recentItems = new ArrayList<>(); // Items in the first section
    View.OnLongClickListener recentLongClickListener;
    View.OnClickListener recentClickListener;
    MessageBoxItemView.MessageBoxListener messageBoxListener;
    AdapterView.OnItemSelectedListener filterItemSelectedListener;
    /**
     * Read only when a holder is constructed: it is passed to each RecentItemView and used to
     * index the filter title array, so it must be a valid index into recent_item_filter_array.
     */
    int filterPosition;
    Context context;
    /**
     * Text for the "no recents" row; clear() resets it to null, which the bind then sets on that
     * row.
     */
    private String headerText;

    public HomeScreenAdapter(Context context, AdapterView.OnItemSelectedListener filterItemSelectedListener) {
        this.filterItemSelectedListener = filterItemSelectedListener;
        this.context = context;
    }

    /**
     * The listener also gates getFilterState: with it null, state 1 (full message box) can never
     * be returned, so it changes the row layout as well as wiring the box.
     */
    public void setMessageBoxListener(MessageBoxItemView.MessageBoxListener messageBoxListener) {
        this.messageBoxListener = messageBoxListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type outside 0 to 4, but getItemViewType only returns those five
        // values.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: // contact type filter
                SelectContactTypeView v = (SelectContactTypeView)
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.cid_item_filter_contacts, parent, false);
                holder = new SelectContactTypeViewHolder(v);
                break;
            case 1: // items in first group
                RecentItemView v1 = (RecentItemView)
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.cid_item_recent, parent, false);
                holder = new RecentViewHolder(v1);
                break;
            case 2: // No recents
                TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cid_item_no_recent, parent, false);
                holder = new TextViewHolder(textView);
                break;
            case 3: // Message Box 1
                MessageBoxItemView messageBoxItemView = (MessageBoxItemView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cid_new_message_box, parent, false);
                holder = new MessageBoxViewHolder(messageBoxItemView);
                break;
            case 4: // Message Box 2
                MessageBoxItemView messageBoxItemView2 = (MessageBoxItemView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cid_mini_message_box, parent, false);
                holder = new MessageBoxViewHolder(messageBoxItemView2);
                break;
            default:
                break;
        }
        return holder;
    }

    class MessageBoxViewHolder extends RecyclerView.ViewHolder {
        public MessageBoxItemView messageBox;
        public TextView messageText;
        public ImageView image;
        public TextView subtext;
        public Button notNowButton;
        public Button updateButton;
        final HomeScreenAdapter adapter;

        MessageBoxViewHolder(MessageBoxItemView mb) {
            super(mb);
            adapter = HomeScreenAdapter.this;
            messageBox = mb;
            messageText = (TextView) messageBox.findViewById(R.id.mb_message);
            subtext = (TextView) messageBox.findViewById(R.id.mb_message_subtext);
            notNowButton = (Button) messageBox.findViewById(R.id.not_now_button);
            updateButton = (Button) messageBox.findViewById(R.id.update_button);
            image = (ImageView) messageBox.findViewById(R.id.mb_image);
            // The adapter's current listener is captured once here; a holder created before
            // setMessageBoxListener keeps a null listener.
            mb.setMessageBoxListener(messageBoxListener);
        }
    }

    class RecentViewHolder extends RecyclerView.ViewHolder {
        public RecentItemView recentItemView;
        final HomeScreenAdapter adapter;

        RecentViewHolder(RecentItemView recentItemView) {
            super(recentItemView);
            adapter = HomeScreenAdapter.this;
            this.recentItemView = recentItemView;
            // The filter position and click listeners are read now, so holders recycled after
            // setRecentItems or setFilterPosition still carry the values from their creation.
            this.recentItemView.setFilterPosition(filterPosition);
            this.recentItemView.setOnClickListener(recentClickListener);
            this.recentItemView.setOnLongClickListener(recentLongClickListener);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        final HomeScreenAdapter adapter;

        TextViewHolder(TextView textView) {
            super(textView);
            adapter = HomeScreenAdapter.this;
            this.textView = textView;
            this.textView.setTypeface(ScidApp.instance().typefaces().textTypeface(adapter.context));
        }
    }

    class SelectContactTypeViewHolder extends RecyclerView.ViewHolder {
        final HomeScreenAdapter adapter;

        SelectContactTypeViewHolder(SelectContactTypeView view) {
            super(view);
            adapter = HomeScreenAdapter.this;
            // filter spinner
            view.setFilterSelection(filterItemSelectedListener, adapter.filterPosition);
            // set text view with filter title
            TextView filterText = (TextView) view.findViewById(R.id.filter_text);
            String[] filterTitles = adapter.context.getResources()
                    .getStringArray(R.array.recent_item_filter_array);
            // Throws ArrayIndexOutOfBoundsException if filterPosition is outside the string array.
            filterText.setText(filterTitles[filterPosition]);
            filterText.setAllCaps(true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0: // contact type filter
                // Nothing to bind: the filter row is fully configured in its holder constructor.
                break;
            case 1: // items in first group
                RecentViewHolder firstGroupViewHolder = (RecentViewHolder) holder;

                // For example, with state 1 and three recents, getHeaderCount is 2, so positions
                // 2, 3 and 4 map to items 0, 1 and 2.
                int groupIndex = position - getHeaderCount();
                firstGroupViewHolder.recentItemView.setRecentCallerLogItem(recentItems.get(groupIndex));
                break;
            case 2:
                TextViewHolder centeredTextViewHolder = (TextViewHolder) holder;
                centeredTextViewHolder.textView.setText(headerText);

                break;
            case 3:
                MessageBoxViewHolder mb = (MessageBoxViewHolder) holder;
                // The filter state is read again at bind time; the title typeface is applied only
                // while it is non-zero.
                if (getFilterState() != 0)
                    mb.messageText.setTypeface(ScidApp.instance().typefaces().titleTypeface(context));

                // The confirming subtext needs both the SCAM and SPAM autoblock reasons enabled;
                // if either is off, the prompt subtext is shown instead.
                if (ScidApp.instance().dataManager().settings().isAutoblockEnabled(AppConsts.AUTOBLOCK_REASON.SCAM) &&
                        ScidApp.instance().dataManager().settings().isAutoblockEnabled(AppConsts.AUTOBLOCK_REASON.SPAM)) {
                    mb.subtext.setText(R.string.message_box_subtext);
                } else {
                    mb.subtext.setText(R.string.message_box_prompt_subtext);
                }
                break;
            case 4:

                MessageBoxViewHolder mbi = (MessageBoxViewHolder) holder;
                mbi.image.setImageResource(R.drawable.avatar_message_color_40dp);
                // The mini box reuses the message box holder, and its texts, image and button
                // labels are overwritten on every bind.
                mbi.messageText.setText(context.getResources().getString(R.string.sms_message_box_titile).toUpperCase());
                mbi.subtext.setText(context.getResources().getString(R.string.sms_message_box_subtitile));
                mbi.notNowButton.setText(context.getResources().getString(R.string.not_now));
                mbi.updateButton.setText(context.getResources().getString(R.string.enable));

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Trace: with state 1 and recents present, position 0 is 3 (message box), 1 is 0 (filter)
        // and 2 onward is 1; with state 0 and no recents, position 0 is 0 and 1 is 2.
        int result = 1;
        int state = getFilterState();
        if (position == 0) {
            switch (state) {
                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 3;
                    break;
                case 2:
                    result = 4;
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (position == 1 && state != 0) {
            result = 0;
        } else {
            // Every remaining position gets the "no recents" type when the list is empty;
            // getHeaderCount then allows only one such row.
            if (recentItems.isEmpty()) {
                result = 2;
            }
        }
        return result;
    }

    /**
     * Dropping the listener makes getFilterState return 2 or 0 until setMessageBoxListener is
     * called again; no change notification is sent here.
     */
    public void clear() {
        recentItems = new ArrayList<>();
        headerText = null;
        messageBoxListener = null;
    }

    @Override
    public int getItemCount() {
        return recentItems.size() + getHeaderCount();
    }

    /**
     * One filter row, plus one "no recents" row when empty, plus one message box row when the
     * state is non-zero; for example, empty with state 2 gives 3 rows in total.
     */
    private int getHeaderCount() {
        return 1 + (recentItems.isEmpty() ? 1 : 0)
                + (getFilterState() != 0 ? 1 : 0);
    }

    // 0: no message box, 1: message box, 2: mini message box
    private int getFilterState() {
        // Key "0" yields state 1 only with a listener set; otherwise key "1" is checked, so with
        // both keys enabled and no listener the state is 2.
        if (ScidApp.instance().dataManager().settings().isEnabled("0") && messageBoxListener != null) {
            return 1;
        }
        if (ScidApp.instance().dataManager().settings().isEnabled("1")) {
            return 2;
        }
        return 0;
    }

    public void setRecentItems(List<CallerLogItem> items, View.OnClickListener clickListener,
                               View.OnLongClickListener longClickListener) {
        // Null or empty input leaves the previous items and listeners in place, so this method
        // cannot clear the list; clear() does that.
        if (items == null) {
            HiyaLog.d(TAG, "Recent items is null!");
            return;
        }

        if (items.isEmpty()) {
            HiyaLog.d(TAG, "Recent items is empty" );
            return;
        }

        recentClickListener = clickListener;
        recentLongClickListener = longClickListener;
        recentItems = items;
    }

    public void setFilterPosition(int filterPosition) {
        this.filterPosition = filterPosition;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
