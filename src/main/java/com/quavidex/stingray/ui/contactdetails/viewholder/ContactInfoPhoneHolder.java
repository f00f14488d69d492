/*
 * Holds the views of one phone-number row: number and type texts, the SMS and call icons, and a
 * recent label. ButterKnife fills all five fields in the constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class ContactInfoPhoneHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.phone_number_tv)
    public TextView phoneNumber;

    @BindView(R.id.phone_type_tv)
    public TextView phoneType;

    @BindView(R.id.phone_sms_iv)
    public ImageView textIcon;

    @BindView(R.id.icon_iv)
    public ImageView callIcon;

    @BindView(R.id.recent_tv)
    public TextView recentLabel;

    /**
     * Binding runs during construction, so every field is set once the holder exists.
     */
    public ContactInfoPhoneHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
