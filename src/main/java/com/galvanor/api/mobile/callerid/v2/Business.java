/*
 * Holds one business record as a Thrift struct with eight required fields (id, name, phones,
 * emails, urls, hours, payment types, photos) and fourteen optional ones such as address, ratings,
 * attribution, distance and categories. Object fields count as set when non-null, while
 * averageRating, ratingCount and distance record presence in a private bitfield. Every isSet,
 * equality, ordering, printing and serialization path goes through these presence checks. read and
 * write look up a scheme factory by the protocol's scheme class and hand the whole struct to the
 * standard or tuple scheme. Reflective access is keyed by Business$_Fields, and validate rejects a
 * struct missing any required field.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.Photo;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;


public class Business
  implements Serializable, Cloneable, TBase {
    /**
     * Each TField pairs a wire name with a Thrift type code (11 string, 15 list, 12 struct, 4
     * double, 8 i32) and a field id; the ids must match Business$_Fields.
     */
    static final TStruct STRUCT_DESC = new TStruct("Business");

    static final TField BUSINESS_ID_FIELD_DESC = new TField("business_id", (byte) 11, (short) 1);

    static final TField BUSINESS_NAME_FIELD_DESC = new TField("business_name", (byte) 11, (short) 2);

    /**
     * Lists of every element type share type code 15; their element types are described only in
     * metaDataMap below.
     */
    static final TField PHONES_FIELD_DESC = new TField("phones", (byte) 15, (short) 3);

    static final TField EMAILS_FIELD_DESC = new TField("emails", (byte) 15, (short) 4);

    static final TField ADDRESS_FIELD_DESC = new TField("address", (byte) 12, (short) 5);

    static final TField URLS_FIELD_DESC = new TField("urls", (byte) 15, (short) 6);

    static final TField HOURS_FIELD_DESC = new TField("hours", (byte) 15, (short) 7);

    static final TField PAYMENT_TYPES_FIELD_DESC = new TField("payment_types", (byte) 15, (short) 8);

    static final TField CHAIN_ID_FIELD_DESC = new TField("chain_id", (byte) 11, (short) 9);

    static final TField PHOTOS_FIELD_DESC = new TField("photos", (byte) 15, (short) 10);

    static final TField DEPRECATED_CATEGORY_CODE_FIELD_DESC = new TField("deprecated_category_code", (byte) 11, (short) 11);

    /**
     * average_rating and distance are doubles (type 4) and rating_count is an i32 (type 8). These
     * three primitive fields cannot use null to show absence.
     */
    static final TField AVERAGE_RATING_FIELD_DESC = new TField("average_rating", (byte) 4, (short) 12);

    static final TField RATING_PHOTO_URL_FIELD_DESC = new TField("rating_photo_url", (byte) 12, (short) 13);

    static final TField RATING_URL_FIELD_DESC = new TField("rating_url", (byte) 11, (short) 14);

    static final TField RATING_COUNT_FIELD_DESC = new TField("rating_count", (byte) 8, (short) 15);

    static final TField RATING_PROVIDER_FIELD_DESC = new TField("rating_provider", (byte) 11, (short) 16);

    static final TField ATTRIBUTION_IMAGE_FIELD_DESC = new TField("attribution_image", (byte) 11, (short) 17);

    static final TField ATTRIBUTION_URL_FIELD_DESC = new TField("attribution_url", (byte) 11, (short) 18);

    static final TField ATTRIBUTION_NAME_FIELD_DESC = new TField("attribution_name", (byte) 11, (short) 19);

    static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 20);

    static final TField DISTANCE_FIELD_DESC = new TField("distance", (byte) 4, (short) 21);

    static final TField CATEGORIES_FIELD_DESC = new TField("categories", (byte) 15, (short) 22);

    /**
     * Maps a scheme class to its factory. The static block fills it with exactly two entries,
     * StandardScheme and TupleScheme, and afterwards it is only read, by read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORY_MAP = new HashMap();
    /**
     * Per-field metadata, unmodifiable once built, and also registered with FieldMetaData under
     * Business.class.
     */
    public static final Map<Business$_Fields, FieldMetaData> metaDataMap;
    /**
     * Fields are public and may be assigned directly. For object fields, null means unset, so
     * assigning null clears one.
     */
    public String businessId;
    public String businessName;
    public List<Phone> phones;
    public List<Email> emails;
    public Address address;
    public List<String> urls;
    public List<String> hours;
    public List<String> paymentTypes;
    public String chainId;
    public List<Photo> photos;
    public String deprecatedCategoryCode;
    /**
     * Assigning averageRating, ratingCount or distance directly does not mark it present. The
     * matching set...IsSet(true) call is also needed, or isSet, equality, ordering, toString and
     * the tuple writer treat the value as absent.
     */
    public double averageRating;
    public Photo ratingPhotoUrl;
    public String ratingUrl;
    public int ratingCount;
    public String ratingProvider;
    public String attributionImage;
    public String attributionUrl;
    public String attributionName;
    public String description;
    /**
     * Follows the same presence rule as averageRating, using bit 2 of the bitfield.
     */
    public double distance;
    public List<BusinessCategory> categories;
    // bit 0: averageRating, bit 1: ratingCount, bit 2: distance
    private byte __isset_bitfield = 0;
    /**
     * Lists the fourteen optional fields in ascending id order, the same order as bits 0 to 13 in
     * the tuple scheme.
     */
    private Business$_Fields[] optionals = { Business$_Fields.ADDRESS, Business$_Fields.CHAIN_ID, Business$_Fields.DEPRECATED_CATEGORY_CODE, Business$_Fields.AVERAGE_RATING, Business$_Fields.RATING_PHOTO_URL, Business$_Fields.RATING_URL, Business$_Fields.RATING_COUNT, Business$_Fields.RATING_PROVIDER, Business$_Fields.ATTRIBUTION_IMAGE, Business$_Fields.ATTRIBUTION_URL, Business$_Fields.ATTRIBUTION_NAME, Business$_Fields.DESCRIPTION, Business$_Fields.DISTANCE, Business$_Fields.CATEGORIES };

    static {
        // Each factory returns a new scheme per lookup, so read and write keep no scheme state
        // between calls.
        SCHEME_FACTORY_MAP.put(StandardScheme.class, new Business$BusinessStandardSchemeFactory());
        SCHEME_FACTORY_MAP.put(TupleScheme.class, new Business$BusinessTupleSchemeFactory());

        // EnumMap keeps entries in enum declaration order, which is field-id order.
        Map<Business$_Fields, FieldMetaData> tmpMap = new EnumMap<>(Business$_Fields.class);

        // Requirement byte 1 marks a required field and 2 an optional one. business_id also
        // carries the typedef name "uuid", although its wire type is a plain string (11).
        tmpMap.put(Business$_Fields.BUSINESS_ID, new FieldMetaData("business_id", (byte) 1, new FieldValueMetaData((byte) 11, "uuid")));

        tmpMap.put(Business$_Fields.BUSINESS_NAME, new FieldMetaData("business_name", (byte) 1, new FieldValueMetaData((byte) 11)));

        // ListMetaData records the list type and StructMetaData the element class, so phones is
        // described as a list of Phone structs.
        tmpMap.put(Business$_Fields.PHONES, new FieldMetaData("phones", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, Phone.class))));

        tmpMap.put(Business$_Fields.EMAILS, new FieldMetaData("emails", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, Email.class))));

        // address is the first optional entry (requirement 2), matching its place as bit 0 in the
        // tuple scheme.
        tmpMap.put(Business$_Fields.ADDRESS, new FieldMetaData("address", (byte) 2, new StructMetaData((byte) 12, Address.class)));

        tmpMap.put(Business$_Fields.URLS, new FieldMetaData("urls", (byte) 1, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));

        tmpMap.put(Business$_Fields.HOURS, new FieldMetaData("hours", (byte) 1, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));

        tmpMap.put(Business$_Fields.PAYMENT_TYPES, new FieldMetaData("payment_types", (byte) 1, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));

        tmpMap.put(Business$_Fields.CHAIN_ID, new FieldMetaData("chain_id", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.PHOTOS, new FieldMetaData("photos", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, Photo.class))));

        // deprecated_category_code is the only optional field that also carries the "uuid" typedef
        // name.
        tmpMap.put(Business$_Fields.DEPRECATED_CATEGORY_CODE, new FieldMetaData("deprecated_category_code", (byte) 2, new FieldValueMetaData((byte) 11, "uuid")));

        tmpMap.put(Business$_Fields.AVERAGE_RATING, new FieldMetaData("average_rating", (byte) 2, new FieldValueMetaData((byte) 4)));

        tmpMap.put(Business$_Fields.RATING_PHOTO_URL, new FieldMetaData("rating_photo_url", (byte) 2, new StructMetaData((byte) 12, Photo.class)));

        tmpMap.put(Business$_Fields.RATING_URL, new FieldMetaData("rating_url", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.RATING_COUNT, new FieldMetaData("rating_count", (byte) 2, new FieldValueMetaData((byte) 8)));

        tmpMap.put(Business$_Fields.RATING_PROVIDER, new FieldMetaData("rating_provider", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.ATTRIBUTION_IMAGE, new FieldMetaData("attribution_image", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.ATTRIBUTION_URL, new FieldMetaData("attribution_url", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.ATTRIBUTION_NAME, new FieldMetaData("attribution_name", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.DESCRIPTION, new FieldMetaData("description", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Business$_Fields.DISTANCE, new FieldMetaData("distance", (byte) 2, new FieldValueMetaData((byte) 4)));

        // categories is the only optional list, described as a list of BusinessCategory structs.
        tmpMap.put(Business$_Fields.CATEGORIES, new FieldMetaData("categories", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, BusinessCategory.class))));

        // The map is wrapped unmodifiable before it is published, and registration comes last so
        // it sees every entry.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Business.class, metaDataMap);
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for a non-Business argument. A null argument passes
        // the cast and then fails in compareToBusiness with NullPointerException at
        // other.getClass().
        return compareToBusiness((Business) o);
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public boolean isSetBusinessId() {
        // Presence is simply non-null, so an empty string counts as set.
        return this.businessId != null;
    }

    public void setBusinessIdIsSet(boolean value) {
        // Passing true does nothing, because assigning a value is what marks an object field
        // present. Only false has an effect: it sets the field to null. Every object-field setter
        // below follows this rule.
        if (!(value)) this.businessId = null;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public boolean isSetBusinessName() {
        return this.businessName != null;
    }

    public void setBusinessNameIsSet(boolean value) {
        if (!(value)) this.businessName = null;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this struct.
     */
    public List<Phone> getPhones() {
        return this.phones;
    }

    public boolean isSetPhones() {
        // An empty phones list still counts as set and passes validate.
        return this.phones != null;
    }

    public void setPhonesIsSet(boolean value) {
        if (!(value)) this.phones = null;
    }

    public boolean isSetEmails() {
        return this.emails != null;
    }

    public void setEmailsIsSet(boolean value) {
        if (!(value)) this.emails = null;
    }

    /**
     * Returns the stored reference, or null when the optional address is absent.
     */
    public Address getAddress() {
        return this.address;
    }

    public boolean isSetAddress() {
        return this.address != null;
    }

    public void setAddressIsSet(boolean value) {
        // Clearing address to null also leaves bit 0 clear the next time the tuple scheme writes
        // this struct.
        if (!(value)) this.address = null;
    }

    public int getUrlsSize() {
        // Returns 0 for both a null and an empty list, so it cannot tell unset from empty;
        // isSetUrls can.
        return this.urls == null ? 0 : this.urls.size();
    }

    public List<String> getUrls() {
        return this.urls;
    }

    public boolean isSetUrls() {
        return this.urls != null;
    }

    public void setUrlsIsSet(boolean value) {
        if (!(value)) this.urls = null;
    }

    public boolean isSetHours() {
        return this.hours != null;
    }

    public void setHoursIsSet(boolean value) {
        if (!(value)) this.hours = null;
    }

    public boolean isSetPaymentTypes() {
        return this.paymentTypes != null;
    }

    public void setPaymentTypesIsSet(boolean value) {
        if (!(value)) this.paymentTypes = null;
    }

    public boolean isSetChainId() {
        return this.chainId != null;
    }

    public void setChainIdIsSet(boolean value) {
        if (!(value)) this.chainId = null;
    }

    public List<Photo> getPhotos() {
        return this.photos;
    }

    public boolean isSetPhotos() {
        return this.photos != null;
    }

    public void setPhotosIsSet(boolean value) {
        if (!(value)) this.photos = null;
    }

    public boolean isSetDeprecatedCategoryCode() {
        return this.deprecatedCategoryCode != null;
    }

    public void setDeprecatedCategoryCodeIsSet(boolean value) {
        if (!(value)) this.deprecatedCategoryCode = null;
    }

    /**
     * Returns the stored double even when unset, so 0.0 here may mean either a real zero or no
     * rating; isSetAverageRating tells them apart.
     */
    public double getAverageRating() {
        return this.averageRating;
    }

    public boolean isSetAverageRating() {
        // Tests bit 0 of the shared bitfield. The stored value can be non-zero while this returns
        // false, for example after setAverageRatingIsSet(false).
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setAverageRatingIsSet(boolean value) {
        // EncodingUtils.setBit returns a new byte with only bit 0 changed, so the ratingCount and
        // distance flags survive.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public Photo getRatingPhotoUrl() {
        return this.ratingPhotoUrl;
    }

    public boolean isSetRatingPhotoUrl() {
        return this.ratingPhotoUrl != null;
    }

    public void setRatingPhotoUrlIsSet(boolean value) {
        if (!(value)) this.ratingPhotoUrl = null;
    }

    public String getRatingUrl() {
        return this.ratingUrl;
    }

    public boolean isSetRatingUrl() {
        return this.ratingUrl != null;
    }

    public void setRatingUrlIsSet(boolean value) {
        if (!(value)) this.ratingUrl = null;
    }

    /**
     * Returns 0 when unset as well as when the count really is zero; check isSetRatingCount to
     * tell them apart.
     */
    public int getRatingCount() {
        return this.ratingCount;
    }

    public boolean isSetRatingCount() {
        // Tests bit 1 of the shared bitfield, independent of the stored count.
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setRatingCountIsSet(boolean value) {
        // Changes only bit 1, leaving the averageRating and distance flags intact.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public String getRatingProvider() {
        return this.ratingProvider;
    }

    public boolean isSetRatingProvider() {
        return this.ratingProvider != null;
    }

    public void setRatingProviderIsSet(boolean value) {
        if (!(value)) this.ratingProvider = null;
    }

    public String getAttributionImage() {
        return this.attributionImage;
    }

    public boolean isSetAttributionImage() {
        return this.attributionImage != null;
    }

    public void setAttributionImageIsSet(boolean value) {
        if (!(value)) this.attributionImage = null;
    }

    public String getAttributionUrl() {
        return this.attributionUrl;
    }

    public boolean isSetAttributionUrl() {
        return this.attributionUrl != null;
    }

    public void setAttributionUrlIsSet(boolean value) {
        if (!(value)) this.attributionUrl = null;
    }

    public String getAttributionName() {
        return this.attributionName;
    }

    public boolean isSetAttributionName() {
        return this.attributionName != null;
    }

    public void setAttributionNameIsSet(boolean value) {
        if (!(value)) this.attributionName = null;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isSetDescription() {
        return this.description != null;
    }

    public void setDescriptionIsSet(boolean value) {
        if (!(value)) this.description = null;
    }

    public boolean isSetDistance() {
        // Tests bit 2 of the shared bitfield; distance itself keeps whatever value was last
        // assigned.
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setDistanceIsSet(boolean value) {
        // Changes only bit 2, leaving the other two flags intact.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public List<BusinessCategory> getCategories() {
        return this.categories;
    }

    public boolean isSetCategories() {
        return this.categories != null;
    }

    public void setCategoriesIsSet(boolean value) {
        if (!(value)) this.categories = null;
    }

    @Override
    public boolean equals(Object that) {
        // Returns false for null and for any object that is not a Business; subclasses are
        // accepted and compared field by field.
        if (that == null) return false;
        if (that instanceof Business) return equalsBusiness((Business) that);
        return false;
    }

    public boolean equalsBusiness(Business that) {
        if (that == null) return false;

        // Every field follows the same pattern. If both sides lack the field, they match; if only
        // one has it, the result is false; if both have it, their values are compared.
        boolean this_present_businessId = true && isSetBusinessId();
        boolean that_present_businessId = true && that.isSetBusinessId();
        if ((this_present_businessId) || (that_present_businessId)) {
            if ((!(this_present_businessId)) || (!(that_present_businessId)))
                return false;
            // Compared with String.equals, so case and whitespace differences make two businesses
            // unequal.
            if (!(this.businessId.equals(that.businessId))) return false;
        }

        boolean this_present_businessName = true && isSetBusinessName();
        boolean that_present_businessName = true && that.isSetBusinessName();
        if ((this_present_businessName) || (that_present_businessName)) {
            if ((!(this_present_businessName)) || (!(that_present_businessName)))
                return false;
            if (!(this.businessName.equals(that.businessName))) return false;
        }

        boolean this_present_phones = true && isSetPhones();
        boolean that_present_phones = true && that.isSetPhones();
        if ((this_present_phones) || (that_present_phones)) {
            if ((!(this_present_phones)) || (!(that_present_phones)))
                return false;
            // List.equals requires the same size and pairwise-equal elements in the same order, so
            // reordered phones compare unequal.
            if (!(this.phones.equals(that.phones))) return false;
        }

        boolean this_present_emails = true && isSetEmails();
        boolean that_present_emails = true && that.isSetEmails();
        if ((this_present_emails) || (that_present_emails)) {
            if ((!(this_present_emails)) || (!(that_present_emails)))
                return false;
            if (!(this.emails.equals(that.emails))) return false;
        }

        boolean this_present_address = true && isSetAddress();
        boolean that_present_address = true && that.isSetAddress();
        if ((this_present_address) || (that_present_address)) {
            if ((!(this_present_address)) || (!(that_present_address)))
                return false;
            // Address values are compared with Address.deepEquals rather than equals.
            if (!(this.address.deepEquals(that.address))) return false;
        }

        boolean this_present_urls = true && isSetUrls();
        boolean that_present_urls = true && that.isSetUrls();
        if ((this_present_urls) || (that_present_urls)) {
            if ((!(this_present_urls)) || (!(that_present_urls)))
                return false;
            // An empty urls list is set while null is not, so [] against null returns false at the
            // presence check above.
            if (!(this.urls.equals(that.urls))) return false;
        }

        boolean this_present_hours = true && isSetHours();
        boolean that_present_hours = true && that.isSetHours();
        if ((this_present_hours) || (that_present_hours)) {
            if ((!(this_present_hours)) || (!(that_present_hours)))
                return false;
            if (!(this.hours.equals(that.hours))) return false;
        }

        boolean this_present_paymentTypes = true && isSetPaymentTypes();
        boolean that_present_paymentTypes = true && that.isSetPaymentTypes();
        if ((this_present_paymentTypes) || (that_present_paymentTypes)) {
            if ((!(this_present_paymentTypes)) || (!(that_present_paymentTypes)))
                return false;
            if (!(this.paymentTypes.equals(that.paymentTypes))) return false;
        }

        boolean this_present_chainId = true && isSetChainId();
        boolean that_present_chainId = true && that.isSetChainId();
        if ((this_present_chainId) || (that_present_chainId)) {
            if ((!(this_present_chainId)) || (!(that_present_chainId)))
                return false;
            if (!(this.chainId.equals(that.chainId))) return false;
        }

        boolean this_present_photos = true && isSetPhotos();
        boolean that_present_photos = true && that.isSetPhotos();
        if ((this_present_photos) || (that_present_photos)) {
            if ((!(this_present_photos)) || (!(that_present_photos)))
                return false;
            // The photos list relies on each Photo's equals through List.equals.
            if (!(this.photos.equals(that.photos))) return false;
        }

        boolean this_present_deprecatedCategoryCode = true && isSetDeprecatedCategoryCode();
        boolean that_present_deprecatedCategoryCode = true && that.isSetDeprecatedCategoryCode();
        if ((this_present_deprecatedCategoryCode) || (that_present_deprecatedCategoryCode)) {
            if ((!(this_present_deprecatedCategoryCode)) || (!(that_present_deprecatedCategoryCode)))
                return false;
            if (!(this.deprecatedCategoryCode.equals(that.deprecatedCategoryCode))) return false;
        }

        boolean this_present_averageRating = true && isSetAverageRating();
        boolean that_present_averageRating = true && that.isSetAverageRating();
        if ((this_present_averageRating) || (that_present_averageRating)) {
            if ((!(this_present_averageRating)) || (!(that_present_averageRating)))
                return false;
            // Doubles compare with ==, so NaN never equals NaN and 0.0 equals -0.0. Because of the
            // flag check above, two unset ratings match whatever values are stored.
            if (!(this.averageRating == that.averageRating)) return false;
        }

        boolean this_present_ratingPhotoUrl = true && isSetRatingPhotoUrl();
        boolean that_present_ratingPhotoUrl = true && that.isSetRatingPhotoUrl();
        if ((this_present_ratingPhotoUrl) || (that_present_ratingPhotoUrl)) {
            if ((!(this_present_ratingPhotoUrl)) || (!(that_present_ratingPhotoUrl)))
                return false;
            // ratingPhotoUrl is compared with Photo.isEqualTo, unlike the photos list.
            if (!(this.ratingPhotoUrl.isEqualTo(that.ratingPhotoUrl))) return false;
        }

        boolean this_present_ratingUrl = true && isSetRatingUrl();
        boolean that_present_ratingUrl = true && that.isSetRatingUrl();
        if ((this_present_ratingUrl) || (that_present_ratingUrl)) {
            if ((!(this_present_ratingUrl)) || (!(that_present_ratingUrl)))
                return false;
            if (!(this.ratingUrl.equals(that.ratingUrl))) return false;
        }

        boolean this_present_ratingCount = true && isSetRatingCount();
        boolean that_present_ratingCount = true && that.isSetRatingCount();
        if ((this_present_ratingCount) || (that_present_ratingCount)) {
            if ((!(this_present_ratingCount)) || (!(that_present_ratingCount)))
                return false;
            // Reached only when both bitfields have bit 1 set; stored counts of unset fields are
            // never compared.
            if (!(this.ratingCount == that.ratingCount)) return false;
        }

        boolean this_present_ratingProvider = true && isSetRatingProvider();
        boolean that_present_ratingProvider = true && that.isSetRatingProvider();
        if ((this_present_ratingProvider) || (that_present_ratingProvider)) {
            if ((!(this_present_ratingProvider)) || (!(that_present_ratingProvider)))
                return false;
            if (!(this.ratingProvider.equals(that.ratingProvider))) return false;
        }

        boolean this_present_attributionImage = true && isSetAttributionImage();
        boolean that_present_attributionImage = true && that.isSetAttributionImage();
        if ((this_present_attributionImage) || (that_present_attributionImage)) {
            if ((!(this_present_attributionImage)) || (!(that_present_attributionImage)))
                return false;
            if (!(this.attributionImage.equals(that.attributionImage))) return false;
        }

        boolean this_present_attributionUrl = true && isSetAttributionUrl();
        boolean that_present_attributionUrl = true && that.isSetAttributionUrl();
        if ((this_present_attributionUrl) || (that_present_attributionUrl)) {
            if ((!(this_present_attributionUrl)) || (!(that_present_attributionUrl)))
                return false;
            if (!(this.attributionUrl.equals(that.attributionUrl))) return false;
        }

        boolean this_present_attributionName = true && isSetAttributionName();
        boolean that_present_attributionName = true && that.isSetAttributionName();
        if ((this_present_attributionName) || (that_present_attributionName)) {
            if ((!(this_present_attributionName)) || (!(that_present_attributionName)))
                return false;
            if (!(this.attributionName.equals(that.attributionName))) return false;
        }

        boolean this_present_description = true && isSetDescription();
        boolean that_present_description = true && that.isSetDescription();
        if ((this_present_description) || (that_present_description)) {
            if ((!(this_present_description)) || (!(that_present_description)))
                return false;
            if (!(this.description.equals(that.description))) return false;
        }

        boolean this_present_distance = true && isSetDistance();
        boolean that_present_distance = true && that.isSetDistance();
        if ((this_present_distance) || (that_present_distance)) {
            if ((!(this_present_distance)) || (!(that_present_distance)))
                return false;
            // Follows the same == rule as averageRating, gated on bit 2 of each bitfield.
            if (!(this.distance == that.distance)) return false;
        }

        boolean this_present_categories = true && isSetCategories();
        boolean that_present_categories = true && that.isSetCategories();
        if ((this_present_categories) || (that_present_categories)) {
            if ((!(this_present_categories)) || (!(that_present_categories)))
                return false;
            // Categories is optional, so a null list on both sides matches, while null against an
            // empty list returns false.
            if (!(this.categories.equals(that.categories))) return false;
        }

        // Reached only when all 22 fields agree in both presence and value.
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareToBusiness(Business other) {
        // Instances of different runtime classes, such as a subclass, are ordered by class name
        // before any field is read.
        if (!(getClass().equals(other.getClass()))) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        Business typedOther = other;

        // Presence is compared first. Boolean false sorts before true, so a business lacking
        // businessId orders before one that has it. Example: same businessId, but only the second
        // has businessName; the name check returns -1, and no later field is examined.
        lastComparison = Boolean.valueOf(isSetBusinessId()).compareTo(Boolean.valueOf(typedOther.isSetBusinessId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both are set, since the presence comparison has already
        // returned if only one side is set.
        if (isSetBusinessId()) {
            lastComparison = TBaseHelper.compareTo(this.businessId, typedOther.businessId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBusinessName()).compareTo(Boolean.valueOf(typedOther.isSetBusinessName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBusinessName()) {
            lastComparison = TBaseHelper.compareTo(this.businessName, typedOther.businessName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPhones()).compareTo(Boolean.valueOf(typedOther.isSetPhones()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhones()) {
            // Fields are checked in id order, so the first differing field decides the result and
            // later fields are ignored.
            lastComparison = TBaseHelper.compareTo(this.phones, typedOther.phones);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEmails()).compareTo(Boolean.valueOf(typedOther.isSetEmails()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEmails()) {
            lastComparison = TBaseHelper.compareTo(this.emails, typedOther.emails);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // The optional address starts its checks here, after the four required fields with lower
        // ids.
        lastComparison = Boolean.valueOf(isSetAddress()).compareTo(Boolean.valueOf(typedOther.isSetAddress()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAddress()) {
            lastComparison = TBaseHelper.compareTo(this.address, typedOther.address);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUrls()).compareTo(Boolean.valueOf(typedOther.isSetUrls()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUrls()) {
            lastComparison = TBaseHelper.compareTo(this.urls, typedOther.urls);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHours()).compareTo(Boolean.valueOf(typedOther.isSetHours()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHours()) {
            lastComparison = TBaseHelper.compareTo(this.hours, typedOther.hours);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPaymentTypes()).compareTo(Boolean.valueOf(typedOther.isSetPaymentTypes()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPaymentTypes()) {
            lastComparison = TBaseHelper.compareTo(this.paymentTypes, typedOther.paymentTypes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetChainId()).compareTo(Boolean.valueOf(typedOther.isSetChainId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChainId()) {
            lastComparison = TBaseHelper.compareTo(this.chainId, typedOther.chainId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPhotos()).compareTo(Boolean.valueOf(typedOther.isSetPhotos()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhotos()) {
            lastComparison = TBaseHelper.compareTo(this.photos, typedOther.photos);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeprecatedCategoryCode()).compareTo(Boolean.valueOf(typedOther.isSetDeprecatedCategoryCode()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeprecatedCategoryCode()) {
            lastComparison = TBaseHelper.compareTo(this.deprecatedCategoryCode, typedOther.deprecatedCategoryCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAverageRating()).compareTo(Boolean.valueOf(typedOther.isSetAverageRating()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAverageRating()) {
            // The stored doubles are compared only when both bits are set, so values left in unset
            // primitives never affect the order.
            lastComparison = TBaseHelper.compareTo(this.averageRating, typedOther.averageRating);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRatingPhotoUrl()).compareTo(Boolean.valueOf(typedOther.isSetRatingPhotoUrl()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRatingPhotoUrl()) {
            lastComparison = TBaseHelper.compareTo(this.ratingPhotoUrl, typedOther.ratingPhotoUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRatingUrl()).compareTo(Boolean.valueOf(typedOther.isSetRatingUrl()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRatingUrl()) {
            lastComparison = TBaseHelper.compareTo(this.ratingUrl, typedOther.ratingUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRatingCount()).compareTo(Boolean.valueOf(typedOther.isSetRatingCount()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRatingCount()) {
            // The stored counts are compared only when both have bit 1 set.
            lastComparison = TBaseHelper.compareTo(this.ratingCount, typedOther.ratingCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRatingProvider()).compareTo(Boolean.valueOf(typedOther.isSetRatingProvider()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRatingProvider()) {
            lastComparison = TBaseHelper.compareTo(this.ratingProvider, typedOther.ratingProvider);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttributionImage()).compareTo(Boolean.valueOf(typedOther.isSetAttributionImage()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttributionImage()) {
            lastComparison = TBaseHelper.compareTo(this.attributionImage, typedOther.attributionImage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttributionUrl()).compareTo(Boolean.valueOf(typedOther.isSetAttributionUrl()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttributionUrl()) {
            lastComparison = TBaseHelper.compareTo(this.attributionUrl, typedOther.attributionUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttributionName()).compareTo(Boolean.valueOf(typedOther.isSetAttributionName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttributionName()) {
            lastComparison = TBaseHelper.compareTo(this.attributionName, typedOther.attributionName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDescription()).compareTo(Boolean.valueOf(typedOther.isSetDescription()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDescription()) {
            lastComparison = TBaseHelper.compareTo(this.description, typedOther.description);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDistance()).compareTo(Boolean.valueOf(typedOther.isSetDistance()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDistance()) {
            // The stored distances are compared only when both have bit 2 set.
            lastComparison = TBaseHelper.compareTo(this.distance, typedOther.distance);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // categories is the last field checked; two businesses that differ only here are ordered
        // by this comparison.
        lastComparison = Boolean.valueOf(isSetCategories()).compareTo(Boolean.valueOf(typedOther.isSetCategories()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCategories()) {
            lastComparison = TBaseHelper.compareTo(this.categories, typedOther.categories);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Returns 0 only when every field matches in presence and value, in line with
        // equalsBusiness for the field types compared above.
        return 0;
    }

    // Reads this struct through the scheme matching the protocol.
    @Override
    public void read(TProtocol iprot) throws TException {
        // The key is the class the protocol returns from getScheme. Only StandardScheme and
        // TupleScheme are registered, so any other key yields null here and a
        // NullPointerException.
        SCHEME_FACTORY_MAP.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct through the scheme matching the protocol.
    @Override
    public void write(TProtocol oprot) throws TException {
        // When the tuple scheme is chosen, required lists are written without a null check, so a
        // null phones, emails, urls, hours, paymentTypes or photos list throws
        // NullPointerException during the write.
        SCHEME_FACTORY_MAP.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Required fields always appear, printed as "null" when unset, while optional fields
        // appear only when set. first becomes false after the first entry, so each later entry
        // gets ", ". Example: with required lists empty and only ratingCount 5 optional, the
        // output ends "photos:[], rating_count:5)".
        StringBuilder sb = new StringBuilder("Business(");
        boolean first = true;

        sb.append("business_id:");
        if (this.businessId == null) sb.append("null");
        else {
            sb.append(this.businessId);
        }
        first = false;
        if (!(first)) sb.append(", ");
        sb.append("business_name:");
        if (this.businessName == null) sb.append("null");
        else {
            sb.append(this.businessName);
        }
        first = false;
        if (!(first)) sb.append(", ");
        sb.append("phones:");
        if (this.phones == null) sb.append("null");
        else {
            sb.append(this.phones);
        }
        first = false;
        if (!(first)) sb.append(", ");
        sb.append("emails:");
        if (this.emails == null) sb.append("null");
        else {
            sb.append(this.emails);
        }
        first = false;
        // The optional address appears only when non-null, between emails and urls in field-id
        // order.
        if (isSetAddress()) {
            if (!(first)) sb.append(", ");
            sb.append("address:");
            if (this.address == null) sb.append("null");
            else {
                sb.append(this.address);
            }
            first = false;
        }
        if (!(first)) sb.append(", ");
        sb.append("urls:");
        if (this.urls == null) sb.append("null");
        else {
            sb.append(this.urls);
        }
        first = false;
        if (!(first)) sb.append(", ");
        sb.append("hours:");
        if (this.hours == null) sb.append("null");
        else {
            sb.append(this.hours);
        }
        first = false;
        if (!(first)) sb.append(", ");
        sb.append("payment_types:");
        if (this.paymentTypes == null) sb.append("null");
        else {
            sb.append(this.paymentTypes);
        }
        first = false;
        if (isSetChainId()) {
            if (!(first)) sb.append(", ");
            sb.append("chain_id:");
            if (this.chainId == null) sb.append("null");
            else {
                sb.append(this.chainId);
            }
            first = false;
        }
        if (!(first)) sb.append(", ");
        sb.append("photos:");
        if (this.photos == null) sb.append("null");
        else {
            sb.append(this.photos);
        }
        first = false;
        if (isSetDeprecatedCategoryCode()) {
            if (!(first)) sb.append(", ");
            sb.append("deprecated_category_code:");
            if (this.deprecatedCategoryCode == null) sb.append("null");
            else {
                sb.append(this.deprecatedCategoryCode);
            }
            first = false;
        }
        // Primitive optionals print their value directly, since they cannot be null, and are
        // skipped entirely when their bit is clear.
        if (isSetAverageRating()) {
            if (!(first)) sb.append(", ");
            sb.append("average_rating:");
            sb.append(this.averageRating);
            first = false;
        }
        if (isSetRatingPhotoUrl()) {
            if (!(first)) sb.append(", ");
            sb.append("rating_photo_url:");
            if (this.ratingPhotoUrl == null) sb.append("null");
            else {
                sb.append(this.ratingPhotoUrl);
            }
            first = false;
        }
        if (isSetRatingUrl()) {
            if (!(first)) sb.append(", ");
            sb.append("rating_url:");
            if (this.ratingUrl == null) sb.append("null");
            else {
                sb.append(this.ratingUrl);
            }
            first = false;
        }
        if (isSetRatingCount()) {
            if (!(first)) sb.append(", ");
            sb.append("rating_count:");
            sb.append(this.ratingCount);
            first = false;
        }
        if (isSetRatingProvider()) {
            if (!(first)) sb.append(", ");
            sb.append("rating_provider:");
            if (this.ratingProvider == null) sb.append("null");
            else {
                sb.append(this.ratingProvider);
            }
            first = false;
        }
        if (isSetAttributionImage()) {
            if (!(first)) sb.append(", ");
            sb.append("attribution_image:");
            if (this.attributionImage == null) sb.append("null");
            else {
                sb.append(this.attributionImage);
            }
            first = false;
        }
        if (isSetAttributionUrl()) {
            if (!(first)) sb.append(", ");
            sb.append("attribution_url:");
            if (this.attributionUrl == null) sb.append("null");
            else {
                sb.append(this.attributionUrl);
            }
            first = false;
        }
        if (isSetAttributionName()) {
            if (!(first)) sb.append(", ");
            sb.append("attribution_name:");
            if (this.attributionName == null) sb.append("null");
            else {
                sb.append(this.attributionName);
            }
            first = false;
        }
        if (isSetDescription()) {
            if (!(first)) sb.append(", ");
            sb.append("description:");
            if (this.description == null) sb.append("null");
            else {
                sb.append(this.description);
            }
            first = false;
        }
        if (isSetDistance()) {
            if (!(first)) sb.append(", ");
            sb.append("distance:");
            sb.append(this.distance);
            first = false;
        }
        // categories is the last entry; the closing parenthesis follows with no trailing
        // separator.
        if (isSetCategories()) {
            if (!(first)) sb.append(", ");
            sb.append("categories:");
            if (this.categories == null) sb.append("null");
            else {
                sb.append(this.categories);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TProtocolException {
        // Only null is rejected for the eight required fields; empty strings and empty lists pass.
        // Each message embeds the toString output of the struct.
        if (this.businessId == null)
            throw new TProtocolException("Required field 'business_id' was not present! Struct: " + toString());
        if (this.businessName == null)
            throw new TProtocolException("Required field 'business_name' was not present! Struct: " + toString());
        if (this.phones == null)
            throw new TProtocolException("Required field 'phones' was not present! Struct: " + toString());
        if (this.emails == null)
            throw new TProtocolException("Required field 'emails' was not present! Struct: " + toString());
        if (this.urls == null)
            throw new TProtocolException("Required field 'urls' was not present! Struct: " + toString());
        if (this.hours == null)
            throw new TProtocolException("Required field 'hours' was not present! Struct: " + toString());
        if (this.paymentTypes == null)
            throw new TProtocolException("Required field 'payment_types' was not present! Struct: " + toString());
        if (this.photos == null)
            throw new TProtocolException("Required field 'photos' was not present! Struct: " + toString());
        // Of the nested values, only address and ratingPhotoUrl are validated, and only when
        // present; elements inside the lists are not checked here.
        if (this.address != null)
            this.address.validate();
        if (this.ratingPhotoUrl != null)
            this.ratingPhotoUrl.validate();
    }

  /**
   * Maps ids 1 to 22 to their enum constants. Any other id, including 0 and negative values,
   * returns null.
   */
  public Business$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Business$_Fields.BUSINESS_ID;

      case 2:
        return Business$_Fields.BUSINESS_NAME;

      case 3:
        return Business$_Fields.PHONES;

      case 4:
        return Business$_Fields.EMAILS;

      case 5:
        return Business$_Fields.ADDRESS;

      case 6:
        return Business$_Fields.URLS;

      case 7:
        return Business$_Fields.HOURS;

      case 8:
        return Business$_Fields.PAYMENT_TYPES;

      case 9:
        return Business$_Fields.CHAIN_ID;

      case 10:
        return Business$_Fields.PHOTOS;

      case 11:
        return Business$_Fields.DEPRECATED_CATEGORY_CODE;

      case 12:
        return Business$_Fields.AVERAGE_RATING;

      case 13:
        return Business$_Fields.RATING_PHOTO_URL;

      case 14:
        return Business$_Fields.RATING_URL;

      case 15:
        return Business$_Fields.RATING_COUNT;

      case 16:
        return Business$_Fields.RATING_PROVIDER;

      case 17:
        return Business$_Fields.ATTRIBUTION_IMAGE;

      case 18:
        return Business$_Fields.ATTRIBUTION_URL;

      case 19:
        return Business$_Fields.ATTRIBUTION_NAME;

      case 20:
        return Business$_Fields.DESCRIPTION;

      case 21:
        return Business$_Fields.DISTANCE;

      case 22:
        return Business$_Fields.CATEGORIES;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field is rejected up front; the cast below throws ClassCastException for a field enum
    // that belongs to another struct.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Business$_Fields) field) {

      case BUSINESS_ID:
        return isSetBusinessId();

      case BUSINESS_NAME:
        return isSetBusinessName();

      case PHONES:
        return isSetPhones();

      case EMAILS:
        return isSetEmails();

      case ADDRESS:
        return isSetAddress();

      case URLS:
        return isSetUrls();

      case HOURS:
        return isSetHours();

      case PAYMENT_TYPES:
        return isSetPaymentTypes();

      case CHAIN_ID:
        return isSetChainId();

      case PHOTOS:
        return isSetPhotos();

      case DEPRECATED_CATEGORY_CODE:
        return isSetDeprecatedCategoryCode();

      case AVERAGE_RATING:
        return isSetAverageRating();

      case RATING_PHOTO_URL:
        return isSetRatingPhotoUrl();

      case RATING_URL:
        return isSetRatingUrl();

      case RATING_COUNT:
        return isSetRatingCount();

      case RATING_PROVIDER:
        return isSetRatingProvider();

      case ATTRIBUTION_IMAGE:
        return isSetAttributionImage();

      case ATTRIBUTION_URL:
        return isSetAttributionUrl();

      case ATTRIBUTION_NAME:
        return isSetAttributionName();

      case DESCRIPTION:
        return isSetDescription();

      case DISTANCE:
        return isSetDistance();

      case CATEGORIES:
        return isSetCategories();

    }
    // Reached only if a Business$_Fields constant has no case. All 22 constants are handled now,
    // so a new constant added without a case ends here.
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // There is no null check, so switching on a null field throws NullPointerException.
    switch ((Business$_Fields) field) {

      case BUSINESS_ID:
        return this.businessId;

      case BUSINESS_NAME:
        return this.businessName;

      case PHONES:
        return this.phones;

      case EMAILS:
        return this.emails;

      case ADDRESS:
        return this.address;

      case URLS:
        return this.urls;

      case HOURS:
        return this.hours;

      case PAYMENT_TYPES:
        return this.paymentTypes;

      case CHAIN_ID:
        return this.chainId;

      case PHOTOS:
        return this.photos;

      case DEPRECATED_CATEGORY_CODE:
        return this.deprecatedCategoryCode;

      case AVERAGE_RATING:
        // Primitive fields are returned boxed as Double or Integer, even when unset; for example,
        // this returns 0.0 for an averageRating never assigned.
        return this.averageRating;

      case RATING_PHOTO_URL:
        return this.ratingPhotoUrl;

      case RATING_URL:
        return this.ratingUrl;

      case RATING_COUNT:
        return this.ratingCount;

      case RATING_PROVIDER:
        return this.ratingProvider;

      case ATTRIBUTION_IMAGE:
        return this.attributionImage;

      case ATTRIBUTION_URL:
        return this.attributionUrl;

      case ATTRIBUTION_NAME:
        return this.attributionName;

      case DESCRIPTION:
        return this.description;

      case DISTANCE:
        return this.distance;

      case CATEGORIES:
        return this.categories;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    // Object fields take the value as given, so passing null clears them.
    switch ((Business$_Fields) field) {

      case BUSINESS_ID:
        this.businessId = (String) value;
        break;

      case BUSINESS_NAME:
        this.businessName = (String) value;
        break;

      case PHONES:
        // The cast is unchecked, so a list of the wrong element type is accepted here and fails
        // only when an element is later used as a Phone.
        this.phones = (List<Phone>) value;
        break;

      case EMAILS:
        this.emails = (List<Email>) value;
        break;

      case ADDRESS:
        this.address = (Address) value;
        break;

      case URLS:
        this.urls = (List<String>) value;
        break;

      case HOURS:
        this.hours = (List<String>) value;
        break;

      case PAYMENT_TYPES:
        this.paymentTypes = (List<String>) value;
        break;

      case CHAIN_ID:
        this.chainId = (String) value;
        break;

      case PHOTOS:
        this.photos = (List<Photo>) value;
        break;

      case DEPRECATED_CATEGORY_CODE:
        this.deprecatedCategoryCode = (String) value;
        break;

      case AVERAGE_RATING:
        // For a primitive field, null clears the presence bit but leaves the old number in place.
        // A non-null value must be exactly the boxed type: passing an Integer for AVERAGE_RATING
        // throws ClassCastException at the Double cast.
        if (value == null) {
          setAverageRatingIsSet(false);
        } else {
          this.averageRating = (Double) value;
          setAverageRatingIsSet(true);
        }
        break;

      case RATING_PHOTO_URL:
        this.ratingPhotoUrl = (Photo) value;
        break;

      case RATING_URL:
        this.ratingUrl = (String) value;
        break;

      case RATING_COUNT:
        if (value == null) {
          setRatingCountIsSet(false);
        } else {
          // The value must be an Integer; for example, a Long value fails the cast with
          // ClassCastException.
          this.ratingCount = (Integer) value;
          setRatingCountIsSet(true);
        }
        break;

      case RATING_PROVIDER:
        this.ratingProvider = (String) value;
        break;

      case ATTRIBUTION_IMAGE:
        this.attributionImage = (String) value;
        break;

      case ATTRIBUTION_URL:
        this.attributionUrl = (String) value;
        break;

      case ATTRIBUTION_NAME:
        this.attributionName = (String) value;
        break;

      case DESCRIPTION:
        this.description = (String) value;
        break;

      case DISTANCE:
        if (value == null) {
          setDistanceIsSet(false);
        } else {
          this.distance = (Double) value;
          setDistanceIsSet(true);
        }
        break;

      case CATEGORIES:
        // Assigning a list here sets categories directly; as with other object fields, its
        // presence follows from it being non-null.
        this.categories = (List<BusinessCategory>) value;
        break;

    }
  }

  public Business deepCopy() {
    // The copy starts with default values; copying the bitfield first carries over the presence of
    // the three primitive fields.
    Business copy = new Business();

    copy.__isset_bitfield = this.__isset_bitfield;

    // Strings are immutable, so sharing the same reference is enough.
    copy.businessId = this.businessId;

    copy.businessName = this.businessName;

    if (this.phones != null) {
      // Each struct list is rebuilt and each element deep-copied, so changes to the copy's lists
      // or their elements do not reach this instance. A null element makes element.deepCopy()
      // throw NullPointerException.
      copy.phones = new java.util.ArrayList<Phone>();
      for (Phone element : this.phones) {
        copy.phones.add(element.deepCopy());
      }
    }

    if (this.emails != null) {
      copy.emails = new java.util.ArrayList<Email>();
      for (Email element : this.emails) {
        copy.emails.add(element.deepCopy());
      }
    }

    if (this.address != null) {
      // Nested optional structs are copied only when present; otherwise the field stays null in
      // the copy.
      copy.address = (Address) this.address.deepCopy();
    }

    if (this.urls != null) {
      copy.urls = new java.util.ArrayList<String>();
      for (String element : this.urls) {
        // String elements are shared by reference, and null elements are copied as null.
        copy.urls.add(element);
      }
    }

    if (this.hours != null) {
      copy.hours = new java.util.ArrayList<String>();
      for (String element : this.hours) {
        copy.hours.add(element);
      }
    }

    if (this.paymentTypes != null) {
      copy.paymentTypes = new java.util.ArrayList<String>();
      for (String element : this.paymentTypes) {
        copy.paymentTypes.add(element);
      }
    }

    copy.chainId = this.chainId;

    if (this.photos != null) {
      copy.photos = new java.util.ArrayList<Photo>();
      for (Photo element : this.photos) {
        copy.photos.add(element.deepCopy());
      }
    }

    copy.deprecatedCategoryCode = this.deprecatedCategoryCode;

    // Primitive values are copied whether or not their bits are set, matching the bitfield copied
    // above.
    copy.averageRating = this.averageRating;

    if (this.ratingPhotoUrl != null) {
      copy.ratingPhotoUrl = (Photo) this.ratingPhotoUrl.deepCopy();
    }

    copy.ratingUrl = this.ratingUrl;

    copy.ratingCount = this.ratingCount;

    copy.ratingProvider = this.ratingProvider;

    copy.attributionImage = this.attributionImage;

    copy.attributionUrl = this.attributionUrl;

    copy.attributionName = this.attributionName;

    copy.description = this.description;

    copy.distance = this.distance;

    if (this.categories != null) {
      copy.categories = new java.util.ArrayList<BusinessCategory>();
      for (BusinessCategory element : this.categories) {
        // Each BusinessCategory is deep-copied, so the copy's categories are independent of this
        // instance's.
        copy.categories.add(element.deepCopy());
      }
    }

    return copy;
  }

  public void clear() {

    // After clear every field is unset, so validate fails at business_id until the required values
    // are assigned again.
    this.businessId = null;

    this.businessName = null;

    this.phones = null;

    this.emails = null;

    this.address = null;

    this.urls = null;

    this.hours = null;

    this.paymentTypes = null;

    this.chainId = null;

    this.photos = null;

    this.deprecatedCategoryCode = null;

    // Clearing the bit and zeroing the value together return the field to its initial state:
    // unset, with value 0.0.
    setAverageRatingIsSet(false);

    this.averageRating = 0.0;

    this.ratingPhotoUrl = null;

    this.ratingUrl = null;

    // ratingCount goes back to unset with value 0; bits 0 and 2 are untouched here.
    setRatingCountIsSet(false);

    this.ratingCount = 0;

    this.ratingProvider = null;

    this.attributionImage = null;

    this.attributionUrl = null;

    this.attributionName = null;

    this.description = null;

    // With this call all three isset bits are clear, so the bitfield is back to its initial value
    // of 0.
    setDistanceIsSet(false);

    this.distance = 0.0;

    this.categories = null;

  }
}
