/*
 * Reads the platform contacts provider and emits ContactDto objects, one per contact ID, each with
 * a map from formatted phone number to phone type. Each public method checks the contacts
 * permission when called, and without it the list methods emit one empty list. loadAllContacts
 * folds every phone row into contacts, and observeContactsByNumbers filters that set.
 * loadContactsByQuery runs a phone lookup and then fetches each match's photo, addresses and
 * numbers separately. A SecurityException during a query is logged and posted to the error bus
 * instead of being thrown.
 */
package com.quavidex.stingray.data.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;
import com.quavidex.stingray.exception.PermissionErrorType;
import com.quavidex.stingray.model.AddressComponent;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.quavidex.stingray.util.PhonePermissions;
import com.quavidex.stingray.util.RxEventBus;

import app.model.calllog.ContactDto;
import events.ErrorEvent;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import dagger.Lazy;

public class ContactDataSource {

    @NonNull
    private final Context context;
    @NonNull
    private final PermissionHelper permissionChecker;
    @NonNull
    private final RxEventBus errorReporter;
    /**
     * Country ISO given to every format call, so stored numbers and searched numbers are formatted
     * the same way and can be compared.
     */
    @NonNull
    private final Lazy<String> countryIsoProvider;

    public ContactDataSource(@NonNull Context context, @NonNull RxEventBus errorReporter,
                             @NonNull Lazy<String> countryIsoProvider,
                             @NonNull PermissionHelper permissionChecker) {
        this.context = context;
        this.errorReporter = errorReporter;
        this.countryIsoProvider = countryIsoProvider;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Returns the first non-empty photo URI among the contact's phone rows, or an empty string if
     * none has one. A null cursor fails the precondition with IllegalArgumentException.
     */
    @NonNull
    private String getPhotoUri(@NonNull ContentResolver contentResolver, @NonNull String contactId) {
        Preconditions.checkArgument(contentResolver != null);
        Preconditions.checkArgument(contactId != null);
        final Cursor cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId},
                null);
        Preconditions.checkArgument(cursor != null);
        try {
            while (cursor.moveToNext()) {
                String photoUri = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                if (!Strings.isNullOrEmpty(photoUri)) {
                    return photoUri;
                }
            }
        } finally {
            cursor.close();
        }
        return "";
    }

    /**
     * Folds phone rows into one ContactDto per contact ID. A contact enters the map only once a
     * row gives it a non-empty formatted number, so contacts with no usable number are left out.
     */
    @NonNull
    private List<ContactDto> loadAllContacts() {
        Map<String, ContactDto> contacts = new HashMap<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String[] projection = {
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            };
            // Excluding contacts of the listed account types
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    ContactsContract.RawContacts.ACCOUNT_TYPE + " NOT IN (?,?)",
                    new String[]{"com.att.callprotect.account", "com.galvanor.nameid.account"},
                    null);

            // A null cursor throws IllegalArgumentException, which the SecurityException catch
            // below does not handle, so it reaches the subscriber as an error.
            Preconditions.checkArgument(cursor != null);
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String displayName = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Normalize the number manually
                String number = normalizeNumber(cursor);
                int labelId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                String photoUri = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                // Missing names and photo URIs become empty strings, so these values are not null
                // when the object is built.
                if (displayName == null) {
                    displayName = "";
                }
                if (photoUri == null) {
                    photoUri = "";
                }
                ContactDto contact = null;
                // Later rows of a stored contact reuse its object. A contact not yet stored gets a
                // fresh object on each row until some row supplies a number.
                if (!contacts.containsKey(contactId)) {
                    contact = new ContactDto(displayName, photoUri);
                } else {
                    contact = contacts.get(contactId);
                }
                if (contact != null && !Strings.isNullOrEmpty(number)) {
                    // A number repeated within one contact keeps the type from its last row.
                    contact.getLabels().put(number, labelId);
                }
                if (contact != null) {
                    if (contact.getLabels().size() > 0) {
                        contacts.put(contactId, contact);
                    }
                }
            }
        } catch (SecurityException e) {
            // A missing permission at query time is reported rather than thrown, and the method
            // still returns whatever is in the map.
            timber.log.Timber.e(e, "Failed to get contact data");
            errorReporter.post(new ErrorEvent(PermissionErrorType.READ_CONTACTS, ContactDataSource.class, "Failed to get contact data", e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Lists.newArrayList(contacts.values());
    }

    /**
     * Uses NORMALIZED_NUMBER when the cursor has that column and its value is non-null, and
     * otherwise falls back to NUMBER. The chosen value is then formatted with the country ISO, and
     * the result may be null.
     */
    @Nullable
    private String normalizeNumber(@NonNull Cursor cursor) {
        String normalizedNumberColumnName = ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER;
        String number = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String numberColumn = cursor.getColumnIndex(normalizedNumberColumnName) != -1 && cursor.getString(cursor.getColumnIndex(normalizedNumberColumnName)) != null ? cursor.getString(cursor.getColumnIndex(normalizedNumberColumnName)) : cursor.getString(cursor.getColumnIndex(number));
        return PhoneNumberFormatter2.formatNumber(numberColumn, countryIsoProvider.get());
    }

    /**
     * Returns true when any of the contact's number keys is in the set, so set {A} against numbers
     * {B, A} gives true. A null contact, or one with no numbers, gives false.
     */
    private static boolean containsAnyNumber(@NonNull Set<String> numberSet, @Nullable ContactDto contact) {
        if (contact != null && !contact.getLabels().isEmpty()) {
            for (String number : contact.getLabels().keySet()) {
                if (numberSet.contains(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps each display name found by a phone lookup of the number to that contact's photo URI. If
     * two matches share a name, the later one's photo wins, and each row costs one extra photo
     * query.
     */
    @NonNull
    private Map<String, String> getNamePhotos(@NonNull String number) throws Exception {

        final Map<String, String> namePhotos = new HashMap<>();
        final ContentResolver contentResolver = context.getContentResolver();

        final Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(lookupUri,
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID},
                    ContactsContract.RawContacts.ACCOUNT_TYPE + " NOT IN (?,?)",
                    new String[]{"com.att.callprotect.account", "com.galvanor.nameid.account"},
                    null);
            Preconditions.checkArgument(cursor != null);
            while (cursor.moveToNext()) {
                namePhotos.put(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)),
                        getPhotoUri(contentResolver, cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))));
            }
        } catch (SecurityException e) {
            timber.log.Timber.e(e, "Failed to get name photo data.");
            errorReporter.post(new ErrorEvent(PermissionErrorType.READ_CONTACTS, ContactDataSource.class, "Failed to get name photo data", e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return namePhotos;
    }

    /**
     * Without permission this returns Observable.empty() rather than an empty map, unlike the list
     * methods.
     */
    @NonNull
    public Observable<Map<String, String>> observeNamePhotos(@NonNull final String number) {
        if (!permissionChecker.hasAllPermissions(PhonePermissions.contactsPermission)) {
            return Observable.empty();
        }

        // The lookup runs on subscription. A SecurityException at that point yields an empty map,
        // not an error.
        return Observable.fromCallable(() -> getNamePhotos(number));
    }

    /**
     * Uses the query as a phone number in the lookup URI. A null or empty query returns an empty
     * list without touching the provider.
     */
    @NonNull
    private List<ContactDto> loadContactsByQuery(@NonNull String query) throws Exception {

        Map<String, ContactDto> contacts = new HashMap<>();
        if (Strings.isNullOrEmpty(query)) {
            return Collections.emptyList();
        }
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(query));
        // try-with-resources closes the lookup cursor on every exit and skips the close when the
        // resolver returned null.
        try (Cursor cursor = contentResolver.query(lookupUri,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID},
                ContactsContract.RawContacts.ACCOUNT_TYPE + " NOT IN (?,?)",
                new String[]{"com.att.callprotect.account", "com.galvanor.nameid.account"},
                null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String contactId =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String displayName = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String photoUri = getPhotoUri(contentResolver, contactId);

                    ContactDto contact = null;
                    if (displayName == null) {
                        displayName = "";
                    }
                    // A contact ID seen again leaves contact null, so only the first row of each
                    // contact is loaded and stored.
                    if (!contacts.containsKey(contactId)) {
                        contact = new ContactDto(displayName, photoUri);
                        loadAddresses(contentResolver, contactId, contact.getAddresses());
                        loadPhoneNumbers(contentResolver, contactId,
                                contact.getLabels());
                    }

                    // Contacts without any phone number are dropped here, even though their
                    // addresses were already loaded.
                    if ((contact != null && !contact.getLabels().isEmpty())) {
                        contacts.put(contactId, contact);
                    }
                }
            }
        } catch (SecurityException e) {
            timber.log.Timber.e(e, "Failed to get contact data.");
            errorReporter.post(new ErrorEvent(PermissionErrorType.READ_CONTACTS, ContactDataSource.class, "Failed to get contact data", e));
        }
        return Lists.newArrayList(contacts.values());
    }

    @NonNull
    private Callable<List<ContactDto>> contactsCallable(@NonNull final String query) {
        return () -> loadContactsByQuery(query);
    }

    /**
     * Appends one AddressComponent per postal row of the contact to the caller's list. The type ID
     * becomes a localized label through the platform's type-label resource.
     */
    private void loadAddresses(@NonNull ContentResolver contentResolver, @NonNull String contactId, @NonNull List<AddressComponent> addresses) {
        Preconditions.checkArgument(contentResolver != null);
        Preconditions.checkArgument(contactId != null);
        Preconditions.checkArgument(addresses != null);
        final Cursor cursor = contentResolver
                .query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE},
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
        Preconditions.checkArgument(cursor != null);
        try {
            while (cursor.moveToNext()) {
                final String street = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                final String city = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                final String state = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                final String postalCode = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                final String countryIso = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                final String formattedAddress = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                final int typeId = cursor.getInt(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                final AddressComponent addressComponent = AddressComponent.create(
                        street, city, state, postalCode, countryIso, formattedAddress,
                        context.getString(ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabelResource(typeId))
                );
                addresses.add(addressComponent);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills the caller's map with each formatted number of the contact and its phone type. A
     * repeated number keeps its last type.
     */
    private void loadPhoneNumbers(@NonNull ContentResolver contentResolver, @NonNull String contactId, @NonNull Map<String, Integer> labels) {
        Preconditions.checkArgument(contentResolver != null);
        Preconditions.checkArgument(contactId != null);
        Preconditions.checkArgument(labels != null);
        final Cursor cursor = contentResolver
                .query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId},
                        null);
        Preconditions.checkArgument(cursor != null);
        try {
            while (cursor.moveToNext()) {
                final String number = normalizeNumber(cursor);
                labels.put(number, cursor.getInt(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)));
            }
        } finally {
            cursor.close();
        }
    }

    @NonNull
    public Observable<List<ContactDto>> observeAllContacts() {
        if (!permissionChecker.hasAllPermissions(PhonePermissions.contactsPermission)) {
            return Observable.just(new ArrayList<ContactDto>());
        }
        return Observable.fromCallable(this::loadAllContacts);
    }

    @NonNull
    public Observable<List<ContactDto>> observeContactsByQuery(@NonNull String query) {
        if (!permissionChecker.hasAllPermissions(PhonePermissions.contactsPermission)) {
            return Observable.just(new ArrayList<ContactDto>());
        }
        return Observable.fromCallable(contactsCallable(query));
    }

    @NonNull
    public Observable<List<ContactDto>> observeContactsByNumbers(@NonNull List<String> numbers) {
        if (!permissionChecker.hasAllPermissions(PhonePermissions.contactsPermission)) {
            return Observable.just(new ArrayList<ContactDto>());
        }
        // The numbers are formatted once, when this method is called, not again on each
        // subscription.
        final Set<String> numberSet = PhoneNumberFormatter2.formatNumbers(numbers, countryIsoProvider.get());
        // loadAllContacts runs on each subscription; like the other methods, the query is
        // deferred into a callable.
        return Observable.fromCallable(() -> Lists.newArrayList(Iterables.filter(loadAllContacts(), contact -> containsAnyNumber(numberSet, contact))));
    }
}
