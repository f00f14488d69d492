/*
 * Chooses the description and type label strings shown on the contact detail screen from its
 * DetailDisplayType. Most cases read a fixed string resource or defer to the inherited
 * getCallLogTypeLabel with the matching CallLogDisplayType; SPAM and FRAUD descriptions may show
 * the reputation data's number text, and UNIDENTIFIED defers to the inherited unidentified
 * description. A null display type throws a NullPointerException in either switch, since Java
 * switches on an enum value.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.content.res.Resources;

import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.webascender.callerid.R;

import app.notification.CallerIdProcessor;

public class ContactDetailTextProvider extends CallerIdProcessor {

    protected String getDescription(Resources resources,
                                    DetailDisplayType detailDisplayType,
                                    String displayNumber,
                                    IdentityData identityData,
                                    ReputationDataItem reputationData,
                                    String finalAddress) {

        String description;
        switch (detailDisplayType) {
            case SCREENED:
                description = resources.getString(R.string.caller_id_screener_main_text);
                break;
            case MULTI_CONTACT:
                description = resources.getString(R.string.multiple_contacts);
                break;
            case PRIVATE:
                description = resources.getString(R.string.private_caller_explanation);
                break;
            case FRAUD:
            case SPAM:
                // The reputation number text is shown unless it is empty or equals finalAddress
                // ignoring case; for example "abc" against "ABC" falls back to the flagged
                // resource string.
                description = reputationData.getNumber().isEmpty()
                        || reputationData.getNumber().equalsIgnoreCase(finalAddress)
                        ? resources.getString(R.string.flagged_by_hiya) : reputationData.getNumber();
                break;
            case IDENTIFIED:
                description = resources.getString(R.string.identified_by_hiya);
                break;
            case NAME_AVAILABLE:
                // NAME_AVAILABLE shows the formatted phone number as its description.
                description = PhoneNumberFormatter2.format(displayNumber);
                break;
            case SAVED_CONTACT:
                description = resources.getString(R.string.saved_contact);
                break;
            case UNIDENTIFIED:
                description = getUnidentifiedDescription(displayNumber, identityData,
                        reputationData, finalAddress);
                break;
            // VOICEMAIL has no case here, so it gets an empty description.
            default:
                description = "";
                break;
        }

        return description;
    }

    protected String getTypeLabel(Resources resources,
                                  DetailDisplayType detailDisplayType,
                                  String companyName,
                                  IdentityData identityData) {

        String label;
        // All cases but NAME_AVAILABLE map to the CallLogDisplayType of the same name and let the
        // parent build the label.
        switch (detailDisplayType) {
            case SCREENED:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.SCREENED, companyName, identityData);
                break;
            case MULTI_CONTACT:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.MULTI_CONTACT, companyName, identityData);
                break;
            case PRIVATE:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.PRIVATE, companyName, identityData);
                break;
            case FRAUD:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.FRAUD, companyName, identityData);
                break;
            case SPAM:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.SPAM, companyName, identityData);
                break;
            case IDENTIFIED:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.IDENTIFIED, companyName, identityData);
                break;
            case NAME_AVAILABLE:
                // NAME_AVAILABLE uses its own premium resource instead of the parent's label.
                label = resources.getString(R.string.premium_name_available);
                break;
            case SAVED_CONTACT:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.SAVED_CONTACT, companyName, identityData);
                break;
            case UNIDENTIFIED:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.UNIDENTIFIED, companyName, identityData);
                break;
            case VOICEMAIL:
                label = super.getCallLogTypeLabel(resources, CallLogDisplayType.VOICEMAIL, companyName, identityData);
                break;
            // Reached only by a display type value not listed above.
            default:
                label = "";
        }

        return label;
    }
}
