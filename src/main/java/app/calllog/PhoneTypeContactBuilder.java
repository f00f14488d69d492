/*
 * Builds the contact information and placeholder call log items shown for a phone number.
 * buildContactInfo combines a saved contact, looked-up contact details, a display name and address
 * components into a ContactInfoItem. It uses the ReputationMapper to turn the details into
 * reputation data. A saved contact takes precedence over the details for name, phones, city and
 * addresses. toUnknownCallLog wraps existing identity data in a zero-time incoming call log.
 */
package app.calllog;

import app.callerid4.ContactDetails;
import app.model.calllog.ContactDto;

import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.quavidex.stingray.model.AddressComponent;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.ContactInfoItem;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.PhoneType;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.PhoneNumberFormatter2;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhoneTypeContactBuilder {

  /**
   * Turns looked-up contact details into the reputation data attached to each contact info item.
   */
  private final ReputationMapper reputationMapper;

  public PhoneTypeContactBuilder(ReputationMapper rpm) {
    reputationMapper = rpm;
  }
  //Orders the numbers by phone type, then by number.
  private LinkedHashMap<String, PhoneType> sortByPhoneType(Map<String, PhoneType> labeledNumbers) {
    // The entries are copied into a list so they can be sorted without touching the caller's map.
    List<Map.Entry<String, PhoneType>> phoneNumbers = new LinkedList<>(labeledNumbers.entrySet());

    Collections.sort(phoneNumbers, new java.util.Comparator<Map.Entry<String, PhoneType>>() {
      @Override
      public int compare(Map.Entry<String, PhoneType> phone1, Map.Entry<String, PhoneType> phone2) {
        // Entries compare by PhoneType in natural order, then by number, with nulls first in both.
        // For example, two entries of the same type, "200" and "100", come out as "100" then
        // "200".
        return ComparisonChain.start()
                .compare(phone1.getValue(), phone2.getValue(), Ordering.natural().nullsFirst())
                .compare(phone1.getKey(), phone2.getKey(), Ordering.natural().nullsFirst())
                .result();
      }
    });

    // A LinkedHashMap keeps the sorted order, so iteration follows it; an empty input gives an
    // empty map.
    LinkedHashMap<String, PhoneType> sortedPhoneTypes = new LinkedHashMap<>();

    for(Map.Entry<String, PhoneType> numberEntry: phoneNumbers) {
      sortedPhoneTypes.put(numberEntry.getKey(), numberEntry.getValue());
    }

    return sortedPhoneTypes;
  }

  public CallLogItem toUnknownCallLog(IdentityData identity) {
    com.google.common.base.Preconditions.checkArgument(identity != null);
    // The phone is the first key the identity's phone type map yields, so an empty map makes
    // next() throw NoSuchElementException. The entry has timestamp 0, zero duration and empty
    // reputation data.
    return CallLogItem.newBuilder()
            .setPhone(identity.getPhoneTypeMap().keySet().iterator().next())
            .setDurationInSeconds(0)
            .setUtcTimeMillis(0L)
            .setCallState(CallState.INCOMING)
            .setBlockStatus(BlockStatus.NOT_BLOCKED)
            .setSms(false)
            .setReputationDataItem(ReputationDataItem.emptyBuilder().build())
            .setIdentityData(identity)
            .build();
  }

  public com.quavidex.stingray.model.ContactInfoItem buildContactInfo(final ContactDetails details,
                                                                  final String number,
                                                                  final ContactDto contact,
                                                                  final String displayCallerName,
                                                                  final String source,
                                                                  final List<AddressComponent> addressComponents) {
    // The number is always added to phones below, so null is rejected up front.
    if (number == null) {
      throw new IllegalArgumentException("Phone cannot be null."); // defense
    }

    final ContactInfoItem.ContactInfoItemBuilder b = ContactInfoItem.ContactInfoItemBuilder.newBuilder();
    boolean isContact = false;
    Map<String, PhoneType> phones = null;
    List<AddressComponent> addresses = addressComponents;
    java.lang.String city = null;
    java.lang.String contactName = null;
    java.lang.String name = displayCallerName;
    // fromLookup accepts null details, in which case it returns an item built from the empty
    // builder.
    final ReputationDataItem reputationData = reputationMapper.fromLookup(details);

    if (contact != null) {
      isContact = true;
      phones = sortByPhoneType(JsonUtils.toPhoneTypeMap(contact.getLabels()));
      // Only the first address's city is used. The contact's address list and name must be
      // non-null, since isEmpty is called on both.
      city = contact.getAddresses().isEmpty() ? null : contact.getAddresses().get(0).getCity();
      // A contact without a name is shown by its formatted number
      contactName = (contact.getName().isEmpty()) ? PhoneNumberFormatter2.format(number) :
              contact.getName();
    } else if (details != null) {
      city = details.getCity();
      // Address components are kept only for a saved contact; lookups and unknown numbers drop
      // them.
      addresses = null;
    } else {
      addresses = null;
    }

    // determine the name to show
    if (Strings.isNullOrEmpty(contactName)) {
      // Name precedence is the contact's name, then displayCallerName, then the reputation data's
      // number field, else contactName itself, which is null here. Example: with no contact,
      // displayCallerName "" and reputation number "Note A", the name is "Note A".
      if (Strings.isNullOrEmpty(name)) {
        if (reputationData != null && !Strings.isNullOrEmpty(reputationData.getNumber())) {
          name = reputationData.getNumber();
        } else {
          name = contactName;
        }
      }
    } else {
      name = contactName;
    }

    // The looked-up number is always among the phones
    if (phones == null) {
      // Without a contact, the phones map holds only the looked-up number, labelled PHONE.
      phones = new HashMap<>();
      phones.put(number, PhoneType.PHONE);
    } else if (!phones.containsKey(number)) {
      phones.put(number, PhoneType.PHONE);
    }

    return b
            .setName(name)
            .setPhones(phones)
            .setAddressComponents(addresses)
            .setCity(city)
            .setReputationData(reputationData)
            .setContact(isContact)
            .setSource(source)
            .build();
  }
}
