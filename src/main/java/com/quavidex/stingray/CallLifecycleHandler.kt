/*
 * Reacts to the end of a phone call by deciding whether it was blocked, recording caller data
 * against the matching call-log entry and broadcasting a post-call or blocked-call notification.
 * onCallEnded first posts a sticky CallEndedEvent and then splits on whether the number is
 * private. Private calls wait for a matching private call-log entry, which may be deleted. Other
 * numbers go through an Rx chain that looks up the caller, checks contact status, asks for a call
 * disposition and waits for the call-log row. Each stage of that chain fills in one field of a
 * shared PostCallInfo before handleNonPrivateCallResult picks the notification on the main thread.
 * Every subscription is added to the injected CompositeDisposable, and both branches end by
 * posting a RefreshCallLogEvent when they succeed.
 */
package com.quavidex.stingray

import timber.log.Timber
import android.content.Context
import com.google.common.base.Optional
import com.quavidex.client.callerid.ui.CallEventListener
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.CallerIdRepository
import com.quavidex.stingray.manager.CompositeBlockManager
import com.quavidex.stingray.manager.ContactPresenceChecker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.PostCallSurveyManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.model.CallerIdItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.PhoneNumber2
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.notification.NotificationReceiver
import com.quavidex.stingray.service.OnCallOperation.AutoBlockType
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.ui.NotificationDisplayContentType
import com.quavidex.stingray.util.CallerIdUtils
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.SampleUtils
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import event.PostCallNotificationEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.abs
import app.calllog.CallLogBuilder
import app.calllog.CallLogDisplayMapper
import app.calllog.CallerIdMapper
import app.calllog.IdentityTypeResolver
import app.calllog.LocalNotificationBuilder
import app.calllog.toCallDirection
import app.calllog.toReputationType
import app.calllog.toStingrayEntityType

/**
 * Implements CallEventListener so call pickup and call end can be reported to it. All of its
 * fields are injected dependencies, so it keeps no call state between calls. The injected
 * compositeDisposable holds every background subscription this class starts, so disposing it also
 * cancels pending lookups and notifications.
 */
@Suppress("RedundantVisibilityModifier")
public class CallLifecycleHandler(
  /**
   * Dependencies.
   */
  private val context: Context,
  private val eventProfileManager: CallerIdRepository,
  private val legacyCallerIdMapper: CallerIdMapper,
  private val notificationMapper: LocalNotificationBuilder,
  private val displayTypeMapper: CallLogDisplayMapper,
  private val premiumManager: PremiumManager,
  private val identityTypeMapper: IdentityTypeResolver,
  private val rxEventBus: RxEventBus,
  private val callLogManager: CallLogManager2,
  private val compositeBlockManager: CompositeBlockManager,
  private val contactManager: ContactPresenceChecker,
  private val analyticsManager: AnalyticsTracker,
  private val deviceUserInfoManager: UserSettingsManager,
  private val userAccountManager: AccountManager,
  private val compositeDisposable: CompositeDisposable,
  private val defaultDialerManager: CallerIdOverlayManager,
  private val postCallSurveyManager: PostCallSurveyManager,
) : CallEventListener {

  /**
   * Mutable carrier passed through the non-private pipeline. It is created with only callerId.
   * checkContactStatus, checkCallDisposition and fetchCallLogItem each set one field on the same
   * instance and pass it on. When an earlier step fails or finds nothing, the later steps see the
   * defaults: not a contact, the default disposition and no call-log row. callScreenerName is not
   * assigned anywhere in this class.
   */
  data class PostCallInfo(
    val callerId: CallerId,
    var isContact: Boolean = false,
    var callDispositionInfo: CompositeBlockManager.CallDispositionInfo = CompositeBlockManager.CallDispositionInfo(),
    var callRawItem: CallLogRawItem? = null,
    var callScreenerName: String? = null,
  )

  /**
   * Empty marker posted with postSticky at the start of onCallEnded. It carries no data, only the
   * fact that a call ended.
   */
  class CallEndedEvent

  private fun logRawCallLogError(throwable: Throwable) {
    Timber.tag(CALL_HANDLING_LOG)
      .e(throwable, "Failed to get raw call log item")
  }

  /**
   * Final step of the non-private pipeline, run on the main thread with the populated
   * PostCallInfo. It maps the caller to a CallerIdItem, derives the identity, reputation and
   * entity types, and asks displayTypeMapper for both the notification content type and the
   * call-log display type. A denied call gets only the blocked-call notification. Any other call
   * goes through the post-call notification logic and the post-call survey. The refresh event at
   * the end is posted in both cases.
   */
  private fun handleNonPrivateCallResult(
    phoneNumber: PhoneNumber,
    callDirection: EventDirection,
    termination: Termination,
    performCallLogRefresh: Boolean,
    info: PostCallInfo,
  ) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall() $info")

    val callerId = info.callerId
    val item = this.legacyCallerIdMapper.mapFromCallerId(
      callerId,
      info.isContact,
      info.callScreenerName,
    )
    val identityEntity = item.identityData

    val rawNumber = phoneNumber.rawNumber
    // Passed as the third resolveIdentityType argument. It is true when the identity carries any
    // shared identities and false for an empty list.
    val hasSmsHistory = item.identityData.sharedIdentities.isNotEmpty()
    val identityType = this.identityTypeMapper.resolveIdentityType(
      identityEntity,
      rawNumber,
      hasSmsHistory,
    )
    // Reputation and entity types come straight from callerId, not from the mapped item.
    val reputationType = callerId.reputationLevel.toReputationType()
    val entityType = callerId.entityType.toStingrayEntityType()
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall() $item")

    val notificationType = this.displayTypeMapper.resolveNotificationType(
      identityType,
      reputationType,
      entityType,
      premiumManager.isPremium(),
    )
    val displayType = this.displayTypeMapper.resolveDisplayType(
      identityType,
      reputationType,
      entityType,
      premiumManager.isPremium(),
    )

    // deny comes from checkCallDisposition. If that lookup failed, the default CallDispositionInfo
    // created with PostCallInfo is used instead.
    if (info.callDispositionInfo.callDisposition.deny) {
      showBlockedCallNotification(
        context,
        phoneNumber,
        item,
        callerId,
      )
    } else {
      val callDurationSec = info.callRawItem?.duration
      // Despite its name this holds the missed flag. With no call-log row it is false; otherwise
      // it is true only when the row's type maps to CallState.MISSED.
      val callState = when (info.callRawItem) {
        null -> false
        else -> CallLogBuilder.fromCallType(info.callRawItem!!.type) == CallState.MISSED
      }
      showPostCallNotifications2(
        phoneNumber,
        displayType,
        notificationType,
        item,
        callerId,
        callDirection,
        termination,
        callDurationSec,
        callState,
        info.callRawItem,
        performCallLogRefresh,
      )
      // The survey hook runs only for calls that were not denied, after the notification decision
      // has been made.
      postCallSurveyManager.onPostCall(
        CallerIdWithSource(info.callerId, info.isContact),
        callDirection,
        info.callRawItem,
      )
    }

    this.rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FETCH_MISSING_CALL_LOGS))
  }

  private fun logNonPrivateCallError(error: Throwable) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall() throws exception $error")
    Timber.tag(CALL_HANDLING_LOG)
      .e(error)
  }

  private fun newPostCallInfo(callerId: CallerId): PostCallInfo {
    return PostCallInfo(callerId = callerId)
  }

  /**
   * Builds a notification item from whatever identity and reputation data is available and
   * broadcasts it as a BLOCKED_CALL intent. For private numbers item and callerId are null, so
   * null identity and reputation data reach the mappers. The SMS-history flag is always false
   * here.
   */
  private fun showBlockedCallNotification(
    context: Context,
    phoneNumber: PhoneNumber,
    item: CallerIdItem?,
    callerId: CallerId?,
  ) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler invokeNotificationForBlockedCall($phoneNumber)")

    val localNotificationItem = this.notificationMapper.buildNotification(
      phoneNumber.rawNumber,
      item?.identityData,
      item?.reputationDataItem,
    )
    val identityType = this.identityTypeMapper.resolveIdentityType(
      item?.identityData,
      phoneNumber.rawNumber,
      false,
    )
    val reputationType = item?.reputationDataItem?.reputationType
    // The kind is read from the built notification item rather than from item, so the mapper's
    // output decides the entity type. A null identity gives UNCATEGORIZED.
    val entityType = localNotificationItem.identityData?.kind ?: EntityType.UNCATEGORIZED
    val notificationType = this.displayTypeMapper.resolveNotificationType(
      identityType,
      reputationType,
      entityType,
      premiumManager.isPremium(),
    )
    val mutableIntent = NotificationReceiver.createCallIntent(
      context,
      localNotificationItem,
      notificationType,
      CallNotificationType.BLOCKED_CALL,
      callerId,
    )
    context.sendBroadcast(mutableIntent)
  }

  /**
   * Attaches the call direction, duration and raw call-log row to the notification item. It then
   * sends it as a post-call broadcast built by NotificationReceiver, carrying the missed flag and
   * callerId.
   */
  private fun sendPostCallNotification(
    phoneNumber: String,
    context: Context,
    item: CallerIdItem,
    callerId: CallerId?,
    callDirection: EventDirection,
    callDurationSec: Int?,
    notificationType: NotificationDisplayContentType,
    isMissed: Boolean,
    callLogItem: CallLogRawItem?,
  ) {
    val localNotificationItem = this.notificationMapper.buildNotificationWithCallLog(
      phoneNumber,
      item.identityData,
      item.reputationDataItem,
      callDirection.toCallDirection(),
      callDurationSec,
      callLogItem,
    )
    val mutableIntent = NotificationReceiver.createPostCallIntent(context, localNotificationItem, notificationType, isMissed, callerId)
    context.sendBroadcast(mutableIntent)
  }

  /**
   * Runs after a private call's log entry has been found. It records an analytics auto-block event
   * either way. When the user blocks private numbers, it also shows the blocked-call notification
   * and deletes the native call-log entry. The returned Completable completes at once when nothing
   * is deleted, which lets onCallEnded post its refresh event.
   */
  private fun handlePrivateCallLogItem(
    callDirection: EventDirection,
    phoneNumber: PhoneNumber,
    retrievedItem: CallLogItem,
  ): CompletableSource {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler Private call log item found $retrievedItem")
    // This value is used only for analytics; the when below calls isPrivateMessageBlocked again to
    // choose the action.
    val autoBlockType = when (deviceUserInfoManager.isPrivateMessageBlocked(context)) {
      true -> AutoBlockType.BLOCKED_AUTO_PRIVATE
      false -> AutoBlockType.AUTO_BLOCK_PASS
    }
    CallerIdUtils.trackAutoBlock(
      analyticsManager,
      callDirection.toCallDirection(),
      autoBlockType,
    )

    return when {
      deviceUserInfoManager.isPrivateMessageBlocked(context) -> {
        // block private calls
        showBlockedCallNotification(context, phoneNumber, null, null)
        val localCallId = retrievedItem.nativeCallId
        if (localCallId != null) {
          // The elvis covers a null result from deleteCallLogItem, so the caller always gets a
          // Completable to chain on.
          this.callLogManager.deleteCallLogItem(localCallId) ?: Completable.complete()
        } else {
          Completable.complete()
        }
      }

      else -> {
        Completable.complete()
      }
    }
  }

  private fun sendRefreshCallLogEvent() {
    this.rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FETCH_MISSING_CALL_LOGS))
  }

  private fun logPrivateCallError(error: Throwable) {
    Timber.e(error)
  }

  /**
   * Removes the sticky PostCallNotificationEvent. It is called only on paths that send no
   * post-call notification.
   */
  private fun clearPostCallEvent() {
    this.rxEventBus.removeSticky(PostCallNotificationEvent::class.java)
  }

  /**
   * Decides whether a call that was not blocked gets a post-call notification. The checks run in
   * order and the first match wins. Voicemail identities, saved contacts when no call-log refresh
   * was requested, and screened-out calls send nothing and fall through to clearPostCallEvent. Any
   * other call sends the notification and returns early, so the sticky event stays in place.
   */
  private fun showPostCallNotifications2(
    phoneNumber: PhoneNumber,
    displayType: CallLogDisplayType,
    notificationType: NotificationDisplayContentType,
    item: CallerIdItem,
    callerId: CallerId?,
    direction: EventDirection,
    termination: Termination,
    callDurationSec: Int?,
    isMissed: Boolean,
    rawCallLogItem: CallLogRawItem?,
    performCallLogRefresh: Boolean,
  ) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler showPostCallNotifications($phoneNumber, ${displayType.name}, ${notificationType.name}, ${termination.name})")
    // True only while the overlay is active for a call that was neither missed nor declined.
    // Example: overlay active, isMissed false and termination not DECLINED gives true, which
    // suppresses the notification. The same call with isMissed true gives false.
    val screenedOutCall = defaultDialerManager.isOverlayActive() && !isMissed && termination != Termination.DECLINED
    when {
      item.identityData.identitySource == IdentitySource.VOICEMAIL -> Unit

      // do nothing for saved contacts
      !performCallLogRefresh && displayType == CallLogDisplayType.SAVED_CONTACT -> Unit

      // as default dialer, no notification for calls that were neither missed nor declined
      screenedOutCall -> Unit

      // show post call notification
      else -> {
        sendPostCallNotification(phoneNumber.rawNumber, context, item, callerId, direction, callDurationSec, notificationType, isMissed, rawCallLogItem)
        return
      }
    }
    clearPostCallEvent()
  }

  /**
   * Builds the non-private pipeline, and the order of its steps matters. checkCallDisposition
   * reads the isContact value set by checkContactStatus. attachCallLogItem then reads the deny
   * flag and isContact to decide whether to delete the row or save the caller id. Work is
   * subscribed on the io scheduler and results are handled on the main thread. An error that
   * reaches the subscriber is only logged, so that call gets no notification.
   */
  private fun handleNonPrivateCall2(
    phoneNumber: PhoneNumber,
    callDirection: EventDirection,
    termination: Termination,
    callStartTimeMils: Long,
    performCallLogRefresh: Boolean,
  ) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall($phoneNumber, $termination)")

    // @formatter:off
    val disposable = this.eventProfileManager.lookup(
      PhoneNumber2(
        phoneNumber.rawNumber,
        phoneNumber.countryIso,
        phoneNumber.national,
        phoneNumber.isValid()
      )
    )
      .map(::newPostCallInfo)
      .flatMapSingle { info -> checkContactStatus(phoneNumber, info) }
      .flatMapSingle { info -> checkCallDisposition(phoneNumber, callDirection, info) }
      .flatMapSingle { info -> fetchCallLogItem(phoneNumber, callStartTimeMils, info) }
      .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
      .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
        { info -> handleNonPrivateCallResult(phoneNumber, callDirection, termination, performCallLogRefresh, info) },
        { error -> logNonPrivateCallError(error) },
      )
    // @formatter:on
    this.compositeDisposable.add(disposable)
  }

  /**
   * Contact lookup never fails the chain, because contactLookupFallback turns any error into
   * isContact false.
   */
  private fun checkContactStatus(
    phoneNumber: PhoneNumber,
    info: PostCallInfo,
  ): Single<PostCallInfo> {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall contactManager.getIsContactByPhone call initiated")
    // @formatter:off
    return this.contactManager.hasContact(phoneNumber.rawNumber)
      .map { isContact -> applyContactStatus(info, isContact) }
      .onErrorReturn { throwable -> contactLookupFallback(info, throwable) }
    // @formatter:on
  }

  private fun applyContactStatus(info: PostCallInfo, isContact: Boolean): PostCallInfo {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall() - got contact status: $isContact")
    info.isContact = isContact
    return info
  }

  private fun contactLookupFallback(info: PostCallInfo, throwable: Throwable): PostCallInfo {
    Timber.tag(CALL_HANDLING_LOG).d("CallLifecycleHandler failed to get contact information.")
    info.isContact = false
    return info
  }

  /**
   * The disposition depends on the number, contact status, the caller's reputation level and the
   * call direction. On error the info passes through unchanged and keeps the default
   * CallDispositionInfo.
   */
  private fun checkCallDisposition(
    phoneNumber: PhoneNumber,
    callDirection: EventDirection,
    info: PostCallInfo,
  ): Single<PostCallInfo> {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall  compositeBlockManager.getCallDispositionInfo call initiated")
    return this.compositeBlockManager.getCallDispositionInfo(
      phoneNumber.rawNumber,
      info.isContact,
      info.callerId.reputationLevel,
      callDirection,
    )
      .map { callDispositionInfo -> applyCallDisposition(info, callDispositionInfo) }
      .onErrorReturn { throwable -> callDispositionFallback(info, throwable) }
  }

  private fun applyCallDisposition(
    info: PostCallInfo,
    callDispositionInfo: CompositeBlockManager.CallDispositionInfo,
  ): PostCallInfo {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler handleNonPrivateCall() – got call disposition: $callDispositionInfo")
    info.callDispositionInfo = callDispositionInfo
    return info
  }

  private fun callDispositionFallback(info: PostCallInfo, throwable: Throwable): PostCallInfo {
    Timber.tag(CALL_HANDLING_LOG)
      .e(throwable, "CallLifecycleHandler failed to determine call disposition")
    return info
  }

  /**
   * Turns the Maybe from waitForCallLogItem into a Single. When no row is found, defaultIfEmpty
   * emits the info with callRawItem still null. Errors thrown by attachCallLogItem are logged here
   * and then again by the subscriber in handleNonPrivateCall2.
   */
  private fun fetchCallLogItem(
    phoneNumber: PhoneNumber,
    callStartTimeMils: Long,
    info: PostCallInfo,
  ): Single<PostCallInfo> {
    return waitForCallLogItem(this.callLogManager, phoneNumber.rawNumber, callStartTimeMils)
      .map { rawItem -> attachCallLogItem(info, rawItem) }
      .defaultIfEmpty(info)
      .hide()
      .doOnError { error -> logRawCallLogError(error) }
  }

  /**
   * Applies side effects to the matched call-log row before attaching it. A denied call's row is
   * deleted, and delete errors are ignored. For non-contacts the caller id is saved against the
   * row. Both calls use blockingAwait, so they block the thread that delivered the row. A failed
   * save is logged, and the row is attached anyway.
   */
  private fun attachCallLogItem(info: PostCallInfo, rawCallLogItem: CallLogRawItem): PostCallInfo {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler call log item found $rawCallLogItem")

    if (info.callDispositionInfo.callDisposition.deny) {
      this.callLogManager.deleteCallLogItem(rawCallLogItem.id).onErrorComplete().blockingAwait()
    }

    // save caller id
    if (!info.isContact) {
      try {
        Timber.tag(CALL_HANDLING_LOG)
          .d("CallLifecycleHandler handleNonPrivateCall() – saving caller id for the call log")
        this.callLogManager.saveCallerIdAsync(rawCallLogItem, info.callerId).blockingAwait()
      } catch (throwable: Throwable) {
        Timber.tag(CALL_HANDLING_LOG).e(throwable)
      }
    }

    info.callRawItem = rawCallLogItem
    return info
  }

  /**
   * Entry point when a call ends. The sticky CallEndedEvent is posted before any branching, so it
   * goes out for private and non-private numbers alike. On the private path requiresCallLogRefresh
   * is not passed on, and verificationStatus is not used on either path.
   */
  override fun onCallEnded(
    phoneNumber: PhoneNumber,
    callDirection: EventDirection,
    callTermination: Termination,
    startTimeMils: Long,
    requiresCallLogRefresh: Boolean,
    verificationStatus: VerificationStatus?,
  ) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler onCallEnded($phoneNumber, $callDirection, $callTermination, $startTimeMils)")

    this.rxEventBus.postSticky(CallEndedEvent())

    if (JsonUtils.isPrivateNumber(phoneNumber.rawNumber)) {
      Timber.tag(CALL_HANDLING_LOG)
        .d("CallLifecycleHandler onCallEnded($phoneNumber, $callDirection, $callTermination, $startTimeMils) – handling private call")
      // If no matching private entry is found, the Maybe completes empty and flatMapCompletable
      // completes as well, so the refresh event is still sent.
      val disposable = waitForPrivateCallLogItem(this.callLogManager, this.userAccountManager, startTimeMils)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .flatMapCompletable { item -> handlePrivateCallLogItem(callDirection, phoneNumber, item) }
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          { sendRefreshCallLogEvent() },
          { error -> logPrivateCallError(error) },
        )
      this.compositeDisposable.add(disposable)
    } else {
      handleNonPrivateCall2(phoneNumber, callDirection, callTermination, startTimeMils, requiresCallLogRefresh)
    }
  }

  /**
   * Logs the pickup and records a phone_call_pickup analytics event, and nothing more.
   */
  override fun onCallPickup(phoneNumber: PhoneNumber, ringingTimestamp: Long) {
    Timber.tag(CALL_HANDLING_LOG)
      .d("CallLifecycleHandler OnCallPickup($phoneNumber, ringingTimestamp)")
    this.analyticsManager.logEvent("phone_call_pickup")
  }

  /**
   * Helpers for waiting for new items to appear in the call log database.
   */
  companion object CallLogWaiter {
    /**
     * Log tag shared by every Timber call in this class and its companion.
     */
    private const val CALL_HANDLING_LOG = "GalreNixLog"

    /**
     * Polls for the raw call-log row of a non-private call near startTimeMils. An absent Optional
     * becomes a NoSuchElementException, so retryWhen can resubscribe under the SampleUtils policy
     * built from 4 and 1000L. The scheduler, when given, is passed to that policy. Any error left
     * after retrying is turned into completion by onErrorComplete, so callers get either the row
     * or an empty Maybe and never an error.
     */
    fun waitForCallLogItem(
      callLogManager: CallLogManager2,
      phoneNumber: String,
      startTimeMils: Long,
      scheduler: Scheduler? = null,
    ): Maybe<CallLogRawItem> {
      Timber.tag(CALL_HANDLING_LOG)
        .d("CallLifecycleHandler waitForCallLogItem($phoneNumber, $startTimeMils), now(${System.currentTimeMillis()})")
      // The window argument 5 * 1000L is 5000 ms, the same span findMatchingCallLog uses for
      // private calls.
      return callLogManager.findRawCallLogNear(phoneNumber, 5, startTimeMils, 5 * 1000L)
        .map(::ensureCallLogPresent)
        .retryWhen(
          when (scheduler) {
            null -> SampleUtils(4, 1000L)
            else -> SampleUtils(4, 1000L, scheduler)
          },
        )
        .map { result -> unwrapCallLogRawItem(phoneNumber, startTimeMils, result) }
        .onErrorComplete()
    }

    /**
     * Uses the same polling pattern for private calls, whose number cannot be matched. It passes
     * the user id and 5 to getCallLogs and searches the returned list with findMatchingCallLog. On
     * a miss it throws NoSuchElementException so retryWhen polls again. Errors end as an empty
     * Maybe.
     */
    fun waitForPrivateCallLogItem(
      callLogManager: CallLogManager2,
      userAccountManager: AccountManager,
      startTimeMils: Long,
      scheduler: Scheduler? = null,
    ): Maybe<CallLogItem> {
      Timber.tag(CALL_HANDLING_LOG)
        .d("CallLifecycleHandler waitForPrivateCallLogItem(), now(${System.currentTimeMillis()}")
      return callLogManager.getCallLogs(userAccountManager.getUserId(), 5)
        .singleElement()
        .map { list -> findMatchingCallLog(startTimeMils, list) }
        .map(::ensurePrivateItemPresent)
        .retryWhen(
          when (scheduler) {
            null -> SampleUtils(4, 1000L)
            else -> SampleUtils(4, 1000L, scheduler)
          },
        )
        .map(::unwrapPrivateCallLogItem)
        .onErrorComplete()
    }

    /**
     * Throws NoSuchElementException unless result.isPresent() holds, so a lookup without a match surfaces
     * as an error rather than a value.
     */
    private fun ensureCallLogPresent(result: Optional<CallLogRawItem>): Optional<CallLogRawItem> {
      Timber.tag(CALL_HANDLING_LOG)
        .d("CallLifecycleHandler waitForCallLogItem callLogManager.getLastCallLogRawItemByPhone result - ${result.isPresent()}")
      if (!result.isPresent()) {
        throw NoSuchElementException()
      }
      return result
    }

    /**
     * get() never meets an absent Optional here, because ensureCallLogPresent has already thrown
     * for that case before retryWhen.
     */
    private fun unwrapCallLogRawItem(
      phoneNumber: String,
      startTimeMils: Long,
      result: Optional<CallLogRawItem>,
    ): CallLogRawItem {
      Timber.tag(CALL_HANDLING_LOG)
        .d("CallLifecycleHandler waitForCallLogItem($phoneNumber, $startTimeMils) – found the item with id ${result.get().id}")
      return result.get()
    }

    // the first private-number entry logged within 5 seconds of the call start
    private fun findMatchingCallLog(
      startTimeMils: Long,
      callLogs: List<CallLogItem>,
    ): Optional<CallLogItem> {
      // An entry matches only if it is a private number and falls within a strict time window.
      // Example: with a start of 100000, an entry at 103500 differs by 3500 and matches, while one
      // at 105000 differs by exactly 5000 and does not. Because of abs, entries logged before the
      // start can match too.
      val match = callLogs.find { item ->
        JsonUtils.isPrivateNumber(item.phone) && abs(item.utcTimeMillis - startTimeMils) < 5000L
      }
      return if (match != null) Optional.of(match) else Optional.absent()
    }

    /**
     * Mirrors ensureCallLogPresent: an empty search result becomes an error so retryWhen polls
     * again.
     */
    private fun ensurePrivateItemPresent(result: Optional<CallLogItem>): Optional<CallLogItem> {
      if (!result.isPresent()) {
        throw NoSuchElementException()
      }
      return result
    }

    /**
     * The Optional is always present here, since ensurePrivateItemPresent threw otherwise.
     */
    private fun unwrapPrivateCallLogItem(optional: Optional<CallLogItem>): CallLogItem {
      Timber.tag(CALL_HANDLING_LOG)
        .d("CallLifecycleHandler waitForPrivateCallLogItem() – found the item with id ${optional.get().id}")
      return optional.get()
    }
  }
}
