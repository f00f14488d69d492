/*
 * Builds CallLogItem objects for the call log from several inputs: raw call or SMS records, caller
 * ID results, bare numbers, and existing items whose block status must be recomputed. Every path
 * that computes a block status goes through resolveBlockStatus, which is fed a reputation type and
 * a from-contacts flag. For raw records, identity data comes from the IdentityDataMapper. The
 * Android call or SMS type of a raw record is first mapped to a CallState. After that, an enabled
 * priority flag record can turn a call, but never an SMS, into BLOCKED.
 */
package app.calllog;

import android.provider.CallLog;
import android.provider.Telephony;

import com.quavidex.client.model.VerificationStatus;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.CallerIdItem;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.PriorityFlagRecord;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.util.JsonUtils;

import app.callerid4.CallerIdEntity;
import app.model.calllog.CallEvent;
import app.logging.Logger2;

public class CallLogBuilder {

  /**
   * Supplies the reputation type for block status checks; it yields UNCERTAIN when the reputation
   * data is null.
   */
  private final ReputationTypeResolver typeResolver;
  /**
   * Merges or builds the IdentityData attached to items built from raw records, and supplies the
   * empty identity for fromBlockedCall.
   */
  private final IdentityDataMapper identityMapper;

  public CallLogBuilder(ReputationTypeResolver t, IdentityDataMapper m) {
    typeResolver = t;
    identityMapper = m;
  }

  /**
   * Copies every field that withBlockStatus keeps; a field added to CallLogItem must also be
   * copied here, or recomputing the block status would drop it.
   */
  private CallLogItem.CallLogItemBuilder copyCallLog(CallLogItem item) {
    return CallLogItem.newBuilder()
            .setPhone(item.getPhone()).setCallState(item.getCallState()).setIdentityData(item.getIdentityData()).setDurationInSeconds(item.getDuration())
            .setSms(item.isSms()).setReputationDataItem(item.getReputationDataItem()).setUtcTimeMillis(item.getTimestamp())
            .setBlockStatus(item.getBlockStatus()).setVerificationStatus(item.getVerificationStatus()).setCountryIso(item.getCountryIso()).setGeocodedLocation(item.getGeocodedLocation())
            .setSimSlot(item.getSimSlot()).setSubscriptionId(item.getSubscriptionId()).setNumberLabel(item.getNumberLabel())
            .setFeatures(item.getFeatures()).setBlockReason(item.getBlockReason())
            .setId(item.getId()).setScreenedCallType(item.getScreenedCallType()).setVoicemailDuration(item.getVoicemailDuration()).setVoicemailPlayed(item.getVoicemailPlayed());
  }

  //Translates call type to call state
  public static CallState fromCallType(final int type) {
    // Voicemail counts as missed. Any code not listed, the incoming type included, falls through
    // to INCOMING.
    switch (type) {
      case CallLog.Calls.OUTGOING_TYPE:
        return CallState.OUTGOING;
      case CallLog.Calls.MISSED_TYPE:
      case CallLog.Calls.VOICEMAIL_TYPE:
        return CallState.MISSED;
      case CallLog.Calls.REJECTED_TYPE:
        return CallState.DECLINED;
      case CallLog.Calls.BLOCKED_TYPE:
      // further call type codes that are treated as blocked
      case 8:
      case 10:
      case 101:
        return CallState.BLOCKED;
      default:
        return CallState.INCOMING;
    }
  }

  private static CallState fromSmsType(final int smsType) {
    switch (smsType) {
      case Telephony.Sms.MESSAGE_TYPE_INBOX:
        return CallState.INCOMING;
      case Telephony.Sms.MESSAGE_TYPE_SENT:
        return CallState.OUTGOING;
      default:
        // Only inbox and sent messages are mapped; any other SMS type is logged as an error and
        // shown as incoming.
        Logger2.error(new IllegalStateException(), "Unhandled smsType - %d. Should never be here.", smsType);
        return CallState.INCOMING;
    }
  }

  // Priority 1: auto blocking is enabled and the number qualifies for it, put it to AUTO_BLOCKED;
  // Priority 2: if number in white list, put it to WHITE_LISTED;
  // Priority 3: if number in manual block list, put it to MANUAL_BLOCKED (NOT_BLOCKED for a contact
  //             when blocked call notifications and unknown sources are allowed);
  // Priority 4: if number is contact, put it to NOT_BLOCKED;
  // A spam or fraud match turns MANUAL_BLOCKED into AUTO_AND_MANUAL_BLOCKED and an undecided
  // status into AUTO_BLOCKED; an undecided status without a match becomes NOT_BLOCKED.
  public BlockStatus resolveBlockStatus(String phoneNumber, ReputationType type,
                                        boolean fromContacts, boolean isBlocked,
                                        boolean isWhite, boolean isFraud, boolean isSpam,
                                        boolean isAutoBlockEnabled,
                                        boolean isUnknownSourceAllowed,
                                        boolean isNotifyBlockedCallsEnabled) {

    BlockStatus result;

    // Auto blocking is checked first, so it wins over every list, the white list included.
    if (isAutoBlockEnabled && JsonUtils.isAutoBlockCandidate(phoneNumber)) {
      result = BlockStatus.AUTO_BLOCKED;
    } else if (isWhite) {
      result = BlockStatus.WHITE_LISTED;
    } else if (isBlocked) {
      // All three conditions must hold to let a manually blocked contact through. For example, a
      // blocked contact with notifications on but unknown sources disallowed stays MANUAL_BLOCKED.
      if (isNotifyBlockedCallsEnabled && fromContacts && isUnknownSourceAllowed) {
        result = BlockStatus.NOT_BLOCKED;
      } else {
        result = BlockStatus.MANUAL_BLOCKED;
      }
    } else if (fromContacts) {
      result = BlockStatus.NOT_BLOCKED;
    } else {
      // null marks a status not yet decided; the reputation step below always settles it.
      result = null;
    }

    // A flag counts only when the resolved type matches it: isSpam with type FRAUD is no match.
    // Example: manually blocked, isSpam true and type SPAM give AUTO_AND_MANUAL_BLOCKED.
    // AUTO_BLOCKED, WHITE_LISTED and NOT_BLOCKED results are left unchanged by a match.
    if ((isFraud && type == ReputationType.FRAUD) || (isSpam && type == ReputationType.SPAM)) {
      if (result == BlockStatus.MANUAL_BLOCKED) {
        result = BlockStatus.AUTO_AND_MANUAL_BLOCKED;
      } else if (result == null) {
        result = BlockStatus.AUTO_BLOCKED;
      }
    } else if (result == null) {
      // Without a match an undecided number ends as NOT_BLOCKED, so the method never returns null.
      result = BlockStatus.NOT_BLOCKED;
    }

    return result;
  }

  //Copies the call log with a recalculated block status
  public CallLogItem withBlockStatus(CallLogItem item, boolean isBlocked,
                                     boolean isWhite, boolean isFraud, boolean isSpam,
                                     boolean isAutoEnabled, boolean isUnknownSourceAllowed,
                                     boolean isNotifyBlockedCallsEnabled) {
    // The from-contacts flag comes from the item's identity source, so the item's identity data
    // must not be null. The reputation type comes from the resolver.
    return copyCallLog(item)
            .setBlockStatus(resolveBlockStatus(item.getPhone(), typeResolver.resolveType(item.getReputationDataItem()),
                    item.getIdentityData().getIdentitySource() == IdentitySource.CONTACT,
                    isBlocked, isWhite, isFraud, isSpam, isAutoEnabled, isUnknownSourceAllowed,
                    isNotifyBlockedCallsEnabled))
            .build();
  }

  //Creates call log using caller id data and block status
  public CallLogItem fromCallerId(CallerIdItem callerIdItem,
                                  BlockStatus blockStatus) {
    // A caller ID result becomes an incoming, non-SMS entry stamped with the current time and zero
    // duration.
    return CallLogItem.newBuilder()
            .setPhone(callerIdItem.getPhone())
            .setBlockStatus(blockStatus)
            .setCallState(CallState.INCOMING)
            .setReputationDataItem(callerIdItem.getReputationDataItem())
            .setIdentityData(callerIdItem.getIdentityData())
            .setSms(false)
            .setUtcTimeMillis(System.currentTimeMillis())
            .setDurationInSeconds(0)
            .setVerificationStatus(callerIdItem.getVerificationStatus())
            .build();
  }

  //Creates call log using raw data, and other parameters
  public CallLogItem fromRawRecord(CallEvent rawItem, CallerIdEntity callerIdData,
                                   ReputationDataItem reputationDataItem,
                                   boolean isBlocked, boolean isWhite, boolean isFraud,
                                   boolean isSpam, boolean isAutoEnabled,
                                   boolean isUnknownSourceAllowed,
                                   PriorityFlagRecord priorityFlagObj, boolean isNotifyBlockedCallsEnabled) {
    CallLogItem.CallLogItemBuilder builder = CallLogItem.newBuilder();
    // fromContact is read from the raw record itself, while the identity merges the raw record
    // with callerIdData.
    boolean fromContact = JsonUtils.isFromContact(rawItem);
    IdentityData identity = identityMapper.mergeIdentityData(rawItem, callerIdData);
    ReputationType type = typeResolver.resolveType(reputationDataItem);
    CallState state = rawItem.isSms()
            ? fromSmsType(rawItem.getSmsType())
            : fromCallType(rawItem.getCallType());

    // Only calls can be upgraded. An SMS, an already blocked call or a null flag record keeps its
    // state; an enabled flag record turns any other call state into BLOCKED.
    if (!rawItem.isSms() && state != CallState.BLOCKED && priorityFlagObj != null) {
      if (priorityFlagObj.getEnabledState()) {
        state = CallState.BLOCKED; // priority flagged caller
      }
    }
    // Verification is PASSED only when callerIdData exists and is flagged. Unlike fromRawItem,
    // this path sets no id, screened call type or voicemail fields.
    return builder
            .setPhone(rawItem.getNumber())
            .setUtcTimeMillis(rawItem.getTimestamp())
            .setCallState(state)
            .setSms(rawItem.isSms())
            .setDurationInSeconds(rawItem.getDuration())
            .setBlockStatus(resolveBlockStatus(rawItem.getNumber(), type, fromContact,
                    isBlocked, isWhite, isFraud, isSpam, isAutoEnabled, isUnknownSourceAllowed,
                    isNotifyBlockedCallsEnabled))
            .setReputationDataItem(reputationDataItem)
            .setIdentityData(identity)
            .setVerificationStatus(callerIdData != null && callerIdData.getFlagged() ?
                    VerificationStatus.PASSED : VerificationStatus.NOT_VERIFIED)
            .setCountryIso(rawItem.getCountryIso())
            .setGeocodedLocation(rawItem.getGeocodedLocation())
            .setSimSlot(rawItem.getSimSlot())
            .setSubscriptionId(rawItem.getSubscriptionId())
            .setNumberLabel(rawItem.getNumberLabel())
            .setFeatures(rawItem.getFeatures())
            .setBlockReason(rawItem.getBlockReason())
            .build();
  }

  // Creates call log from the raw record, taking the reputation data from its caller id data
  public CallLogItem fromRawItem(CallEvent rawItem,
                                 boolean isBlocked, boolean isWhite, boolean isFraud,
                                 boolean isSpam, boolean isAutoEnabled,
                                 boolean isUnknownSourceAllowed,
                                 PriorityFlagRecord priorityFlagObj, boolean isNotifyBlockedCallsEnabled) {
    boolean fromContact = JsonUtils.isFromContact(rawItem);
    IdentityData identity = identityMapper.mapFromCompositeLog(rawItem);
    // Reputation comes from the record's own caller ID, which must not be null. Its level is
    // converted by enum name, so a level with no ReputationType constant of the same name makes
    // valueOf throw IllegalArgumentException. The display category name goes into the number
    // field.
    ReputationDataItem reputationDataItem = ReputationDataItem.newBuilder()
            .setReputationType(ReputationType.valueOf(rawItem.getCallerId().getReputationLevel().name()))
            .setNumber(rawItem.getCallerId().getDisplayCategoryName()).build();

    CallState state = rawItem.isSms()
            ? fromSmsType(rawItem.getSmsType())
            : fromCallType(rawItem.getCallType());

    if (!rawItem.isSms() && state != CallState.BLOCKED && priorityFlagObj != null) {
      if (priorityFlagObj.getEnabledState()) {
        state = CallState.BLOCKED; // priority flagged caller
      }
    }

    // The block status uses the type just built, not the resolver. Verification is PASSED when the
    // caller ID marks a verified brand.
    return CallLogItem.newBuilder()
            .setPhone(rawItem.getNumber())
            .setUtcTimeMillis(rawItem.getTimestamp())
            .setCallState(state)
            .setSms(rawItem.isSms())
            .setDurationInSeconds(rawItem.getDuration())
            .setBlockStatus(resolveBlockStatus(rawItem.getNumber(), reputationDataItem.getReputationType(), fromContact,
                    isBlocked, isWhite, isFraud, isSpam, isAutoEnabled, isUnknownSourceAllowed,
                    isNotifyBlockedCallsEnabled))
            .setReputationDataItem(reputationDataItem)
            .setIdentityData(identity)
            .setVerificationStatus(rawItem.getCallerId().getVerifiedBrand() ?
                    VerificationStatus.PASSED : VerificationStatus.NOT_VERIFIED)
            .setId(rawItem.getId())
            .setScreenedCallType(rawItem.getScreenedCallType())
            .setVoicemailDuration(rawItem.getVoicemailDuration())
            .setVoicemailPlayed(rawItem.getVoicemailPlayed())
            .setCountryIso(rawItem.getCountryIso())
            .setGeocodedLocation(rawItem.getGeocodedLocation())
            .setSimSlot(rawItem.getSimSlot())
            .setSubscriptionId(rawItem.getSubscriptionId())
            .setNumberLabel(rawItem.getNumberLabel())
            .setFeatures(rawItem.getFeatures())
            .setBlockReason(rawItem.getBlockReason())
            .build();
  }

  //Creates an incoming call log for a number without reputation data
  public CallLogItem fromBlockedCall(String number, boolean isBlocked) {
    final CallLogItem.CallLogItemBuilder builder = CallLogItem.newBuilder();
    // isBlocked maps to AUTO_BLOCKED, otherwise NOT_BLOCKED. The entry is an incoming call at the
    // current time with empty reputation and identity data.
    builder.setBlockStatus(isBlocked ? BlockStatus.AUTO_BLOCKED : BlockStatus.NOT_BLOCKED)
            .setUtcTimeMillis(System.currentTimeMillis())
            .setDurationInSeconds(0)
            .setSms(false)
            .setReputationDataItem(ReputationDataItem.emptyBuilder().build())
            .setCallState(CallState.INCOMING)
            .setIdentityData(identityMapper.emptyIdentityBuilder().build())
            .setPhone(number);

    return builder.build();
  }
}
