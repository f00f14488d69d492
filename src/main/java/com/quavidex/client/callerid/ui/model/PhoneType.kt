package com.quavidex.client.callerid.ui.model

/**
 * Kind of a contact's phone number, as shown under the contact's name; [value] is the contacts
 * provider's TYPE (ContactsContract.CommonDataKinds.Phone).
 */
enum class PhoneType(val value: Int) {
    MOBILE(2),
    HOME(1),
    PHONE(0);

    companion object {
        /**
         * Reads a contacts TYPE column value; any type other than mobile or home is a phone.
         */
        @JvmStatic
        fun fromValue(value: Int): PhoneType = values().firstOrNull { it.value == value } ?: PHONE
    }
}
