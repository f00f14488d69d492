/*
 * Converts a Business struct to and from the tagged, field-by-field wire form. write and read cast
 * the struct and hand off to writeStruct and readStruct. readStruct loops over field headers until
 * the stop marker and dispatches on each field's id and type code. Nested lists and structs are
 * built through the element types' own read methods, and validate runs last. writeStruct validates
 * first, then emits each present field with its descriptor from Business, and finishes with a stop
 * field. Both directions use the struct's fields and isSet flags, which decide what is sent and
 * what counts as present.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.Photo;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;


/**
 * Field-by-field format in which each value is tagged with its id and type code. Fields can
 * therefore arrive in any order, and unknown ids can be skipped.
 */
class Business$BusinessStandardScheme
        extends StandardScheme {
    /**
     * Write entry point. The cast means this scheme handles only Business.
     */
    @Override
    public void write(TProtocol oprot, TBase struct)
            throws TException {
        // Passing a struct of any other type fails here with ClassCastException, before
        // writeStruct emits anything.
        writeStruct(oprot, (Business) struct);
    }

    /**
     * Read entry point, with the same cast as the writer.
     */
    @Override
    public void read(TProtocol iprot, TBase struct)
            throws TException {
        // Same delegation as write. readStruct fills the given instance in place rather than
        // returning a new one.
        readStruct(iprot, (Business) struct);
    }

    /**
     * Fields absent from the input keep whatever value the struct already held, so reading into a
     * reused instance can mix old optional values with new ones. A repeated field id overwrites
     * the earlier value. validate() runs only after the whole struct is consumed, so a missing
     * required field throws at the end, not when it is first noticed.
     */
    public void readStruct(TProtocol iprot, Business struct) throws TException {
        // Pairs with the readStructEnd after the loop. The nested reads of Phone, Email, Address,
        // Photo and BusinessCategory open and close their own structs in between.
        iprot.readStructBegin();
        while (true) {
            // Each pass reads one header holding a type code and an id. The value itself is still
            // on the stream, and the matching branch below must consume it.
            TField schemeField = iprot.readFieldBegin();
            // a field of type STOP ends the struct
            if (schemeField.type == 0) break;
            // Case labels are the ids from the FIELD_DESC constants. Each branch accepts only the
            // type code declared there. Any other type is skipped rather than treated as an error,
            // which leaves the field unset.
            switch (schemeField.id) {
                case 1:
                    // 11 is the code this reader pairs with readString. A header with the right id
                    // but another code falls through to the skip.
                    if (schemeField.type == 11) {
                        struct.businessId = iprot.readString();
                        struct.setBusinessIdIsSet(true);
                    } else {
                        // The skip consumes the whole mismatched value, however deeply nested. The
                        // next readFieldBegin then starts at a field header instead of in the
                        // middle of a value.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 2:
                    if (schemeField.type == 11) {
                        struct.businessName = iprot.readString();
                        struct.setBusinessNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 3:
                    if (schemeField.type == 15) {
                        // The header's count drives the loop. For example, a count of 3 reads
                        // exactly three Phone structs and then expects the list end.
                        TList list = iprot.readListBegin();
                        // A fresh list replaces any earlier value, so a repeated phones field
                        // keeps only the last one.
                        struct.phones = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            Phone phone;
                            phone = new Phone();
                            // Each Phone consumes its own fields up to its own stop marker, so no
                            // separators are needed between elements.
                            phone.read(iprot);
                            struct.phones.add(phone);
                        }
                        // A list header with count 0 still produces an empty, non-null list, and
                        // that list counts as present for writeStruct.
                        iprot.readListEnd();
                        // For object fields this call has no effect; presence already follows from
                        // the non-null list.
                        struct.setPhonesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 4:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Same shape as phones. The capacity comes from the header count, and each
                        // element is a nested struct read by Email.read.
                        struct.emails = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            Email email;
                            email = new Email();
                            email.read(iprot);
                            struct.emails.add(email);
                        }
                        iprot.readListEnd();
                        struct.setEmailsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 5:
                    if (schemeField.type == 12) {
                        // A new Address is created before reading, so no contents of a previously
                        // held address carry over into the new value.
                        struct.address = new Address();
                        struct.address.read(iprot);
                        struct.setAddressIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 6:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        struct.urls = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            String url;
                            // The urls elements are plain strings read directly, not nested
                            // structs. The writer announces them with element code 11.
                            url = iprot.readString();
                            struct.urls.add(url);
                        }
                        iprot.readListEnd();
                        struct.setUrlsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 7:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Strings again, with the same replace-on-repeat behaviour as the other
                        // lists.
                        struct.hours = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            String hour;
                            hour = iprot.readString();
                            struct.hours.add(hour);
                        }
                        iprot.readListEnd();
                        struct.setHoursIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 8:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Each element of paymentTypes is read with readString, in the order it
                        // appears on the stream.
                        struct.paymentTypes = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            String paymentType;
                            paymentType = iprot.readString();
                            struct.paymentTypes.add(paymentType);
                        }
                        iprot.readListEnd();
                        struct.setPaymentTypesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 9:
                    if (schemeField.type == 11) {
                        // chainId is optional. When this field is absent, the struct's earlier
                        // value is kept, as described above.
                        struct.chainId = iprot.readString();
                        struct.setChainIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 10:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // photos uses the same nested-struct element pattern as phones and emails,
                        // with Photo.read for each element.
                        struct.photos = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            Photo photo;
                            photo = new Photo();
                            photo.read(iprot);
                            struct.photos.add(photo);
                        }
                        iprot.readListEnd();
                        struct.setPhotosIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 11:
                    if (schemeField.type == 11) {
                        // Read like any other optional string. writeStruct sends it back only when
                        // it is non-null and flagged.
                        struct.deprecatedCategoryCode = iprot.readString();
                        struct.setDeprecatedCategoryCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 12:
                    // 4 is the code this reader pairs with readDouble.
                    if (schemeField.type == 4) {
                        struct.averageRating = iprot.readDouble();
                        // Required for primitives: without the flag, the value just read would be
                        // treated as absent by writers, equals and toString.
                        struct.setAverageRatingIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 13:
                    if (schemeField.type == 12) {
                        // ratingPhotoUrl holds a Photo struct, not a string. That is why the
                        // expected code is 12 and the value is read through Photo.read.
                        struct.ratingPhotoUrl = new Photo();
                        struct.ratingPhotoUrl.read(iprot);
                        struct.setRatingPhotoUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 14:
                    if (schemeField.type == 11) {
                        struct.ratingUrl = iprot.readString();
                        struct.setRatingUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 15:
                    if (schemeField.type == 8) {
                        // 8 is the code paired with readI32. As with averageRating, the flag set
                        // below is what makes the value visible to writers.
                        struct.ratingCount = iprot.readI32();
                        struct.setRatingCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 16:
                    if (schemeField.type == 11) {
                        struct.ratingProvider = iprot.readString();
                        struct.setRatingProviderIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 17:
                    if (schemeField.type == 11) {
                        struct.attributionImage = iprot.readString();
                        struct.setAttributionImageIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 18:
                    if (schemeField.type == 11) {
                        struct.attributionUrl = iprot.readString();
                        struct.setAttributionUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 19:
                    if (schemeField.type == 11) {
                        struct.attributionName = iprot.readString();
                        struct.setAttributionNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 20:
                    if (schemeField.type == 11) {
                        struct.description = iprot.readString();
                        struct.setDescriptionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 21:
                    if (schemeField.type == 4) {
                        // distance is a primitive double, so its presence rests only on the flag
                        // set on the next line.
                        struct.distance = iprot.readDouble();
                        struct.setDistanceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 22:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // categories holds BusinessCategory elements, each read as a nested
                        // struct, using the same pattern as the other struct lists.
                        struct.categories = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            BusinessCategory category;
                            category = new BusinessCategory();
                            category.read(iprot);
                            struct.categories.add(category);
                        }
                        iprot.readListEnd();
                        struct.setCategoriesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                // Unknown ids are skipped, so input that has extra fields from a newer schema
                // still parses.
                default:
                    // The skip is driven only by the header's type code, so even an unknown nested
                    // list or struct is consumed in full.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // readFieldEnd follows every field, including skipped and unknown ones, which keeps
            // the begin and end calls paired.
            iprot.readFieldEnd();
        }
        // This is reached only after the stop header, so validate below always sees the fully read
        // struct.
        iprot.readStructEnd();
        // Throws TProtocolException if any required field never arrived. Fields read so far stay
        // assigned on the struct.
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, Business struct)
            throws TException {
        // Validates before emitting anything, so an incomplete struct fails without producing
        // partial output.
        struct.validate();

        // The struct header comes before any field. Each field below is written as begin, value,
        // end.
        oprot.writeStructBegin(Business.STRUCT_DESC);
        // Fields are written in increasing id order. readStruct does not rely on that order, since
        // each value carries its id.
        if (struct.businessId != null) {
            // businessId is guarded only by its null check. validate above decides whether a null
            // value is acceptable before anything is written.
            oprot.writeFieldBegin(Business.BUSINESS_ID_FIELD_DESC);
            oprot.writeString(struct.businessId);
            oprot.writeFieldEnd();
        }
        if (struct.businessName != null) {
            oprot.writeFieldBegin(Business.BUSINESS_NAME_FIELD_DESC);
            oprot.writeString(struct.businessName);
            oprot.writeFieldEnd();
        }
        if (struct.phones != null) {
            oprot.writeFieldBegin(Business.PHONES_FIELD_DESC);
            // The element type code here must match the ListMetaData for phones: struct elements
            // use 12, and the string lists below use 11.
            oprot.writeListBegin(new TList((byte) 12, struct.phones.size()));
            // The element count was written in the header before this loop. If the list changed
            // during the write, the count and the number of elements sent would disagree.
            for (Phone phone : struct.phones) {
                phone.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (struct.emails != null) {
            oprot.writeFieldBegin(Business.EMAILS_FIELD_DESC);
            // emails uses the struct element code 12, because each element writes itself as a
            // nested struct.
            oprot.writeListBegin(new TList((byte) 12, struct.emails.size()));
            for (Email email : struct.emails) {
                email.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Optional object fields are written only when present. Absent ones are left out entirely,
        // not written as empty.
        if ((struct.address != null) &&
                (struct.isSetAddress())) {
            oprot.writeFieldBegin(Business.ADDRESS_FIELD_DESC);
            struct.address.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.urls != null) {
            oprot.writeFieldBegin(Business.URLS_FIELD_DESC);
            // The urls strings are written directly under element code 11, matching the readString
            // loop in readStruct.
            oprot.writeListBegin(new TList((byte) 11, struct.urls.size()));
            for (String url : struct.urls) {
                oprot.writeString(url);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (struct.hours != null) {
            oprot.writeFieldBegin(Business.HOURS_FIELD_DESC);
            // hours is written only when the list is non-null. An empty list still goes out as a
            // header with count 0.
            oprot.writeListBegin(new TList((byte) 11, struct.hours.size()));
            for (String hour : struct.hours) {
                oprot.writeString(hour);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (struct.paymentTypes != null) {
            oprot.writeFieldBegin(Business.PAYMENT_TYPES_FIELD_DESC);
            // paymentTypes is written in the same way as urls and hours.
            oprot.writeListBegin(new TList((byte) 11, struct.paymentTypes.size()));
            for (String paymentType : struct.paymentTypes) {
                oprot.writeString(paymentType);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The value must be both non-null and flagged. A chainId of null is left off the wire, so
        // the reader keeps whatever it held.
        if ((struct.chainId != null) &&
                (struct.isSetChainId())) {
            oprot.writeFieldBegin(Business.CHAIN_ID_FIELD_DESC);
            oprot.writeString(struct.chainId);
            oprot.writeFieldEnd();
        }
        if (struct.photos != null) {
            oprot.writeFieldBegin(Business.PHOTOS_FIELD_DESC);
            // photos is written with element code 12, matching the case 10 branch that reads each
            // element with Photo.read.
            oprot.writeListBegin(new TList((byte) 12, struct.photos.size()));
            for (Photo photo : struct.photos) {
                photo.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if ((struct.deprecatedCategoryCode != null) &&
                (struct.isSetDeprecatedCategoryCode())) {
            oprot.writeFieldBegin(Business.DEPRECATED_CATEGORY_CODE_FIELD_DESC);
            oprot.writeString(struct.deprecatedCategoryCode);
            oprot.writeFieldEnd();
        }
        // Primitive optionals depend on the flag alone. An unflagged 0.0, or a value assigned
        // without its flag, is not sent.
        if (struct.isSetAverageRating()) {
            oprot.writeFieldBegin(Business.AVERAGE_RATING_FIELD_DESC);
            oprot.writeDouble(struct.averageRating);
            oprot.writeFieldEnd();
        }
        if ((struct.ratingPhotoUrl != null) &&
                (struct.isSetRatingPhotoUrl())) {
            oprot.writeFieldBegin(Business.RATING_PHOTO_URL_FIELD_DESC);
            // ratingPhotoUrl writes itself as a nested struct, which is what the struct code check
            // in case 13 expects.
            struct.ratingPhotoUrl.write(oprot);
            oprot.writeFieldEnd();
        }
        if ((struct.ratingUrl != null) &&
                (struct.isSetRatingUrl())) {
            oprot.writeFieldBegin(Business.RATING_URL_FIELD_DESC);
            oprot.writeString(struct.ratingUrl);
            oprot.writeFieldEnd();
        }
        // Like averageRating, this depends on the flag alone. A flagged count of 0 is sent, and an
        // unflagged count is not.
        if (struct.isSetRatingCount()) {
            oprot.writeFieldBegin(Business.RATING_COUNT_FIELD_DESC);
            oprot.writeI32(struct.ratingCount);
            oprot.writeFieldEnd();
        }
        if ((struct.ratingProvider != null) &&
                (struct.isSetRatingProvider())) {
            oprot.writeFieldBegin(Business.RATING_PROVIDER_FIELD_DESC);
            oprot.writeString(struct.ratingProvider);
            oprot.writeFieldEnd();
        }
        if ((struct.attributionImage != null) &&
                (struct.isSetAttributionImage())) {
            oprot.writeFieldBegin(Business.ATTRIBUTION_IMAGE_FIELD_DESC);
            oprot.writeString(struct.attributionImage);
            oprot.writeFieldEnd();
        }
        if ((struct.attributionUrl != null) &&
                (struct.isSetAttributionUrl())) {
            oprot.writeFieldBegin(Business.ATTRIBUTION_URL_FIELD_DESC);
            oprot.writeString(struct.attributionUrl);
            oprot.writeFieldEnd();
        }
        if ((struct.attributionName != null) &&
                (struct.isSetAttributionName())) {
            oprot.writeFieldBegin(Business.ATTRIBUTION_NAME_FIELD_DESC);
            oprot.writeString(struct.attributionName);
            oprot.writeFieldEnd();
        }
        if ((struct.description != null) &&
                (struct.isSetDescription())) {
            oprot.writeFieldBegin(Business.DESCRIPTION_FIELD_DESC);
            oprot.writeString(struct.description);
            oprot.writeFieldEnd();
        }
        // distance is sent as a double under id 21 whenever its flag is set, whatever its value.
        if (struct.isSetDistance()) {
            oprot.writeFieldBegin(Business.DISTANCE_FIELD_DESC);
            oprot.writeDouble(struct.distance);
            oprot.writeFieldEnd();
        }
        // An empty categories list is still written, as zero elements, and it reads back as set.
        if ((struct.categories != null) &&
                (struct.isSetCategories())) {
            oprot.writeFieldBegin(Business.CATEGORIES_FIELD_DESC);
            // Each BusinessCategory writes its own fields and stop marker inside the list.
            oprot.writeListBegin(new TList((byte) 12, struct.categories.size()));
            for (BusinessCategory category : struct.categories) {
                category.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop field is what ends readStruct's loop. Without it, a reader would go on taking
        // the bytes that follow as more field headers.
        oprot.writeFieldStop();
        // This closes the struct opened by writeStructBegin, so the begin and end calls stay
        // balanced for the protocol.
        oprot.writeStructEnd();
    }
}
