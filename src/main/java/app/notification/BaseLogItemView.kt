package app.notification

import android.content.res.Resources
import android.widget.ImageView
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.UiUtils
import com.squareup.picasso.Picasso
import com.webascender.callerid.R

/**
 * Base of the call-log rows: the caller's picture and name by display type.
 */
open class BaseLogItemView : CallerIdProcessor() {

    /**
     * A saved contact or identified caller with a photo shows it; every other caller gets the
     * avatar of its display type.
     */
    protected fun loadLogItemImage(imageView: ImageView, item: CallLogItem, type: CallLogDisplayType, picasso: Picasso) {
        val photoUri = item.identityData.photoUri
        if ((type == CallLogDisplayType.SAVED_CONTACT || type == CallLogDisplayType.IDENTIFIED) && !photoUri.isNullOrEmpty()) {
            UiUtils.loadImage(photoUri, imageView, R.dimen.call_log_image_dp, picasso, null)
            return
        }
        imageView.setImageResource(
            when (type) {
                CallLogDisplayType.PRIVATE -> R.drawable.avatar_private_60
                CallLogDisplayType.VOICEMAIL -> R.drawable.avatar_voicemail_40
                CallLogDisplayType.MULTI_CONTACT -> R.drawable.avatar_multiple_60
                CallLogDisplayType.SAVED_CONTACT -> R.drawable.avatar_identified_bg_40
                CallLogDisplayType.FRAUD -> R.drawable.avatar_table_fraud
                CallLogDisplayType.SPAM -> R.drawable.avatar_spam_40
                CallLogDisplayType.IDENTIFIED ->
                    if (item.identityData.entityType == EntityType.BUSINESS) R.drawable.avatar_table_business else R.drawable.avatar_identified_bg_40
                CallLogDisplayType.SCREENED -> R.drawable.avatar_screened_60
                CallLogDisplayType.NAME_AVAILABLE, CallLogDisplayType.UNIDENTIFIED -> R.drawable.avatar_unknown_40
            }
        )
    }

    /**
     * The name a row shows: the caller's name when it is known and may be shown, the kind of
     * caller for private, voicemail, spam and fraud, else the formatted number.
     */
    protected fun getLogItemDisplayName(resources: Resources, item: CallLogItem, type: CallLogDisplayType): String {
        val name = item.identityData.name
        return when (type) {
            CallLogDisplayType.SAVED_CONTACT, CallLogDisplayType.IDENTIFIED ->
                if (!name.isNullOrEmpty()) name else PhoneNumberFormatter2.formatPhoneNumberForUI(item.phone)
            CallLogDisplayType.PRIVATE, CallLogDisplayType.VOICEMAIL, CallLogDisplayType.FRAUD, CallLogDisplayType.SPAM,
            CallLogDisplayType.MULTI_CONTACT, CallLogDisplayType.SCREENED ->
                getCallLogTypeLabel(resources, type, null, item.identityData)
            CallLogDisplayType.NAME_AVAILABLE, CallLogDisplayType.UNIDENTIFIED ->
                PhoneNumberFormatter2.formatPhoneNumberForUI(item.phone)
        }
    }
}
