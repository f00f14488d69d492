/*
 * Converts between the app's deny/allow list models and the list DTOs. It builds delete DTOs from
 * a full number or a blocked contact item, and post DTOs from a manual block dialog choice. It
 * turns GET and POST DTOs back into PhoneRule objects, and turns a PhoneRule into a
 * BlockedContactItem. Across these methods a PhoneRule's enabled flag records whether the entry is
 * a full number (true) or a begins-with prefix (false). Its prefix field holds the entry's
 * creation time as text, which toBlockedContactItem parses back into epoch milliseconds.
 */
package app.calllog;

import com.google.common.collect.ImmutableSet;
import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.api.data.dto.DenyAllowListNumberPostDTO;
import com.quavidex.stingray.model.BlockedContactItem;
import com.quavidex.stingray.model.ContactInfoItem;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog;
import com.quavidex.stingray.util.Constants;

import app.callerid4.PhoneRule;
import app.logging.Logger2;

import java.util.Set;

import org.joda.time.Instant;
import org.joda.time.LocalDateTime;

public class BlockListMapper {
  /**
   * The raw number goes straight into phone with the DELETE-side full number type code; it is not
   * normalized here.
   */
  public DenyAllowListNumberDTO toFullNumberDeleteDto(String fullNumber) {
    DenyAllowListNumberDTO dto = new DenyAllowListNumberDTO();
    dto.setType(Constants.BlackWhiteListNumberTypeDelete.FULL_NUMBER_TYPE.getType());
    dto.setPhone(fullNumber);
    return dto;
  }

  public DenyAllowListNumberDTO toDeleteDto(BlockedContactItem blockedContactItem) {
    DenyAllowListNumberDTO dto = new DenyAllowListNumberDTO();
    // The item's type is a GET-side code, so it is translated into the matching DELETE-side code,
    // and the parsed phone goes into beginsWith or phone to match.
    if (Constants.BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE.getType().equals(blockedContactItem.getType())) {
      dto.setType(Constants.BlackWhiteListNumberTypeDelete.BEGINS_WITH_TYPE.getType());
      dto.setBeginsWith(blockedContactItem.getParsedPhone());
    } else if (Constants.BlackWhiteListNumberTypeGet.FULL_NUMBER_TYPE.getType().equals(blockedContactItem.getType())) {
      dto.setType(Constants.BlackWhiteListNumberTypeDelete.FULL_NUMBER_TYPE.getType());
      dto.setPhone(blockedContactItem.getParsedPhone());
    } else {
      // Any other type is only logged, so the returned DTO has neither a type nor a number set.
      Logger2.error(new IllegalStateException("Error delete blacklist type is invalid"), "Blacklist number Type: %s", blockedContactItem.getType());
    }
    return dto;
  }

  public DenyAllowListNumberPostDTO toPostDto(String number, ManualBlockDialog.ManualDialogType dialogType) {
    // Guava's checkArgument throws IllegalArgumentException when either argument is null.
    com.google.common.base.Preconditions.checkArgument(number != null);
    com.google.common.base.Preconditions.checkArgument(dialogType != null);
    DenyAllowListNumberPostDTO dto = new DenyAllowListNumberPostDTO();
    if (dialogType == ManualBlockDialog.ManualDialogType.FULL_NUMBER) {
      dto.setType(Constants.BlackWhiteListNumberTypePost.FULL_NUMBER_TYPE.getType());
      dto.setPhone(number);
    } else if (dialogType == ManualBlockDialog.ManualDialogType.BEGINS_WITH) {
      dto.setType(Constants.BlackWhiteListNumberTypePost.BEGINS_WITH_TYPE.getType());
      dto.setBeginsWith(number);
    } else {
      // An unrecognized dialog type is logged and treated as a full number post, so the number is
      // still sent.
      Logger2.error(new IllegalStateException("Error dialog type invalid"), "Dialog Type: %s", dialogType);
      dto.setType(Constants.BlackWhiteListNumberTypePost.FULL_NUMBER_TYPE.getType());
      dto.setPhone(number);
    }
    return dto;
  }

  public BlockedContactItem toBlockedContactItem(ContactInfoItem contactInfoItem, Set<String> names, PhoneRule contact) {

    // The rule's prefix holds its creation time as text; Joda's Instant.parse turns it into epoch
    // milliseconds and throws IllegalArgumentException if the text is not an instant it can parse.
    long timeStamp = Instant.parse(contact.getPrefix()).getMillis();
    String phoneNumber = contact.getNumber();

    // An enabled rule is a full number rule and maps to FULL_NUMBER_TYPE; a disabled rule maps to
    // BEGINS_WITH_TYPE.
    String blockedByParam = (contact.isEnabled() ? Constants.BlackWhiteListNumberTypeGet.FULL_NUMBER_TYPE :
            Constants.BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE).getType();

    // ImmutableSet.copyOf copies the names and rejects a null element with NullPointerException.
    return BlockedContactItem.create(contactInfoItem, phoneNumber, timeStamp, ImmutableSet.copyOf(names), blockedByParam);
  }

  // Maps a deny/allow list entry to a phone rule
  public PhoneRule toContactFromDto(boolean isBlacklist, DenyAllowListNumberDTO contactDto) {
    com.google.common.base.Preconditions.checkArgument(contactDto != null);
    // A DTO carries either phone or beginsWith, and phone wins when both are set; isEnabled
    // records which one was used. Example: phone null and beginsWith "+1555" give number "+1555"
    // with isEnabled false.
    String number = (contactDto.getPhone() != null) ? contactDto.getPhone() : contactDto.getBeginsWith();
    boolean isEnabled = (contactDto.getPhone() != null);
    PhoneRule contact = new PhoneRule();
    contact.setNumber(number);
    contact.setEnabled(isEnabled);
    // The server's creation time is stored in prefix, where toBlockedContactItem reads it back.
    contact.setPrefix(contactDto.getCreatedAt());
    contact.setBlacklisted(isBlacklist);
    // The key is built only after the fields are set, from the same number, enabled and blacklist
    // values.
    contact.buildKey(contact.getNumber(), isEnabled, isBlacklist);
    return contact;
  }

  public PhoneRule toContactFromPostDto(boolean isBlacklist, DenyAllowListNumberPostDTO contactPostDto) {
    com.google.common.base.Preconditions.checkArgument(contactPostDto != null);
    String number = (contactPostDto.getPhone() != null) ? contactPostDto.getPhone() : contactPostDto.getBeginsWith();
    boolean isEnabled = (contactPostDto.getPhone() != null);
    PhoneRule contact = new PhoneRule();
    contact.setNumber(number);
    contact.setEnabled(isEnabled);
    // A post DTO has no creation time, so the current local date-time string is stored instead.
    contact.setPrefix(new LocalDateTime().toString());
    contact.setBlacklisted(isBlacklist);
    contact.buildKey(contact.getNumber(), isEnabled, isBlacklist);
    return contact;
  }
}
