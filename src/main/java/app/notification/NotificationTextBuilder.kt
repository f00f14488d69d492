/*
 * Builds the title, content text, caller label and avatar for call notifications from a
 * notification type, a display content type, a call count and an optional LocalNotificationItem.
 * buildNotificationTitle picks a plural or fixed title from the notification type and, for a
 * single call, appends the result of getCallerLabel. buildContentText either gives a grouped
 * notification a generic prompt or falls through to buildDisplayName. Avatars are returned as
 * Observables that decode a drawable only when subscribed. A LOCAL_OVERRIDE source type changes
 * the wording in several branches.
 */
package app.notification

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.ui.NotificationDisplayContentType
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.StringUtils
import com.webascender.callerid.R
import io.reactivex.rxjava3.core.Observable

class NotificationTextBuilder : CallerIdProcessor() {


    private fun loadBitmap(resources: Resources, drawableId: Int): Observable<Bitmap> {
        // fromCallable defers decoding until subscription, so the decode runs on whatever
        // scheduler the subscriber uses.
        return Observable.fromCallable { BitmapFactory.decodeResource(resources, drawableId) }
    }

    fun buildContentText(
        context: Context,
        localNotificationItem: LocalNotificationItem,
        count: Int,
        isGroup: Boolean,
        displayType: NotificationDisplayContentType,
        isFlagged: Boolean,
        type: SourceType?
    ): String {
        // Only a group of more than one call gets the generic prompt. For example, count 3 with
        // isGroup true gives the view_in_hiya string, while count 3 with isGroup false goes to
        // buildDisplayName.
        return if (count > 1 && isGroup) {
            StringUtils.getString(context, R.string.view_in_hiya)
        } else {
            buildDisplayName(context, localNotificationItem, displayType, isFlagged, type)
        }
    }

    fun buildDisplayName(
        context: Context,
        localNotificationItem: LocalNotificationItem,
        displayType: NotificationDisplayContentType,
        isFlagged: Boolean,
        type: SourceType?
    ): String {
        // The formatted phone number is the final result for NOT_IDENTIFIED and SAVED_CONTACT, and
        // for a LOCAL_OVERRIDE source whatever the display type.
        var displayName: String = PhoneNumberFormatter2.formatPhoneNumberForUI(
            localNotificationItem
                .phone
        )
        if (type == SourceType.LOCAL_OVERRIDE) {
            return displayName
        }
        when (displayType) {
            NotificationDisplayContentType.PRIVATE -> displayName = getPrivateCallerText(context.resources)
            NotificationDisplayContentType.NOT_IDENTIFIED, NotificationDisplayContentType.SAVED_CONTACT -> {
            }
            NotificationDisplayContentType.MULTI_CONTACT -> displayName = ""
            NotificationDisplayContentType.IDENTIFIED, NotificationDisplayContentType.CALL_SCREENED -> displayName =
                context.getString(R.string.identified_by_hiya)
            // Flagged SPAM and FRAUD share one message; unflagged ones get an upgrade prompt
            // worded for spam or scam depending on the type.
            NotificationDisplayContentType.FRAUD, NotificationDisplayContentType.SPAM -> displayName = if (isFlagged) {
                context.getString(R.string.flagged_by_hiya)
            } else {
                val stringRes = if (displayType === NotificationDisplayContentType.SPAM) {
                    R.string.notification_upgrade_to_auto_block_spam
                } else {
                    R.string.notification_upgrade_to_auto_block_scam
                }
                context.getString(stringRes)
            }
            NotificationDisplayContentType.NAME_AVAILABLE -> displayName =
                context.getString(R.string.notification_upgrade_to_see)
        }
        return displayName
    }


    fun getAvatarBitmap(
        context: Context,
        notificationType: CallNotificationType,
        notificationDisplayContentType: NotificationDisplayContentType
    ): Observable<Bitmap> {
        // A blocked call always uses the blocked avatar; only SPAM and FRAUD have avatars
        // otherwise, and every other display type gets Observable.empty().
        return if (notificationType === CallNotificationType.BLOCKED_CALL) {
            loadBitmap(context.resources, R.drawable.avatar_blocked_35)
        } else when (notificationDisplayContentType) {
            NotificationDisplayContentType.SPAM -> loadBitmap(
                context.resources,
                R.drawable.avatar_spam_35
            )
            NotificationDisplayContentType.FRAUD -> loadBitmap(
                context.resources,
                R.drawable.avatar_fraud_35
            )
            else -> Observable.empty()
        }
    }


    fun getCallerLabel(
        context: Context,
        notificationDisplayContentType: NotificationDisplayContentType,
        localNotificationItem: LocalNotificationItem?,
        type: SourceType?
    ): String {
        // For SPAM, a non-empty reputation category wins. An item whose category is empty, or that
        // has no reputation data, falls back to the suspected_spam string.
        return if (notificationDisplayContentType === NotificationDisplayContentType.SPAM) {
            if (type == SourceType.LOCAL_OVERRIDE) {
                context.getString(R.string.notification_reported_as_spam)
            } else if (localNotificationItem == null || localNotificationItem.reputationDataItem == null) {
                context.getString(R.string.suspected_spam)
            } else {
                if (localNotificationItem.reputationDataItem!!
                        .category.isNotEmpty()
                ) localNotificationItem.reputationDataItem!!.category else context.getString(
                    R.string.suspected_spam
                )
            }
        } else if (notificationDisplayContentType === NotificationDisplayContentType.FRAUD) {
            if (type == SourceType.LOCAL_OVERRIDE) {
                context.getString(R.string.notification_reported_as_fraud)
            } else {
                context.getString(R.string.notification_potential_fraud)
            }
        } else if (notificationDisplayContentType === NotificationDisplayContentType.NAME_AVAILABLE) {
            // A null item here throws because of the !!, so callers must supply one for
            // NAME_AVAILABLE.
            localNotificationItem!!.phone
        } else if (notificationDisplayContentType === NotificationDisplayContentType.NOT_IDENTIFIED) {
            context.getString(R.string.notification_unknown_caller)
        } else if (localNotificationItem?.identityData != null) {
            localNotificationItem.identityData!!.name
        } else {
            localNotificationItem?.phone.orEmpty()
        }
    }


    fun buildNotificationTitle(
        context: Context,
        notificationType: CallNotificationType,
        notificationDisplayContentType: NotificationDisplayContentType,
        count: Int,
        realTimeCallerIdItem: LocalNotificationItem?,
        type: SourceType?
    ): String {
        // Notification types not handled below keep this empty title. With count 1 and a non-empty
        // label, the result is then " - " followed by the label.
        var notificationTitle = ""
        if (notificationType === CallNotificationType.BLOCKED_CALL) {
            // getQuantityString takes count twice: once to choose the plural form and once as the
            // format argument.
            notificationTitle =
                context.resources.getQuantityString(R.plurals.blocked_calls, count, count)
        } else if (notificationType === CallNotificationType.FIRST_TIME_IDENTIFIED_CALL) {
            notificationTitle =
                if (notificationDisplayContentType === NotificationDisplayContentType.FRAUD || notificationDisplayContentType === NotificationDisplayContentType.SPAM) {
                    context.resources.getQuantityString(R.plurals.flagged_calls, count, count)
                } else {
                    context.resources.getQuantityString(R.plurals.identified_calls, count, count)
                }
            // First-time identified calls return here, so they never get a caller label appended.
            return notificationTitle
        } else if (notificationType === CallNotificationType.POST_CALL || notificationType === CallNotificationType.POST_CALL_MISSED) {
            notificationTitle =
                if (notificationType === CallNotificationType.POST_CALL_MISSED) {
                    context.resources
                        .getQuantityString(R.plurals.missed_calls, count, count)
                } else {
                    context.getString(R.string.notification_call_ended)
                }
        }
        // Only a single call gets the label. For example, one missed SPAM call whose category is
        // non-empty gives the missed-calls plural for 1, then " - ", then that category.
        if (count == 1) {
            val callerLabel = getCallerLabel(
                context,
                notificationDisplayContentType,
                realTimeCallerIdItem,
                type
            )
            if (callerLabel.isNotEmpty()) {
                notificationTitle = "$notificationTitle - $callerLabel"
            }
        }
        return notificationTitle
    }
}
