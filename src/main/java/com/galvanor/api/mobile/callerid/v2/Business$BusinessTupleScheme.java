/*
 * Serializes and deserializes a Business in Thrift's tuple layout, which carries no field ids or
 * type tags. write first emits the eight required values in a fixed order, with each list as a
 * bare i32 count followed by its elements. It then emits a 14-bit presence mask and only those
 * optional values whose bits are set. read consumes exactly the same sequence, so both methods,
 * and every peer exchanging this data, must agree on field order, element types and bit positions;
 * a change to one side has to be mirrored in the other.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.Photo;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;


class Business$BusinessTupleScheme
        extends TupleScheme<Business> {
    // Required fields are written in order, then a bit set marks which optional fields follow.
    @Override
    public void write(TProtocol prot, Business struct)
            throws TException {
        // Business.write reaches this method only when the protocol reports TupleScheme, and the
        // cast throws ClassCastException for any protocol that is not a TTupleProtocol.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // No presence marker precedes the required values, because read assumes every one of them
        // is there.
        oprot.writeString(struct.businessId);
        oprot.writeString(struct.businessName);
        // A null required list makes size() throw NullPointerException here, after the two strings
        // above have already been written.
        oprot.writeI32(struct.phones.size());
        for (Phone phone : struct.phones) {
            // Each Phone writes itself into the same protocol, right after the count, so the
            // reader knows how many nested structs to expect.
            phone.write(oprot);
        }
        oprot.writeI32(struct.emails.size());
        for (Email email : struct.emails) {
            email.write(oprot);
        }
        oprot.writeI32(struct.urls.size());
        // String lists carry only their values; read supplies the element type (11, string) itself
        // when it rebuilds the TList.
        for (String url : struct.urls) {
            oprot.writeString(url);
        }
        oprot.writeI32(struct.hours.size());
        for (String hour : struct.hours) {
            oprot.writeString(hour);
        }
        oprot.writeI32(struct.paymentTypes.size());
        for (String paymentType : struct.paymentTypes) {
            oprot.writeString(paymentType);
        }
        oprot.writeI32(struct.photos.size());
        for (Photo photo : struct.photos) {
            photo.write(oprot);
        }
        // Bit positions 0 to 13 follow the optional fields in field-id order: address (id 5) is
        // bit 0 and categories (id 22) is bit 13. For example, if only chainId and distance are
        // set, bits 1 and 12 are on.
        BitSet optionals = new BitSet();
        if (struct.isSetAddress()) {
            optionals.set(0);
        }
        if (struct.isSetChainId()) {
            optionals.set(1);
        }
        if (struct.isSetDeprecatedCategoryCode()) {
            optionals.set(2);
        }
        if (struct.isSetAverageRating()) {
            optionals.set(3);
        }
        if (struct.isSetRatingPhotoUrl()) {
            optionals.set(4);
        }
        if (struct.isSetRatingUrl()) {
            optionals.set(5);
        }
        if (struct.isSetRatingCount()) {
            optionals.set(6);
        }
        if (struct.isSetRatingProvider()) {
            optionals.set(7);
        }
        if (struct.isSetAttributionImage()) {
            optionals.set(8);
        }
        if (struct.isSetAttributionUrl()) {
            optionals.set(9);
        }
        if (struct.isSetAttributionName()) {
            optionals.set(10);
        }
        if (struct.isSetDescription()) {
            optionals.set(11);
        }
        if (struct.isSetDistance()) {
            optionals.set(12);
        }
        if (struct.isSetCategories()) {
            optionals.set(13);
        }
        // The width 14 must equal the one passed to readBitSet; TTupleProtocol packs these 14
        // flags into two bytes.
        oprot.writeBitSet(optionals, 14);
        // Optional values follow in the same order as their bits, and nothing is written for unset
        // ones. With only bits 1 and 12 set, the stream holds chainId and then distance right
        // after the mask.
        if (struct.isSetAddress()) {
            struct.address.write(oprot);
        }
        if (struct.isSetChainId()) {
            oprot.writeString(struct.chainId);
        }
        if (struct.isSetDeprecatedCategoryCode()) {
            oprot.writeString(struct.deprecatedCategoryCode);
        }
        if (struct.isSetAverageRating()) {
            // Primitive optionals are gated by the isset bitfield, not by null, so an
            // averageRating of 0.0 is still written when its bit is on.
            oprot.writeDouble(struct.averageRating);
        }
        if (struct.isSetRatingPhotoUrl()) {
            struct.ratingPhotoUrl.write(oprot);
        }
        if (struct.isSetRatingUrl()) {
            oprot.writeString(struct.ratingUrl);
        }
        if (struct.isSetRatingCount()) {
            oprot.writeI32(struct.ratingCount);
        }
        if (struct.isSetRatingProvider()) {
            oprot.writeString(struct.ratingProvider);
        }
        if (struct.isSetAttributionImage()) {
            oprot.writeString(struct.attributionImage);
        }
        if (struct.isSetAttributionUrl()) {
            oprot.writeString(struct.attributionUrl);
        }
        if (struct.isSetAttributionName()) {
            oprot.writeString(struct.attributionName);
        }
        if (struct.isSetDescription()) {
            oprot.writeString(struct.description);
        }
        if (struct.isSetDistance()) {
            oprot.writeDouble(struct.distance);
        }
        if (struct.isSetCategories()) {
            // Categories is the only optional list, so its count appears only when the list is
            // present, unlike the counts of the required lists.
            oprot.writeI32(struct.categories.size());
            for (BusinessCategory category : struct.categories) {
                category.write(oprot);
            }
        }
    }

    @Override
    public void read(TProtocol prot, Business struct) throws TException {
        // The same cast rule applies as in write.
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.businessId = iprot.readString();
        // For object fields, passing true leaves the value untouched, because only false clears
        // it; presence comes from businessId now being non-null.
        struct.setBusinessIdIsSet(true);
        struct.businessName = iprot.readString();
        struct.setBusinessNameIsSet(true);
        // Only the count is on the wire, so the element type 12 (struct) is supplied here to build
        // the TList. A negative count makes the ArrayList constructor throw
        // IllegalArgumentException. A count of zero yields an empty, non-null list, which still
        // counts as set.
        TList phonesList = new TList((byte) 12, iprot.readI32());
        struct.phones = new ArrayList(phonesList.size);
        for (int i = 0; i < phonesList.size; i++) {
            Phone phone;
            // A new Phone is created for each element and filled by its own read, so no two list
            // entries share an instance.
            phone = new Phone();
            phone.read(iprot);
            struct.phones.add(phone);
        }
        struct.setPhonesIsSet(true);
        TList emailsList = new TList((byte) 12, iprot.readI32());
        struct.emails = new ArrayList(emailsList.size);
        for (int i = 0; i < emailsList.size; i++) {
            Email email;
            email = new Email();
            email.read(iprot);
            struct.emails.add(email);
        }
        struct.setEmailsIsSet(true);
        // Type 11 (string) is used for each of the three string lists: urls, hours and
        // paymentTypes.
        TList urlsList = new TList((byte) 11, iprot.readI32());
        struct.urls = new ArrayList(urlsList.size);
        for (int i = 0; i < urlsList.size; i++) {
            String url;
            url = iprot.readString();
            struct.urls.add(url);
        }
        struct.setUrlsIsSet(true);
        TList hoursList = new TList((byte) 11, iprot.readI32());
        struct.hours = new ArrayList(hoursList.size);
        for (int i = 0; i < hoursList.size; i++) {
            String hour;
            hour = iprot.readString();
            struct.hours.add(hour);
        }
        struct.setHoursIsSet(true);
        TList paymentTypesList = new TList((byte) 11, iprot.readI32());
        struct.paymentTypes = new ArrayList(paymentTypesList.size);
        for (int i = 0; i < paymentTypesList.size; i++) {
            String paymentType;
            paymentType = iprot.readString();
            struct.paymentTypes.add(paymentType);
        }
        struct.setPaymentTypesIsSet(true);
        TList photosList = new TList((byte) 12, iprot.readI32());
        struct.photos = new ArrayList(photosList.size);
        for (int i = 0; i < photosList.size; i++) {
            Photo photo;
            photo = new Photo();
            photo.read(iprot);
            struct.photos.add(photo);
        }
        struct.setPhotosIsSet(true);
        // Reads the mask that write produced; bit i decides whether the i-th optional value
        // follows, in the order checked below.
        BitSet incoming = iprot.readBitSet(14);
        if (incoming.get(0)) {
            // No branch clears a field whose bit is off. When a Business instance is reused, an
            // earlier address (or any other optional value) survives if the incoming bit is clear.
            struct.address = new Address();
            struct.address.read(iprot);
            struct.setAddressIsSet(true);
        }
        if (incoming.get(1)) {
            struct.chainId = iprot.readString();
            struct.setChainIdIsSet(true);
        }
        if (incoming.get(2)) {
            struct.deprecatedCategoryCode = iprot.readString();
            struct.setDeprecatedCategoryCodeIsSet(true);
        }
        if (incoming.get(3)) {
            struct.averageRating = iprot.readDouble();
            // Primitive optionals need the explicit setter here, because only the bitfield records
            // whether they are present.
            struct.setAverageRatingIsSet(true);
        }
        if (incoming.get(4)) {
            struct.ratingPhotoUrl = new Photo();
            struct.ratingPhotoUrl.read(iprot);
            struct.setRatingPhotoUrlIsSet(true);
        }
        if (incoming.get(5)) {
            struct.ratingUrl = iprot.readString();
            struct.setRatingUrlIsSet(true);
        }
        if (incoming.get(6)) {
            struct.ratingCount = iprot.readI32();
            struct.setRatingCountIsSet(true);
        }
        if (incoming.get(7)) {
            struct.ratingProvider = iprot.readString();
            struct.setRatingProviderIsSet(true);
        }
        if (incoming.get(8)) {
            struct.attributionImage = iprot.readString();
            struct.setAttributionImageIsSet(true);
        }
        if (incoming.get(9)) {
            struct.attributionUrl = iprot.readString();
            struct.setAttributionUrlIsSet(true);
        }
        if (incoming.get(10)) {
            struct.attributionName = iprot.readString();
            struct.setAttributionNameIsSet(true);
        }
        if (incoming.get(11)) {
            struct.description = iprot.readString();
            struct.setDescriptionIsSet(true);
        }
        if (incoming.get(12)) {
            struct.distance = iprot.readDouble();
            struct.setDistanceIsSet(true);
        }
        if (incoming.get(13)) {
            // The categories count is read only when bit 13 is set, which matches write emitting
            // it only for a present list.
            TList categoriesList = new TList((byte) 12, iprot.readI32());
            struct.categories = new ArrayList(categoriesList.size);
            for (int i = 0; i < categoriesList.size; i++) {
                BusinessCategory category;
                category = new BusinessCategory();
                category.read(iprot);
                struct.categories.add(category);
            }
            struct.setCategoriesIsSet(true);
        }
    }
}
