package app.settings

import com.quavidex.client.callerid.ui.model.PhoneType

// Looks up the stored phone type for the given number, falling back to PHONE.
fun Contact.getPhoneType(phone: String): PhoneType {
    // Both checks must pass; a missing or null label yields PHONE.
    return if (!labels.isEmpty() && labels[phone] != null) {
        PhoneType.fromValue(labels.getValue(phone)!!)
    } else PhoneType.PHONE
}
