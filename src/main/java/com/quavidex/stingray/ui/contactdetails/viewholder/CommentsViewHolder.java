/*
 * Holds the image, comment text and time views of one comment row; ButterKnife fills them when the
 * holder is constructed.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class CommentsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.spam_comment_image)
    public ImageView imageView;

    @BindView(R.id.comment_content)
    public TextView commentTv;

    @BindView(R.id.comment_time)
    public TextView dateTv;

    /**
     * ButterKnife.bind assigns every annotated field from the given view before the constructor
     * returns.
     */
    public CommentsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
