/*
 * Turns a locally stored contact and the number that called into a CallerId for display. The
 * contact's first address is formatted into a location string, and the raw number is combined with
 * a localized label for its phone type. Both values go into a CallerId whose other fields get
 * fixed values: empty strings, -1 numbers, UNKNOWN entity, OK reputation, NONE icon and
 * EVENT_PROFILE source. The only state it holds is the Context, which is used for resources and
 * strings.
 */
package app.callerid5

import android.content.Context
import app.settings.Contact
import app.settings.formatDisplayAddress
import app.settings.getPhoneType
import com.quavidex.client.callerid.ui.R
import com.quavidex.client.callerid.ui.model.PhoneType
import com.quavidex.client.callerid.ui.utils.CallerIdUtils
import com.quavidex.client.model.Attribution
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ProfileIconType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType

/**
 * Builds a [CallerId] from a locally stored [Contact].
 */
class CallerIdBuilder(private val context: Context) {

    fun buildCallerId(contact: Contact, rawPhone: String): CallerId {
        // Only the first address is used. When the contact has no address, or the formatted result
        // is null, the location becomes an empty string, and that string is still passed through
        // formatLocationString.
        val displayLocation = contact.addresses.firstOrNull()?.formatDisplayAddress() ?: ""
        val displayAddress = CallerIdUtils.formatLocationString(context.resources, displayLocation)
        // The label comes from the phone type the contact reports for rawPhone. It is then joined
        // with the unformatted number by formatCallerName.
        val formattedPhone = CallerIdUtils.formatCallerName(
            getPhoneTypeLabel(contact.getPhoneType(rawPhone)),
            rawPhone
        )

        // Arguments are positional: displayAddress and formattedPhone are each passed twice.
        // Swapping any two arguments of the same type still compiles but fills the wrong fields.
        return CallerId(
            EntityType.UNKNOWN,
            -1,
            "",
            "",
            "",
            "",
            displayAddress,
            ReputationLevel.OK,
            ProfileIconType.NONE,
            contact.name,
            formattedPhone,
            displayAddress,
            contact.nickname,
            Attribution("", "", ""),
            "",
            formattedPhone,
            -1L,
            SourceType.EVENT_PROFILE,
            -1L
        )
    }

    /**
     * This is an exhaustive when over PhoneType with no else branch, so a new enum value stops
     * compilation until it gets a label.
     */
    private fun getPhoneTypeLabel(phoneType: PhoneType): String = when (phoneType) {
        PhoneType.MOBILE -> context.getString(R.string.hiya_type_mobile)
        PhoneType.HOME -> context.getString(R.string.hiya_type_home)
        PhoneType.PHONE -> context.getString(R.string.hiya_type_phone)
    }
}
