/*
 * Builds ReputationDataItem values from a caller ID entity or from looked-up contact details; a
 * null input yields an item built from the empty builder.
 */
package app.calllog;

import app.callerid4.CallerIdEntity;
import app.callerid4.ContactDetails;

import com.google.common.base.Strings;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;

public class ReputationMapper {

  public ReputationDataItem fromContact(CallerIdEntity contact) {
    ReputationDataItem.Builder b = ReputationDataItem.emptyBuilder();

    if (contact != null) {
      // The display category name goes into the number field, and the reputation level selects the
      // type.
      b.setNumber(contact.getDisplay_category_name())
              .setReputationType(ReputationType.from(contact.getReputation_level()));
    }

    return b.build();
  }

  public ReputationDataItem fromLookup(ContactDetails details) {
    ReputationDataItem.Builder b = ReputationDataItem.emptyBuilder();

    if (details != null) {
      // Null or empty notes become an empty string, and the type is derived from the postal code
      // field.
      b.setNumber(!Strings.isNullOrEmpty(details.getNotes()) ? details.getNotes() : "")
              .setReputationType(ReputationType.from(details.getPostalCode()));
    }

    return b.build();
  }
}
