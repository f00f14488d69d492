/*
 * Holds the photo and name views of one shared-contact entry; ButterKnife fills both fields in the
 * constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class MultiContactNamePhotoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.multi_contact_image)
    public ImageView photoIv;

    @BindView(R.id.multi_contact_name)
    public TextView nameTv;

    /**
     * Binds against itemView, which super(view) has just set to the passed view.
     */
    public MultiContactNamePhotoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }
}
