/*
 * Backs a call log details screen by deriving LiveData state from one CallLogItem and its display
 * type, and by running the screen's contact, report, block and dial actions. loadCallLogItem must
 * run first: it sets the item and display type that updateAllSections and every action read.
 * Refreshes, whether asked for, triggered after blocking, or triggered when the screen restarts
 * after an outside action, swap in a fresh item and rerun updateAllSections. Pending flags set by
 * click handlers are consumed in onStart, so follow-up work happens once the user is back on the
 * screen.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.calllog.CallLogDisplayMapper
import com.quavidex.stingray.features.block.useCase.BlockAction
import com.quavidex.stingray.features.block.useCase.BlockActionUseCase
import com.quavidex.stingray.features.block.useCase.BlockTrigger
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase
import com.quavidex.stingray.features.callDetails.useCase.RefreshCallLogItemUseCase
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.quavidex.stingray.features.utils.CallLogDisplayFormatter
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.TextUtils2
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.webascender.callerid.R
import java.util.Locale
import events.ErrorEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CallLogDetailsViewModel(
  private val context: Context,
  private val uiErrorHandlingHelper: ErrorHandlingHelper,
  private val rxEventBus: RxEventBus,
  private val blockOperationUseCase: BlockActionUseCase,
  private val ecsSettingsUpdateUseCase: EcsSettingsUpdateUseCase,
  private val contactDetailAnalytics: CallerProfileTracker,
  private val premiumManager: PremiumManager,
  private val callLogItemHelper: CallLogDisplayFormatter,
  private val refreshCallLogItemUseCase: RefreshCallLogItemUseCase,
  private val displayTypeMapper: CallLogDisplayMapper
) : ViewModel(), DefaultLifecycleObserver {
  /**
   * Not set until loadCallLogItem runs; any earlier read, including onStart's, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var callLogItem: CallLogItem
  private lateinit var callLogDisplayType: CallLogDisplayType

  // Actions waiting for the screen to come back into view
  private var saveToContactsPending = false
  private var contactOpenPending = false
  private var spamReportPending = false

  // Avatar section
  val avatarResId = MutableLiveData<Int>()
  val displayName = MutableLiveData<String>()
  /**
   * First is the photo URL passed to the avatar callback, second is the placeholder resource
   * derived from the identity data.
   */
  val avatarData = MutableLiveData<Pair<String, Int>>()

  val isBlocked = MutableLiveData<Boolean>()
  /**
   * Holds the strip label already upper-cased, plus a background that is null when neither the
   * blocked nor the premium case applies.
   */
  val stripData = MutableLiveData<Pair<String, Drawable?>>()

  val callPhoneEvent = MutableLiveData<OneTimeValue<String>>()
  val navigationEvent = MutableLiveData<OneTimeValue<NavDirections>>()
  val premiumUpsellVisible = MutableLiveData<Boolean>()
  val expandedState = MutableLiveData<Boolean>()
  /**
   * Replaced with a new fragment on every updateAllSections call when the phone is known, unlike
   * the two sections below, which are created once.
   */
  val contactInfoSection = MutableLiveData<Fragment>()
  val callScreenerSection = MutableLiveData<Fragment>()
  val recentReportsSection = MutableLiveData<Fragment>()
  val actionLabel = MutableLiveData<String>()
  val sectionVisible = MutableLiveData<Boolean>()
  val contactInfoVisible = MutableLiveData<Boolean>()

  val reportVisible = MutableLiveData<Boolean>()
  val feedbackEvent = MutableLiveData<OneTimeValue<FeedbackManager.Source>>()

  // Title
  val title = MutableLiveData<String>()

  /**
   * Yields callLogItem's identity name only for premium users and only when the passed data is
   * non-null; in every other case it yields an empty string.
   */
  private fun getIdentityName(data: IdentityData?): String =
    (if (premiumManager.isPremium()) {
      data
    } else null)?.let { callLogItem.identityData.name }.orEmpty()

  /**
   * Follows the same rule as getIdentityName, applied to callLogItem's display message.
   */
  private fun getIdentityDescription(data: IdentityData?): String =
    (if (premiumManager.isPremium()) {
      data
    } else {
      null
    })?.let { callLogItem.identityData.displayMessage }.orEmpty()

  /**
   * Runs asynchronously and replaces callLogItem; a failed lookup is only logged and the item
   * stays. The display type is recomputed before updateAllSections because every section reads it.
   */
  private fun refreshCallLogItem() {
    viewModelScope.launch(CoroutineExceptionHandler { _, e -> uiErrorHandlingHelper.logError(e) }) {
      callLogItem = refreshCallLogItemUseCase(callLogItem.phone)
      callLogDisplayType = displayTypeMapper.toDisplayType(callLogItem)
      updateAllSections()
    }
  }

  /**
   * The avatar callback posts avatarData with the photo URL; a non-null direct result instead
   * becomes avatarResId. The secondary text falls back to an empty string.
   */
  private fun updateAvatar() {
    callLogItemHelper
      .getAvatarResource(callLogItem, callLogDisplayType) { photoUrl ->
        val placeholder = callLogItemHelper.getAvatarResId(callLogItem.identityData)
        avatarData.value = Pair(photoUrl, placeholder)
      }
      ?.let { avatarResId.value = it }

    displayName.value = callLogItemHelper.getSecondaryText(callLogItem, callLogDisplayType).orEmpty()
  }

  private fun applyBlockAction(trigger: BlockTrigger) {
    ecsSettingsUpdateUseCase.update(trigger)
  }

  /**
   * The upsell shows only for a premium identity seen by a non-premium user with strictly more
   * reports than the threshold. With a threshold of 5, a count of 6 shows it and a count of 5 does
   * not.
   */
  private fun updatePremiumState() {
    premiumUpsellVisible.value =
      (premiumManager.hasPremiumIdentity(callLogItem.identityData, callLogItem.reputationDataItem)
        && !premiumManager.isPremium()
        && callLogItem.reportCount > premiumManager.getUpsellThreshold())
  }

  /**
   * Contacts get a view-contact action and no report option; every other identity source gets
   * report-spam. This matches the branch in onPrimaryActionClicked.
   */
  private fun updateActionLabel() {
    if (callLogItem.identityData.identitySource == IdentitySource.CONTACT) {
      reportVisible.value = false
      actionLabel.value = context.getString(R.string.view_contact)
    } else {
      reportVisible.value = true
      actionLabel.value = context.getString(R.string.report_spam)
    }
  }

  private fun updateStripData() {
    var background: Drawable? = null
    var text = ""

    // Blocked wins over premium because it is checked first; if neither matches, the strip is an
    // empty text with no background.
    when {
      UiUtils.isBlocked(callLogItem.blockStatus) -> {
        background = ContextCompat.getDrawable(
          context,
          R.drawable.block_strip_background
        )
        text = context.getString(R.string.blocked)
      }

      premiumManager.isPremium() &&
        premiumManager.hasPremiumIdentity(callLogItem.identityData, callLogItem.reputationDataItem) -> {
        background = ContextCompat.getDrawable(
          context,
          R.drawable.premium_strip_background
        )
        text = context.getString(R.string.premium)
      }
    }

    // Locale.ROOT keeps the upper-casing independent of the device locale's special case rules.
    stripData.value = Pair(text.uppercase(Locale.ROOT), background)
  }

  private fun updateTitle() {
    title.value = callLogItemHelper.getDisplayName(callLogItem, callLogDisplayType)
  }

  /**
   * Runs on load and after every refresh. It assumes callLogItem and callLogDisplayType are both
   * set.
   */
  private fun updateAllSections() {
    updateTitle()
    updateAvatar()
    updateStripData()
    updatePremiumState()
    updateActionLabel()

    isBlocked.value = UiUtils.isBlocked(callLogItem.blockStatus)

    // Call screener and recent reports fragments are only created once
    if (callScreenerSection.value == null && TextUtils2.isNotEmpty(callLogItem.screenedCallId)) {
      callScreenerSection.value = CallScreenerSectionFragment.newInstance(callLogItem)
    }
    // Only SPAM and FRAUD display types get a reports section; other types leave it null, so a
    // later refresh that turns the item into SPAM or FRAUD can still create it.
    if (recentReportsSection.value == null) {
      when (callLogDisplayType) {
        CallLogDisplayType.SPAM -> recentReportsSection.value = RecentReportsSectionFragment.newInstance(callLogItem)
        CallLogDisplayType.FRAUD -> recentReportsSection.value = RecentReportsSectionFragment.newInstance(callLogItem)
        else -> {}
      }
    }

    // For an unknown phone both flags turn off, but any contactInfoSection fragment set earlier
    // stays in the LiveData.
    if (JsonUtils.isUnknownPhone(callLogItem.phone)) {
      contactInfoVisible.value = false
      sectionVisible.value = false
    } else {
      contactInfoSection.value = ContactInfoSectionFragment.newInstance(callLogItem)
      contactInfoVisible.value = true
      sectionVisible.value = true
    }
  }

  /**
   * Logs the upgrade before emitting navigation to the premium plan sheet, with the source given
   * as call details.
   */
  fun navigateToUpsell() {
    contactDetailAnalytics.logUpgrade()

    val action = CallDetailsFragmentDirections
      .actionSettingsFragmentV2ToPremiumPlanBottomSheet(Source.CALL_DETAILS)
    navigationEvent.value = OneTimeValue(action)
  }

  /**
   * Entry point: setting both fields before updateAllSections is required because every update
   * reads them.
   */
  fun loadCallLogItem(callLogItem: CallLogItem) {
    this.callLogItem = callLogItem
    callLogDisplayType = displayTypeMapper.toDisplayType(callLogItem)

    updateAllSections()
  }

  /** The recent reports section hands over how many reports the server holds for the number. */
  fun onReportsLoaded(reportCount: Int) {
    // Changes the shared item in place and recomputes only the upsell, the one section that
    // depends on reportCount.
    callLogItem.reportCount = reportCount
    updatePremiumState()
  }

  fun onRefresh() {
    refreshCallLogItem()
  }

  fun setExpandedState(state: Boolean) {
    expandedState.value = state
  }

  fun onSaveContactClicked() {
    // The flag is set before leaving for the contacts app, so onStart can refresh and ask for
    // feedback on return. Non-premium users save with an empty name.
    saveToContactsPending = true
    ContactActions.saveToContacts(
      getIdentityName(callLogItem.identityData),
      callLogItem.phone,
      context
    )
    contactDetailAnalytics.logSaveContact(callLogItem)
  }

  /**
   * Contacts open the contact and refresh on return. Other identities start a call event to report
   * the number and request spam feedback when the screen starts again.
   */
  fun onPrimaryActionClicked() {
    if (callLogItem.identityData.identitySource == IdentitySource.CONTACT) {
      ContactActions.openContact(callLogItem.phone, context)
      contactOpenPending = true
    } else {
      spamReportPending = true
      callPhoneEvent.value = OneTimeValue(callLogItem.phone)
      contactDetailAnalytics.logReportCaller(callLogItem)
    }
  }

  /**
   * Copies every identity field unchanged except name and display message, which go through the
   * premium gate and so become empty for non-premium users.
   */
  fun saveIdentityEdits() {
    val updatedData = IdentityData.builder()
      .setName(getIdentityName(callLogItem.identityData))
      .setDisplayMessage(getIdentityDescription(callLogItem.identityData))
      .setIdentitySource(callLogItem.identityData.identitySource)
      .setPhotoUri(callLogItem.identityData.photoUri)
      .setKind(callLogItem.identityData.kind)
      .setAddressComponents(callLogItem.identityData.addressComponents)
      .setPhoneTypeMap(callLogItem.identityData.phoneTypeMap)
      .setLineTypeItem(callLogItem.identityData.lineTypeItem)
      .setSharedIdentities(callLogItem.identityData.sharedIdentities)
      .build()

    ContactActions.updateContact(context, updatedData)
    contactDetailAnalytics.logShare(callLogItem)
  }

  /**
   * Each flag is cleared before its work runs, so each pending action fires once even if onStart
   * repeats. Saving a contact triggers a local refresh, a feedback request and a full call log
   * refresh broadcast. Opening a contact only refreshes, and a spam report only requests feedback.
   */
  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    contactDetailAnalytics.logViewScreen(callLogItem)

    if (saveToContactsPending) {
      saveToContactsPending = false
      refreshCallLogItem()
      feedbackEvent.value = OneTimeValue(FeedbackManager.Source.SAVE_TO_CONTACTS)
      rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
    }

    if (contactOpenPending) {
      contactOpenPending = false
      refreshCallLogItem()
    }

    if (spamReportPending) {
      spamReportPending = false
      feedbackEvent.value = OneTimeValue(FeedbackManager.Source.SPAM_REPORT)
    }
  }

  /**
   * A thrown use case skips the broadcast and refresh below; ExceptionHandler logs the failure and
   * posts it as an error event.
   */
  fun onBlockClicked() {
    val exceptionHandler = ExceptionHandler(
      CoroutineExceptionHandler.Key,
      this
    )

    viewModelScope.launch(exceptionHandler) {
      // A null isBlocked counts as not blocked, so the first click before any update blocks.
      if (isBlocked.value != true) {
        blockOperationUseCase(BlockAction.BlockCallLogItem(callLogItem))
        applyBlockAction(BlockTrigger.Sync)

        contactDetailAnalytics.logAddToBlockList(callLogItem)
      } else {
        blockOperationUseCase(BlockAction.UnBlockCallLogItem(callLogItem))
        // An unblock sends an unblocked update, while a block only asks for a sync.
        applyBlockAction(BlockTrigger.Unblocked())

        contactDetailAnalytics.logRemoveFromBlockList(callLogItem)
      }
      // Other screens are told only the block status changed, then this screen reloads its own
      // item.
      rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
      refreshCallLogItem()
    }
  }

  fun onCallClicked() {
    ContactActions.dial(context, callLogItem.phone)
    contactDetailAnalytics.logMakeCallFab(callLogItem)
  }

  /**
   * Built with CoroutineExceptionHandler.Key so the coroutine context treats it as the handler for
   * uncaught failures in onBlockClicked's coroutine. It reaches the view model's private
   * collaborators through the model reference.
   */
  class ExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: CallLogDetailsViewModel
  ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      model.uiErrorHandlingHelper.logError(exception)
      model.rxEventBus.postError(
        ErrorEvent(model::class.java, "Failed to add new call log black list item", exception)
      )
    }
  }

}
