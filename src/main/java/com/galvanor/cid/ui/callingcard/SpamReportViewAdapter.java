/*
 * Builds a recycler list of spam comments on top of the shared base adapter. Each added comment
 * becomes a type-6 row whose pair points into the comments list, and a left-padded separator row
 * goes between consecutive comments. The base adapter creates and binds its own row types first,
 * and this class handles only what the base leaves over.
 */
package com.galvanor.cid.ui.callingcard;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.webascender.callerid.R;
import com.galvanor.cid.ui.common.RecyclerBaseAdapter;
import com.galvanor.cid.ui.common.SpamCommentItemView;
import com.galvanor.mobile.toolserver.PhoneUserCommentOutput;

import java.util.ArrayList;

public class SpamReportViewAdapter extends RecyclerBaseAdapter {

    /**
     * Backing data for type-6 rows. It stays null until the first addComment, which is how
     * addComment tells whether a separator is needed.
     */
    private ArrayList<PhoneUserCommentOutput> comments;
    private final String logTag = SpamReportViewAdapter.class.getSimpleName();

    public SpamReportViewAdapter(Context context) {
        super(context);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createItemViewHolder(viewGroup, type);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // The base builds separator, header and action rows and returns null for any other type,
        // including 6, so only those types reach the switch below.
        ViewHolder viewHolder = super.createItemViewHolder(parent, type);
        if (viewHolder != null) {
            return viewHolder;
        } else {
            LayoutInflater li = LayoutInflater.from(context);
            switch (type) {
            // Spam Comment
            case 6:
                SpamCommentItemView Scv = (SpamCommentItemView) li.inflate(
                        R.layout.cid_item_spam_comment, parent, false);
                return new ViewHolder(Scv, 6);
            default:
                // Reached only for types that neither the base adapter nor this class inflates.
                throw new UnsupportedOperationException("View type not support.");
            }
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int i) {
        // The base binds header and action rows; it does nothing for type 6, so the switch below
        // does that work.
        super.bindViewHolder(holder, i);
        switch (holder.type) {
        // Spam Comment
        case 6:
            SpamCommentItemView Scv = (SpamCommentItemView) holder.view;
            // getDataIndex reads the row's second pair value, which for type 6 is the comment's
            // index in comments, not its list position: after two addComment calls the rows are
            // (6,0), (12,0), (6,1), so comment 1 sits at position 2.
            Scv.setComment(comments.get(getDataIndex(i)));
            Scv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the first value of the row's pair, for example 6 for a comment or 12
        // for a separator.
        return (items == null) ? 0 : ((Pair<Integer, Integer>) items.get(position)).first;
    }

    public void addComment(PhoneUserCommentOutput spam_comment) {
        if (comments == null) {
            comments = new ArrayList<PhoneUserCommentOutput>();
        } else {
            // Only the second and later comments get a separator before them.
            addLeftPaddedSeparator();
        }
        // The pair is added before the comment, so comments.size() still equals the new comment's
        // index.
        items.add(new Pair(6, comments.size()));
        comments.add(spam_comment);
    }
}
