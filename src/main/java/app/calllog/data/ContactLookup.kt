/*
 * Finds device contacts whose phone numbers match a given number and fills in their details.
 * findContacts runs a PhoneLookup query and keeps one Contact per contact id. For each new id it
 * makes separate queries for phone types, postal addresses and a photo URI. Numbers used as label
 * keys pass through PhoneNumberFormatter with the injected country ISO, so they share one format.
 * A missing READ_CONTACTS permission or an empty number gives an empty set.
 */
package app.calllog.data

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import app.settings.Address
import app.settings.Contact
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.callerid.ui.utils.hasPermissions
import javax.inject.Provider

class ContactLookup(private val context: Context,
  private val lazyCountryIso: Provider<String>) {
  /**
   * Builds one Address per structured postal row of the contact. Null fields become empty strings,
   * and a null cursor gives an empty list.
   */
  private fun queryPostalAddresses(contactId: String): List<Address> {
    val addresses = ArrayList<Address>()

    val cursor = context.contentResolver.query(
      ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
      arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
        ContactsContract.CommonDataKinds.StructuredPostal.CITY,
        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
        ContactsContract.CommonDataKinds.StructuredPostal.REGION,
        ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
        ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE),
      "${ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID} = ?",
      arrayOf(contactId),
      null)
    cursor?.use {
      while (cursor.moveToNext()) {
        val formatted = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)) ?: ""
        val city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)) ?: ""
        val region = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)) ?: ""
        val street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)) ?: ""
        val postal = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)) ?: ""
        val country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)) ?: ""
        // The numeric postal type is turned into a localized label through the platform's type
        // label resource.
        val label =
          context.getString(ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabelResource(cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE))))

        addresses.add(Address(street, city, region, postal, country, formatted, label))
      }
    }

    return addresses
  }

  // Maps each normalized number of the contact to its phone type.
  private fun queryPhoneTypes(contactId: String): Map<String, Int> {
    val labels = HashMap<String, Int>()

    val cursor = context.contentResolver.query(
      ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
      arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE),
      "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
      arrayOf(contactId),
      null)

    cursor?.use {
      while (cursor.moveToNext()) {
        val normalizedNumber = readNormalizedNumber(cursor!!)
        val typeId = cursor.getInt((cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)))

        // If two phone rows normalize to the same number, the later row's type replaces the
        // earlier one.
        labels[normalizedNumber] = typeId
      }
    }

    return labels
  }

  /**
   * Returns the first non-empty photo URI among the contact's phone rows. If every row is null or
   * empty, or the cursor is null, it returns an empty string.
   */
  private fun queryPhotoUri(contactId: String): String {
    val cursor = context.contentResolver.query(
      ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
      arrayOf(ContactsContract.CommonDataKinds.Phone.PHOTO_URI),
      "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
      arrayOf(contactId),
      null)

    var photoUri = ""

    cursor?.use {
      while (cursor.moveToNext()) {
        photoUri = (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))) ?: ""
        if (photoUri.isNotEmpty()) {
          break
        }
      }
    }

    return photoUri
  }

  // Prefers the normalized number column and falls back to the raw number.
  private fun readNormalizedNumber(cursor: Cursor): String {
    val normalizedNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)

    // The raw NUMBER column is used when NORMALIZED_NUMBER is absent from the projection (index
    // -1) or null in this row.
    val normalizedNumber =
      if (normalizedNumberIndex == -1) (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: "")
      else {
        val normalizedNumberValue = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
        if (normalizedNumberValue != null)
          cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)) ?: ""
        else
          cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: ""
      }

    // Both sources are normalized again with the current country ISO, so map keys share the
    // formatter's form whichever column supplied them.
    return PhoneNumberFormatter.normalize(normalizedNumber, lazyCountryIso.get()).number
  }

  fun findContacts(phone: PhoneNumber): Set<Contact> {
    // Without READ_CONTACTS, or with an empty number, no query runs.
    if (!context.hasPermissions(arrayOf(Manifest.permission.READ_CONTACTS)) || phone.number.isEmpty()) {
      return emptySet()
    }

    // Keyed by contact id, because the lookup can return several rows for one contact. Only the
    // first row that yields a contact builds it.
    val contacts = HashMap<Long, Contact>()
    // The number is URI-encoded into the filter path, and the contacts provider decides which
    // contacts match.
    val uri =
      Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone.number))
    // Contacts from these account types are left out of the lookup.
    val cursor = context.contentResolver.query(uri,
      arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID),
      "${ContactsContract.RawContacts.ACCOUNT_TYPE} NOT IN (?,?)",
      arrayOf("com.att.callprotect.account", "com.galvanor.nameid.account"),
      null)

    cursor?.use {
      while (cursor.moveToNext()) {
        val contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))
        val existingContact = contacts[contactId];
        if (existingContact == null) {
          val contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)) ?: ""

          val phoneTypes = queryPhoneTypes(contactId.toString())
          // A contact with no phone rows is not stored. A later row with the same id therefore
          // runs the queries again.
          if(phoneTypes.isNotEmpty()) {
            val contact = Contact(contactId, contactName)
            contact.addresses = queryPostalAddresses(contactId.toString()).toMutableList()
            contact.labels = phoneTypes.toMutableMap()
            contact.photoUri = queryPhotoUri(contactId.toString())

            contacts[contactId] = contact
          }
        }
      }
    }

    // The set comes from HashMap values, so its order is not defined.
    return contacts.values.toSet()
  }

}
