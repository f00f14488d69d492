/*
 * Reads the device's contacts from the Contacts content provider on the IO dispatcher and turns
 * the rows into ContactDto objects keyed by contact id. getAllContacts scans every phone row and
 * merges all of one contact's numbers into that contact's labels map. getContact looks up a single
 * number through the phone-lookup filter URI and can attach postal addresses through
 * queryPostalAddresses. Both return an empty list when the contacts permission is missing. Both
 * also share readE164Number and the account-type clause, which drops rows belonging to the listed
 * account types.
 */
package com.quavidex.stingray.features.callLogs.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.google.common.collect.Lists
import com.quavidex.stingray.model.AddressComponent
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.PhonePermissions
import com.quavidex.stingray.util.TextUtils2
import app.model.calllog.ContactDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedContactsProvider(
    private val context: Context,
    private val countryIso: String,
    private val permissionHandler: PermissionHelper
) {
    // Contacts belonging to these account types are left out of every query
    private val accountTypeClause = "account_type NOT IN (?,?)"
    /**
     * This array supplies the two placeholders in accountTypeClause, so adding a type also needs
     * another "?" in the clause.
     */
    private val accountTypes = arrayOf(
        "com.att.callprotect.account",
        "com.galvanor.nameid.account"
    )

    /**
     * Returns the contact's postal address rows in cursor order, or an empty list when the cursor
     * is null or has no rows. The numeric TYPE is turned into a localized label string through
     * getTypeLabelResource.
     */
    private fun queryPostalAddresses(id: String): List<AddressComponent> {
        val addresses = mutableListOf<AddressComponent>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE
            ),
            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                addresses.add(
                    AddressComponent.builder()
                        .setStreet(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)))
                        .setCity(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)))
                        .setState(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)))
                        .setZipCode(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)))
                        .setCountry(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)))
                        .setFormattedStreet(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)))
                        .setAddressType(
                            context.getString(
                                ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabelResource(
                                    cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE))
                                )
                            )
                        ).build())
            }
        }
        return addresses
    }

    /**
     * Uses the normalized-number column when it is present and non-null, and otherwise the raw
     * number column. The chosen value is formatted to E.164 with this provider's countryIso. If
     * neither column is in the cursor, it returns an empty string without formatting.
     */
    private fun readE164Number(cursor: Cursor, normalizedNumber: String, keyNumber: String) =
        if (cursor.getColumnIndex(normalizedNumber) != -1 || cursor.getColumnIndex(keyNumber) != -1) {
            val number = if (cursor.getColumnIndex(normalizedNumber) != -1 && cursor.getString(cursor.getColumnIndex(normalizedNumber)) != null)
                cursor.getString(cursor.getColumnIndex(normalizedNumber))
            else
                cursor.getString(cursor.getColumnIndex(keyNumber))
            PhoneNumberFormatter2.formatPhoneNumberToE164(number, countryIso)
        } else {
            ""
        }

    /**
     * The permission check and the whole query run inside withContext(Dispatchers.IO).
     */
    suspend fun getAllContacts(): List<ContactDto> = withContext(Dispatchers.IO) {
        if (!permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission)) {
            emptyList()
        } else {
            val contacts = HashMap<String, ContactDto>()
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI

                ), accountTypeClause, accountTypes, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    val name =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                            ?: ""
                    val number: String = readE164Number(
                        cursor,
                        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                    val type: Int = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                    var photoUri = ""
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))?.let { photoUri = it }
                    // Reuses the DTO already stored for this id, so several phone rows of one
                    // contact merge into one entry. For example, two rows for contact 7 with
                    // different numbers end up as two labels entries. A repeated E.164 number
                    // overwrites its type with the later row's type.
                    val c = contacts[id]
                        ?: ContactDto(
                            name, photoUri
                        )
                    // Only numbers that pass isValidPhoneNumber are stored as labels.
                    if (TextUtils2.isValidPhoneNumber(number)) {
                        c.labels[number] = type
                    }
                    // A contact is stored only once it has at least one label, so contacts with no
                    // valid number never appear in the result.
                    if (c.labels.isNotEmpty()) {
                        contacts[id] = c
                    }
                }
            }
            // The result order follows HashMap iteration, not the cursor's row order.
            Lists.newArrayList(contacts.values)
        }
    }

    /**
     * An empty phoneNumber returns an empty list before any query runs. Only the first matching
     * row is read, so the list holds at most one contact. Setting withAddresses adds one extra
     * query for that contact's postal addresses.
     */
    suspend fun getContact(phoneNumber: String, withAddresses: Boolean = false): List<ContactDto> = withContext(Dispatchers.IO) {
        if (!permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission) || phoneNumber.isEmpty()) {
            emptyList()
        } else {
            val projection = arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NORMALIZED_NUMBER,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.TYPE,
                ContactsContract.PhoneLookup.PHOTO_URI
            )

            // The number is URI-encoded and appended to the filter URI, so the provider does the
            // number matching.
            val queryUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )

            val contacts = HashMap<String, ContactDto>()
            context.contentResolver.query(
                queryUri,
                projection,
                accountTypeClause,
                accountTypes,
                null
            )?.use { cursor ->
                if (cursor.moveToNext()) {
                    val id = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))
                    val name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)) ?: ""
                    val number: String = readE164Number(
                        cursor,
                        ContactsContract.PhoneLookup.NORMALIZED_NUMBER,
                        ContactsContract.PhoneLookup.NUMBER
                    )
                    val type: Int = cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup.TYPE))
                    var photoUri = ""
                    cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI))
                        ?.let { photoUri = it }
                    if (!contacts.containsKey(id)) {
                        val c = ContactDto(
                            name, photoUri
                        )
                        if (TextUtils2.isValidPhoneNumber(number)) {
                            c.labels[number] = type
                        }
                        if (withAddresses) {
                            // The address query runs only when withAddresses is true.
                            c.addresses = queryPostalAddresses(id)
                        }
                        if (c.labels.isNotEmpty()) {
                            contacts[id] = c
                        }
                    }
                }
            }
            Lists.newArrayList(contacts.values)
        }
    }
}
