package com.quavidex.client.callerid.ui.model

/**
 * Kind of a contact's phone number, as shown under the contact's name.
 */
enum class PhoneType {
    MOBILE,
    HOME,
    PHONE
}
