/*
 * Builds and posts the notification shown after a call. show() runs two lookups at the same time
 * on the io scheduler: whether the spam question should be asked, and the call log entries for the
 * number. A failed lookup falls back to false or to an empty list. On the main thread it stores
 * the call log item and calls sendNotificationWithExperiment, which picks the spam-question text
 * or the regular text. On the first notification of a run it also adds action buttons and loads an
 * avatar before posting under one fixed id. The callLogItem field is shared state: the launch
 * intent and several actions read it, so it must be assigned before any intent is built.
 */
package com.quavidex.stingray.notification.notifier

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import background.BackgroundSchedulers
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.notification.NotificationLaunchActivity
import com.quavidex.stingray.notification.PostCallNotificationActionReceiver
import com.quavidex.stingray.ui.NotificationDisplayContentType
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import app.spam.SpamReportChecker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Locale
import app.logging.Logger2
import app.notification.NotificationTextBuilder
import threading.MainThreadSchedulers

class PostCallNotifier(
  private val appSettingsManager: PrefSettings,
  private val premiumManager: PremiumManager,
  private val presenterHelper: NotificationTextBuilder,
  private val analyticsManager: AnalyticsTracker,
  private val userReportsExperiment: SpamReportChecker,
  private val callLogManager: CallLogManager2,
  private val userAccountManager: AccountManager
) : BaseNotifier(appSettingsManager),
  CallNotifier {

  /**
   * Holds the avatar-loading subscription from the latest first-of-run notification. Each such
   * notification overwrites it, and the subscription disposes itself when it terminates.
   */
  private lateinit var disposable: Disposable
  /**
   * Assigned only in show()'s subscriber, just before sendNotificationWithExperiment runs.
   * getLaunchAppIntent and the report, yes-spam, call, text and add-contact actions read it, and
   * reading it before the first assignment throws UninitializedPropertyAccessException.
   */
  private lateinit var callLogItem: CallLogItem
  /**
   * Keeps the latest zipped lookup subscription; every call to show() replaces it.
   */
  private lateinit var experimentDisposable: Disposable

  /**
   * Returns true as soon as the lookups are subscribed, before anything is shown. The notification
   * appears later, and if no call log entry is found for the number, nothing is posted at all.
   */
  override fun show(
    item: LocalNotificationItem,
    context: Context,
    notificationType: CallNotificationType,
    displayType: NotificationDisplayContentType,
    isMissedCall: Boolean,
    sourceType: SourceType?
  ): Boolean {

    // zip emits only after both sources succeed. Because each source has its own subscribeOn(io),
    // both queries run at the same time. The onErrorReturn fallbacks mean the zip itself never
    // fails.
    val zippedPair = Single.zip(
      userReportsExperiment.isSpamReportNeededForNotification(item, notificationType)
        .subscribeOn(BackgroundSchedulers.io())
        .onErrorReturn { error: Throwable ->
          Logger2.error(error, "Failed to get isInExperiment")
          // A failed check is treated as "not in the spam-question variant", so the regular
          // notification is used.
          false
        },
      callLogManager.getCallLogsForNumber(item.phone, 1, userAccountManager.getUserId()).firstOrError()
        .subscribeOn(BackgroundSchedulers.io())
        .onErrorReturn { error ->
          Logger2.error(error, "Failed to get last call log item for notification")
          // An empty list makes the subscriber below skip the notification entirely.
          listOf<CallLogItem>()
        },
      BiFunction { isInExperiment: Boolean, callLogItems: List<CallLogItem> ->
        Pair(isInExperiment, callLogItems)
      }
    )

    // The lambda reads this call's own disposable when the Single terminates, not when it is built.
    // Results are handled on the main thread because the notification builder and the callLogItem
    // field are used from there.
    lateinit var currentDisposable: Disposable
    currentDisposable = zippedPair.observeOn(MainThreadSchedulers.mainThread())
      .doAfterTerminate { currentDisposable.dispose() }
      .subscribe { (isInExperiment: Boolean, callLogItems: List<CallLogItem>) ->
        if (callLogItems.isNotEmpty()) {
          // The item is kept in a field rather than passed along, because addAction and
          // getLaunchAppIntent read it directly.
          callLogItem = callLogItems.last()

          sendNotificationWithExperiment(
            item,
            context,
            notificationType,
            displayType,
            isMissedCall,
            sourceType,
            isInExperiment
          )
        }
      }
    // Only the latest subscription is reachable from the field; earlier ones still dispose
    // themselves through doAfterTerminate.
    experimentDisposable = currentDisposable

    return true
  }

  private fun sendNotificationWithExperiment(
    localNotificationItem: LocalNotificationItem,
    context: Context,
    type: CallNotificationType,
    displayType: NotificationDisplayContentType,
    isMissedCall: Boolean,
    sourceType: SourceType?,
    isInExperiment: Boolean
  ): Boolean {
    // For a missed call, the POST_CALL_MISSED counter is incremented before it is read, so the
    // returned count includes this call. The POST_CALL counter is only read here and is never
    // incremented in this class.
    val notificationCount = if (isMissedCall) {
      incrementNotificationCount(CallNotificationType.POST_CALL_MISSED)
      getNotificationCount(CallNotificationType.POST_CALL_MISSED)
    } else {
      getNotificationCount(CallNotificationType.POST_CALL)
    }

    // Declared as a local function so the event is sent only when the notification is actually
    // posted, which on the first-notification path is after the avatar load ends. The type
    // parameter is "is_spam" in the variant; otherwise it is the enum name lowercased with
    // Locale.ROOT, so POST_CALL becomes "post_call" whatever the device locale.
    fun sendEvent() = analyticsManager.logEventWithParameters(
      "user_prompt_view",
      Parameters.Builder.create().setSource("notification").setType(if (isInExperiment) "is_spam" else type.name.lowercase(Locale.ROOT))
        .build()
    )

    // In the spam-question variant the title is a fixed string and the count is ignored. Otherwise
    // the title depends on the type, display type and count.
    val title = if (isInExperiment) {
      context.getString(R.string.notification_is_spam)
    } else {
      presenterHelper.buildNotificationTitle(context, type, displayType, notificationCount, localNotificationItem, sourceType)
    }

    // The variant content has the form "<caller label> - <formatted phone>". The regular content
    // also takes the duplicate check and the premium state into account.
    val content = if (isInExperiment) {
      presenterHelper.getCallerLabel(context, displayType, localNotificationItem, sourceType) + " - " + PhoneNumberFormatter2.format(localNotificationItem.phone)
    } else {
      presenterHelper.buildContentText(
        context,
        localNotificationItem,
        notificationCount,
        isDuplicateNotification(localNotificationItem, type),
        displayType,
        premiumManager.isPremium(),
        sourceType
      )
    }

    // Both pending intents are built before the builder. The launch intent reads callLogItem,
    // which show() has already set.
    val contentIntent = getLaunchAppIntent(context)
    val deleteIntent = getDeleteIntent(context)

    // Uses the "post" notification channel. The fifth argument is passed as null.
    val builder = applyNotificationContent(context, NotificationCompat.Builder(context, "post"), title, content, null, contentIntent, deleteIntent)

    // Only the first notification gets action buttons and a large icon
    if (notificationCount == 1) {
      // The variant shows only Yes/No buttons: "no" goes to the broadcast receiver and "yes" opens
      // SplashActivity with the call log item.
      if (isInExperiment) {
        addAction(builder, localNotificationItem.phone, context, "yes_spam_action", context.getString(R.string.dialog_yes))
        addAction(builder, localNotificationItem.phone, context, "no_spam_action", context.getString(R.string.dialog_no))
      } else {
        // A null identity kind falls back to UNCATEGORIZED, which in the IDENTIFIED case gets the
        // same buttons as BUSINESS.
        addActionsForType(
          builder,
          premiumManager.isPremium(),
          isMissedCall,
          localNotificationItem.identityData?.kind ?: EntityType.UNCATEGORIZED,
          displayType,
          localNotificationItem,
          context
        )
      }
      // Declared lateinit so the doAfterTerminate lambda can dispose this same subscription once
      // it has ended.
      lateinit var avatarDisposable: Disposable
      avatarDisposable = presenterHelper.getAvatarBitmap(context, type, displayType)
        .subscribeOn(BackgroundSchedulers.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .doAfterTerminate {
          // doAfterTerminate runs after either success or error, so a failed avatar load still
          // posts the notification, just without a large icon. setLargeIcon in the success
          // callback runs before this, so the icon is already on the builder when build() is
          // called. If the subscription is disposed before it terminates, nothing is posted and no
          // event is sent.
          postNotification(context, builder)
          sendEvent()
          avatarDisposable.dispose()
        }
        .subscribe(
          {
            builder.setLargeIcon(it)
          },
          {
            Logger2.error(it, "Failed to get notification icon.")
          }
        )
      // Stored so the latest avatar subscription stays reachable after this method returns.
      disposable = avatarDisposable
    } else {
      // Later notifications in a run are posted right away, with no buttons and no large icon.
      postNotification(context, builder)
      sendEvent()
    }
    return true
  }

  /**
   * Chooses buttons from the display type, entity type, premium state and whether the call was
   * missed. Order matters, because buttons appear in the order they are added. Example:
   * IDENTIFIED, PERSON, not premium, missed gives Upgrade, Call, Message. Display types and entity
   * types with no branch get no buttons.
   */
  private fun addActionsForType(
    builder: NotificationCompat.Builder,
    isPremium: Boolean,
    isMissedCall: Boolean,
    entityType: EntityType,
    displayType: NotificationDisplayContentType,
    localNotificationItem: LocalNotificationItem,
    context: Context
  ) {
    when (displayType) {
      NotificationDisplayContentType.IDENTIFIED -> {
        when (entityType) {
          EntityType.PERSON -> {
            // Premium users never get the Upgrade button in this branch.
            if (isPremium) {
              if (isMissedCall) {
                addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
                addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
              } else {
                addAction(
                  builder,
                  localNotificationItem.phone,
                  context,
                  "add_contact_action",
                  context.getString(R.string.notification_add_contact)
                )
                addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
              }
            } else {
              if (isMissedCall) {
                addAction(
                  builder,
                  localNotificationItem.phone,
                  context,
                  "upgrade_action",
                  context.getString(R.string.notification_upgrade)
                )
                addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
                addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
              } else {
                addAction(
                  builder,
                  localNotificationItem.phone,
                  context,
                  "upgrade_action",
                  context.getString(R.string.notification_upgrade)
                )
                addAction(
                  builder,
                  localNotificationItem.phone,
                  context,
                  "add_contact_action",
                  context.getString(R.string.notification_add_contact)
                )
                addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
              }
            }
          }

          // Business and uncategorized callers ignore premium: missed calls get Call and Message,
          // other calls get Add contact and Message.
          EntityType.BUSINESS, EntityType.UNCATEGORIZED -> {
            if (isMissedCall) {
              addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
              addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
            } else {
              addAction(
                builder,
                localNotificationItem.phone,
                context,
                "add_contact_action",
                context.getString(R.string.notification_add_contact)
              )
              addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
            }
          }

          else -> {
          }
        }
      }

      // Unlike the identified cases, a call that was not missed gets Report as its second button
      // instead of Message.
      NotificationDisplayContentType.NOT_IDENTIFIED ->
        if (isMissedCall) {
          addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
          addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
        } else {
          addAction(
            builder,
            localNotificationItem.phone,
            context,
            "add_contact_action",
            context.getString(R.string.notification_add_contact)
          )
          addAction(builder, localNotificationItem.phone, context, "report_action", context.getString(R.string.notification_report))
        }

      // Ignores isMissedCall. Premium gets Block and Report; non-premium gets Upgrade in front of
      // them.
      NotificationDisplayContentType.FRAUD, NotificationDisplayContentType.SPAM -> {
        if (isPremium) {
          addAction(builder, localNotificationItem.phone, context, "block_action", context.getString(R.string.notification_block))
          addAction(builder, localNotificationItem.phone, context, "report_action", context.getString(R.string.notification_report))
        } else {
          addAction(
            builder,
            localNotificationItem.phone,
            context,
            "upgrade_action",
            context.getString(R.string.notification_upgrade)
          )
          addAction(builder, localNotificationItem.phone, context, "block_action", context.getString(R.string.notification_block))
          addAction(builder, localNotificationItem.phone, context, "report_action", context.getString(R.string.notification_report))
        }
      }
      // Always Call and Message, whatever the premium or missed state.
      NotificationDisplayContentType.SAVED_CONTACT -> {
        addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
        addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
      }
      // Same buttons as the BUSINESS/UNCATEGORIZED branch.
      NotificationDisplayContentType.CALL_SCREENED -> {
        if (isMissedCall) {
          addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
          addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
        } else {
          addAction(
            builder,
            localNotificationItem.phone,
            context,
            "add_contact_action",
            context.getString(R.string.notification_add_contact)
          )
          addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
        }
      }
      // Ignores premium, so Upgrade is always the first button here.
      NotificationDisplayContentType.NAME_AVAILABLE -> {
        if (isMissedCall) {
          addAction(
            builder,
            localNotificationItem.phone,
            context,
            "upgrade_action",
            context.getString(R.string.notification_upgrade)
          )
          addAction(builder, localNotificationItem.phone, context, "call_action", context.getString(R.string.notification_call))
          addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
        } else {
          addAction(
            builder,
            localNotificationItem.phone,
            context,
            "upgrade_action",
            context.getString(R.string.notification_upgrade)
          )
          addAction(
            builder,
            localNotificationItem.phone,
            context,
            "add_contact_action",
            context.getString(R.string.notification_add_contact)
          )
          addAction(builder, localNotificationItem.phone, context, "text_action", context.getString(R.string.notification_message))
        }
      }
      else -> {
      }
    }
  }

  /**
   * The fixed id 7005 means each post makes a new post-call notification replace the previous one
   * instead of stacking.
   */
  private fun postNotification(context: Context, builder: NotificationCompat.Builder) {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(7005, builder.build())
  }

  /**
   * Maps an action key to a pending intent and adds a button with no icon. A key with no branch
   * leaves intent null, so no button is added.
   */
  private fun addAction(
    builder: NotificationCompat.Builder,
    phone: String,
    context: Context,
    receiverAction: String,
    title: String
  ) {
    var pendingIntent: PendingIntent? = null
    var intent: Any? = null
    when (receiverAction) {
      "no_spam_action" -> {
        // Handled in the background by PostCallNotificationActionReceiver, with only the phone
        // number as payload.
        pendingIntent =
          getBroadcastPendingIntent(
            Intent(context, PostCallNotificationActionReceiver::class.java).also {
              it.action = "no_spam_action"
              it.putExtra("NOTIFICATION_ITEM_PHONE", phone)
            },
            context
          )
        intent = pendingIntent
      }

      "yes_spam_action" -> {
        // Opens the app through SplashActivity and passes the whole call log item. putExtra
        // accepts it, so CallLogItem is Parcelable or Serializable.
        pendingIntent =
          getActivityPendingIntent(
            Intent(context, SplashActivity::class.java).also {
              it.action = receiverAction
              it.putExtra("launch_action_by_user", "notification")
              it.putExtra("CONTACT_DETAIL_FROM_NOTIFICATION", callLogItem)
              it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            },
            context
          )
        intent = pendingIntent
      }

      "report_action" -> {
        // Same route as "yes", but the item goes under REPORT_CONTACT_DETAIL so the receiving
        // screen can tell the two flows apart.
        pendingIntent =
          getActivityPendingIntent(
            Intent(context, SplashActivity::class.java).also {
              it.action = receiverAction
              it.putExtra("launch_action_by_user", "notification")
              it.putExtra("REPORT_CONTACT_DETAIL", callLogItem)
              it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            },
            context
          )
        intent = pendingIntent
      }

      "block_action" -> {
        pendingIntent =
          getBroadcastPendingIntent(
            Intent(context, PostCallNotificationActionReceiver::class.java).also {
              it.action = "block_action"
              it.putExtra("NOTIFICATION_ITEM_PHONE", phone)
            },
            context
          )
        intent = pendingIntent
      }

      "upgrade_action" -> {
        // Carries no phone or call data, only the upgrade flag.
        pendingIntent =
          getActivityPendingIntent(
            Intent(context, SplashActivity::class.java).also {
              it.action = receiverAction
              it.putExtra("launch_action_by_user", "notification")
              it.putExtra("upgrade_from_notification", true)
              it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            },
            context
          )
        intent = pendingIntent
      }

      "call_action", "text_action", "add_contact_action" -> {
        // All three keys share one branch. The action string tells NotificationLaunchActivity what
        // to do. NAME may be null when the call log item has no identity data. CLEAR_TASK starts a
        // fresh task instead of reusing the existing one.
        pendingIntent =
          getActivityPendingIntent(
            Intent(context, NotificationLaunchActivity::class.java).also {
              it.action = receiverAction
              it.putExtra("NOTIFICATION_ITEM_PHONE", phone)
              it.putExtra("NAME", callLogItem.identityData?.name)
              it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            },
            context
          )
        intent = pendingIntent
      }
    }

    // Guards the case where receiverAction matched no branch.
    if (intent != null)
      builder.addAction(0, title, pendingIntent)
  }

  /**
   * Tapping the notification body opens the app with the stored call log item and the retry count
   * from settings.
   */
  private fun getLaunchAppIntent(context: Context): PendingIntent {
    val launchIntent = ContactActions.getLaunchAppFromNotification(context, callLogItem, appSettingsManager.getRetryCount())
    return getActivityPendingIntent(launchIntent, context)
  }

  /**
   * A broadcast with action "delete_call_notification" to the same receiver, passed to
   * applyNotificationContent as its delete-intent argument.
   */
  private fun getDeleteIntent(context: Context): PendingIntent {
    return getBroadcastPendingIntent(Intent(context, PostCallNotificationActionReceiver::class.java).also {
      it.action = "delete_call_notification"
    }, context)
  }

  /**
   * Every pending intent uses request code 6005. Android matches pending intents by their intent's
   * action, data, type, component and categories, not by extras. Intents with different actions,
   * such as call_action and text_action, therefore stay separate. A later intent with the same
   * action and component reuses the existing one, and FLAG_UPDATE_CURRENT replaces its extras with
   * the new phone and item.
   */
  private fun getActivityPendingIntent(intent: Intent, context: Context): PendingIntent {
    return PendingIntent.getActivity(
      context,
      6005,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or UiUtils.getPendingIntentFlags()
    )
  }

  /**
   * Same request code and flags as the activity variant; broadcast and activity pending intents
   * are kept apart by their type and component.
   */
  private fun getBroadcastPendingIntent(intent: Intent, context: Context): PendingIntent {
    return PendingIntent.getBroadcast(
      context,
      6005,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or UiUtils.getPendingIntentFlags()
    )
  }
}
