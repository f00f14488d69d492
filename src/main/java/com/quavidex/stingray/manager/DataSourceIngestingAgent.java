package com.quavidex.stingray.manager;

import android.content.Context;

import com.google.common.base.Strings;
import com.quavidex.common.phone.v1_2.java.PhoneWithMeta;
import com.quavidex.stingray.data.db.HashingCountriesNormalizer;
import com.quavidex.stingray.data.dto.dtoenum.EventType;
import com.quavidex.stingray.data.dto.ingestion.UserAction;
import com.quavidex.stingray.util.ActivityUtils;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.PhoneNumberFormatter2;

import app.event.CallEventData;
import com.quavidex.stingray.local.dto.CompositeCallLogDTO;
import com.quavidex.stingray.local.dto.json.JsonContactResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the pending user action per phone number and sends it as a block event.
 */
public class DataSourceIngestingAgent {

  private final PhoneEventManager sender;
  private final dagger.Lazy<String> phoneProvider;
  private final HashingCountriesNormalizer repository;
  private final Context context;

  private final LinkedHashMap<String, PendingAction> pendingActions;

  public DataSourceIngestingAgent(PhoneEventManager sender,
                           dagger.Lazy<String> phoneProvider,
                           HashingCountriesNormalizer repository,
                           Context context) {
    this.sender = sender;
    this.phoneProvider = phoneProvider;
    this.repository = repository;
    this.context = context;

    this.pendingActions = createPendingCache();
  }

  /**
   * Send the event
   */
  private io.reactivex.rxjava3.core.Completable saveEvent(CallEventData callEventData) {
    // Only debug builds log the event contents.
    if (ActivityUtils.isDebugBuild(context)) {
      timber.log.Timber.d("SendPhoneEvent %s", callEventData.toString());
    }

    io.reactivex.rxjava3.core.Completable sendPhone = sender.saveEvent(callEventData);

    return sendPhone;
  }

  private LinkedHashMap<String, PendingAction> createPendingCache() {
    // The third argument makes iteration order follow access rather than insertion, so get() and
    // put() move an entry to the newest end.
    return new LinkedHashMap<String, PendingAction>(11, 1.0f, true) {
      @Override
      public boolean removeEldestEntry(Map.Entry eldest) {
        // Runs after each insert and evicts the least recently accessed entry once size reaches
        // 10, so at most 9 numbers stay pending. For example, a tenth distinct number pushes out
        // the oldest one.
        return size() >= 10;
      }
    };
  }


  private PendingAction getPending(String phone) {
    // Numbers flagged by JsonUtils.isUnknownNumber never get a pending action. A hit also
    // refreshes the entry's recency.
    return Strings.isNullOrEmpty(phone) || JsonUtils.isUnknownNumber(phone) ? null : pendingActions.get(phone);
  }

  private boolean isBlockAction(UserAction action) {
    // Only ADD_BLACKLIST and REMOVE_BLACKLIST are accepted. Any other action throws.
    switch (action) {
      case ADD_BLACKLIST:
        return true;
      case REMOVE_BLACKLIST:
        return false;
      default:
        throw new IllegalArgumentException("userAction should not be null");
    }
  }

  private void logNullNumber() {
    timber.log.Timber.w("Number is null.");
  }


  /**
   * Create the event to send
   */
  private CallEventData buildEvent(String phone, UserAction userAction, boolean contact) {
    EventType type = EventType.BLOCK_EVENT;
    CallEventData.Builder sendEvent = CallEventData.newBuilder();
    PhoneWithMeta cachedHash = PhoneNumberFormatter2.toPhoneWithMeta(phone, phoneProvider.get(), repository);

    // Without a PhoneWithMeta no event is built, and the caller keeps the pending entry.
    if (cachedHash == null) {
      timber.log.Timber.w("PostCallOperation: Can't generate PhoneWithMeta for %s ", phone);
      return null;
    }

    sendEvent.setPhone(phone)
            .setPhoneWithMeta(cachedHash)
            .setEventType(type)
            .setContact(contact)
            .setTimestamp(System.currentTimeMillis())
            .setBlackListed(isBlockAction(userAction));

    return sendEvent.build();
  }

  PendingAction getOrCreatePending(String phone) {
    // containsKey does not change access order. The get or put that follows does.
    if (pendingActions.containsKey(phone)) {
      return pendingActions.get(phone);
    } else {
      PendingAction pa = new PendingAction();
      pendingActions.put(phone, pa);
      return pa;
    }
  }


  /**
   * Sends a block event for the pending user action of the number and removes it.
   *
   * @param phoneNumber The phone number for the call.
   * @param isContact   Is the call in the user's contacts.
   *
   * @see DataSourceIngestingAgent#buildEvent(String, UserAction, boolean)
   */
  public void sendPhoneEvent(String phoneNumber, boolean isContact) {
    PendingAction pending = getPending(phoneNumber);
    if (pending != null && pending.action != null) {
      CallEventData e = buildEvent(phoneNumber, pending.action, isContact);
      if (e != null) {
        // The entry is removed only once an event exists. When building fails, the action stays
        // for a later call.
        pendingActions.remove(phoneNumber);
        saveEvent(e).blockingAwait();
      }
    } else {
      // Entries that exist but have no action are dropped here too.
      pendingActions.remove(phoneNumber);
      timber.log.Timber.w("Skipping PhoneSendEvent %s - missing sources or userAction", phoneNumber);
    }
  }


  public void lookupPending(String phoneNumber) {
    // The result is ignored. The only effect is that a hit marks the number as recently used,
    // which delays its eviction.
    getPending(phoneNumber);
  }

  /**
   * Stores the user's action for the number.
   *
   * @param number The number to set with.
   * @param action User's action on the number.
   *               The event itself is sent by {@link #sendPhoneEvent(String, boolean)}.
   */
  public void setUserAction(String number, UserAction action) {
    if (number != null) {
      // Replaces any earlier action for the number. A null action is stored as is, and
      // sendPhoneEvent then skips it.
      PendingAction pending = getOrCreatePending(number);
      pending.action = action;
    } else {
      logNullNumber();
    }
  }

  public void flush() {
    // Upload failures are logged and swallowed, so callers never see them.
    try {
      sender.uploadPendingEvents().blockingAwait();
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }

  public static class PendingAction {
    UserAction action;
  }

  // The texts SendTextEventsJobService hands over, by id, until each is completed; and whether
  // their numbers are contacts, by number.
  private final Map<Integer, CompositeCallLogDTO> pendingTexts = new java.util.concurrent.ConcurrentHashMap<>();
  private final Map<String, Boolean> contactResults = new java.util.concurrent.ConcurrentHashMap<>();

  public void saveCallLog(int id, CompositeCallLogDTO text) {
    pendingTexts.put(id, text);
  }

  public void saveContactResult(String key, JsonContactResult result) {
    if (key != null) {
      contactResults.put(key, result.isContact());
    }
  }

  /**
   * Saves the text as a text-message event and sends the pending events. A number without a
   * PhoneWithMeta is skipped, as block events are. One text at a time: the job's batches call this
   * from their own threads, and two sends at once would upload the same pending events, or mark
   * one saved meanwhile as sent.
   */
  public synchronized void completeCallLog(int id) {
    CompositeCallLogDTO text = pendingTexts.remove(id);
    if (text == null) {
      return;
    }
    PhoneWithMeta phoneWithMeta = PhoneNumberFormatter2.toPhoneWithMeta(text.getPhone(), phoneProvider.get(), repository);
    if (phoneWithMeta == null) {
      timber.log.Timber.w("Text event: can't generate PhoneWithMeta for %s", text.getPhone());
      return;
    }
    Boolean contact = contactResults.remove(text.getPhone());
    CallEventData event = CallEventData.newBuilder()
            .setPhone(text.getPhone())
            .setPhoneWithMeta(phoneWithMeta)
            .setEventType(EventType.TEXT_MESSAGE)
            .setContact(contact != null && contact)
            .setDirection(text.getSmsType() == android.provider.Telephony.Sms.MESSAGE_TYPE_SENT
                    ? com.quavidex.stingray.util.CallerIdUtil.CallDirection.OUTGOING
                    : com.quavidex.stingray.util.CallerIdUtil.CallDirection.INCOMING)
            .setTimestamp(text.getTimestamp())
            .build();
    saveEvent(event).blockingAwait();
    flush();
  }
}
