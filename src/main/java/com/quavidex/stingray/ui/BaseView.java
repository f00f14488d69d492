package com.quavidex.stingray.ui;

import android.content.res.Resources;
import android.widget.ImageView;

import app.notification.BaseLogItemView;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.EntityType;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

/**
 * Base of the older call-log row: its picture and title as the current rows show them, with the
 * caller's photo left out where the row asks for none.
 */
public class BaseView extends BaseLogItemView {

    protected void bindImage(ImageView imageView, CallLogItem item, CallLogDisplayType displayType, boolean showPhoto, Picasso picasso) {
        if (showPhoto || (displayType != CallLogDisplayType.SAVED_CONTACT && displayType != CallLogDisplayType.IDENTIFIED)) {
            loadLogItemImage(imageView, item, displayType, picasso);
            return;
        }
        boolean business = displayType == CallLogDisplayType.IDENTIFIED && item.getIdentityData().getEntityType() == EntityType.BUSINESS;
        imageView.setImageResource(business ? R.drawable.avatar_table_business : R.drawable.avatar_identified_bg_40);
    }

    protected String getTitle(Resources resources, CallLogItem item, CallLogDisplayType displayType) {
        return getLogItemDisplayName(resources, item, displayType);
    }
}
