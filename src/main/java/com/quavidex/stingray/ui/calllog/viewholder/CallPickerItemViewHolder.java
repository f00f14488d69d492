/*
 * Holds the three views of one call picker row in a RecyclerView list and binds them through
 * ButterKnife in the constructor, so its public fields are ready as soon as the holder exists.
 */
package com.quavidex.stingray.ui.calllog.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class CallPickerItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.call_picker_layout)
    public LinearLayout callPickerLayout;

    @BindView(R.id.phone_number_tv)
    public TextView phoneNumberTv;

    @BindView(R.id.phone_type_tv)
    public TextView phoneTypeTv;

    public CallPickerItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
