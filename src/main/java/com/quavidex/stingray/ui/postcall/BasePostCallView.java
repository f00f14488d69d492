package com.quavidex.stingray.ui.postcall;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.notification.BaseLogItemView;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.webascender.callerid.R;

/**
 * Base of the post-call card: the caller's icon, the header colour, the title and the subtitle by
 * display type, with the texts the call-log rows use.
 */
public class BasePostCallView extends BaseLogItemView {

    protected void setTypeIcon(ImageView typeIcon, CallLogItem item, CallLogDisplayType displayType) {
        int res;
        switch (displayType) {
            case PRIVATE: res = R.drawable.avatar_private_60; break;
            case VOICEMAIL: res = R.drawable.avatar_voicemail_60; break;
            case MULTI_CONTACT: res = R.drawable.avatar_multiple_60; break;
            case FRAUD: res = R.drawable.avatar_fraud_60; break;
            case SPAM: res = R.drawable.avatar_spam_60; break;
            case SCREENED: res = R.drawable.avatar_screened_60; break;
            case SAVED_CONTACT: res = R.drawable.avatar_contact_60; break;
            case IDENTIFIED:
                res = item.getIdentityData() != null && item.getIdentityData().getEntityType() == EntityType.BUSINESS
                        ? R.drawable.avatar_business_60 : R.drawable.avatar_contact_60;
                break;
            default: res = R.drawable.avatar_unknown_60; break;
        }
        typeIcon.setImageResource(res);
    }

    /** Spam and fraud get the warning colour, every other caller the plain one; there is no header art. */
    protected void setHeaderBackground(ViewGroup header, ImageView backgroundImage, Context context, CallLogItem item,
                                       CallLogDisplayType displayType) {
        boolean warn = displayType == CallLogDisplayType.SPAM || displayType == CallLogDisplayType.FRAUD;
        header.setBackgroundColor(ContextCompat.getColor(context, warn ? R.color.post_call_header_warning : R.color.post_call_header));
        backgroundImage.setVisibility(View.GONE);
    }

    /** The caller's name when one is known and may be shown, the kind of caller, else the formatted number. */
    protected String getTitle(Resources resources, CallLogDisplayType displayType, String contactName, String phoneNumber) {
        switch (displayType) {
            case SAVED_CONTACT:
            case IDENTIFIED:
                return contactName != null && !contactName.isEmpty() ? contactName : PhoneNumberFormatter2.formatPhoneNumberForUI(phoneNumber);
            case NAME_AVAILABLE:
            case UNIDENTIFIED:
                return PhoneNumberFormatter2.formatPhoneNumberForUI(phoneNumber);
            default:
                return getCallLogTypeLabel(resources, displayType, null, null);
        }
    }

    /** Under a spam or fraud label, the number; under a caller's name, the description the call-log rows give. */
    protected String getSubtitle(Resources resources, CallLogItem item, CallLogDisplayType displayType) {
        if (displayType == CallLogDisplayType.SPAM || displayType == CallLogDisplayType.FRAUD) {
            return PhoneNumberFormatter2.format(item.getPhoneNumber());
        }
        return buildDescription(resources, displayType, item.getPhoneNumber(), item.getIdentityData());
    }
}
