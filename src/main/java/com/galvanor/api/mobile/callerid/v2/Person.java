/*
 * Holds one person record as a Thrift struct and moves it to and from a protocol through one of
 * two registered schemes, chosen per call in read and write. Static field descriptors and a
 * metadata map give each field its id, type and requiredness. The id-based methods fieldForId,
 * isSet, getFieldValue and setFieldValue let generic Thrift code reach fields by enum constant.
 * Presence is nullness everywhere: equals, compareToPerson, toString, validate, deepCopy and clear
 * all branch on whether each field is null. validate reports the lowest-id required field left
 * null, and instances start with every field null.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.PersonName;
import com.galvanor.api.mobile.callerid.Photo;
import com.galvanor.api.mobile.callerid.WorkInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Thrift struct for one person: six required fields (the name and five lists) and three optional
 * attribution strings. A field counts as set exactly when it is non-null. No separate isset flags
 * exist.
 */
public class Person implements Serializable, Cloneable, TBase {
    /**
     * Descriptor carrying only the struct name "Person"; ids and type codes live in the field
     * descriptors below.
     */
    static final TStruct structDesc = new TStruct("Person");
    /**
     * Each descriptor pairs a field name with its Thrift type code (12 struct, 15 list, 11 string)
     * and field id. The ids must match Person$_Fields and the id switch in the standard scheme, or
     * values are read into the wrong slot or skipped.
     */
    static final TField personNameField = new TField("person_name", (byte) 12, (short) 1);
    static final TField addressesField = new TField("addresses", (byte) 15, (short) 2);
    static final TField emailsField = new TField("emails", (byte) 15, (short) 3);
    static final TField phonesField = new TField("phones", (byte) 15, (short) 4);
    static final TField photosField = new TField("photos", (byte) 15, (short) 5);
    static final TField workInfosField = new TField("work_infos", (byte) 15, (short) 6);
    /**
     * Ids 7 to 9 are the three optional strings; ids 1 to 6 are the required fields, matching the
     * requirement bytes in the metadata map.
     */
    static final TField attributionImageField = new TField("attribution_image", (byte) 11, (short) 7);
    static final TField attributionUrlField = new TField("attribution_url", (byte) 11, (short) 8);
    static final TField attributionNameField = new TField("attribution_name", (byte) 11, (short) 9);

    /**
     * All fields are public and may be assigned directly; assigning null is how a field is unset.
     */
    public PersonName personName;
    /**
     * Required lists: an empty list counts as set, and only null counts as absent.
     */
    public List<Address> addresses;
    public List<Email> emails;
    public List<Phone> phones;
    public List<Photo> photos;
    public List<WorkInfo> workInfos;
    /**
     * Optional strings: null means absent, and toString leaves them out entirely when null.
     */
    public String attributionImage;
    public String attributionUrl;
    public String attributionName;

    /**
     * Filled once in the static block below and unmodifiable afterwards; it holds one entry per
     * Person$_Fields constant with the wire name, requirement byte and value type.
     */
    public static final Map<Person$_Fields, FieldMetaData> metaDataMap;

    /**
     * The three fields whose metadata entries carry requirement byte 2; each instance holds its
     * own copy of this array.
     */
    private Person$_Fields optionalFields[] = {
            Person$_Fields.ATTRIBUTION_IMAGE,
            Person$_Fields.ATTRIBUTION_URL,
            Person$_Fields.ATTRIBUTION_NAME
    };

    static {
        // Requirement byte 1 marks a field required and 2 optional. validate() enforces only the
        // required ones.
        Map<Person$_Fields, FieldMetaData> tmpMap = new EnumMap<>(Person$_Fields.class);
        // A struct-valued field records type 12 together with the class, so metadata readers can
        // reach the nested struct's own metadata.
        tmpMap.put(Person$_Fields.PERSON_NAME, new FieldMetaData("person_name", (byte) 1,
                new StructMetaData((byte) 12, PersonName.class)));
        // List metadata records type 15 plus an element description; here each element is an
        // Address struct.
        tmpMap.put(Person$_Fields.ADDRESSES, new FieldMetaData("addresses", (byte) 1,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, Address.class))));
        tmpMap.put(Person$_Fields.EMAILS, new FieldMetaData("emails", (byte) 1,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, Email.class))));
        tmpMap.put(Person$_Fields.PHONES, new FieldMetaData("phones", (byte) 1,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, Phone.class))));
        tmpMap.put(Person$_Fields.PHOTOS, new FieldMetaData("photos", (byte) 1,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, Photo.class))));
        tmpMap.put(Person$_Fields.WORK_INFOS, new FieldMetaData("work_infos", (byte) 1,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, WorkInfo.class))));
        // Plain value metadata with type 11 and no class, used for each of the three attribution
        // strings.
        tmpMap.put(Person$_Fields.ATTRIBUTION_IMAGE, new FieldMetaData("attribution_image", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(Person$_Fields.ATTRIBUTION_URL, new FieldMetaData("attribution_url", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(Person$_Fields.ATTRIBUTION_NAME, new FieldMetaData("attribution_name", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        // Published read-only and registered under Person.class, so Thrift's metadata lookup can
        // find this struct's fields by class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Person.class, metaDataMap);
    }

    /**
     * Keyed by the scheme class a protocol reports. Only the standard and tuple schemes are
     * registered, so any other scheme makes the lookup in read/write return null.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // Both factories are created once at class load and shared by every instance and every
        // read or write call.
        schemeFactories.put(StandardScheme.class, new Person$PersonStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new Person$PersonTupleSchemeFactory());
    }

    /**
     * TBase brings in the raw Comparable, so the parameter is untyped and must be cast.
     */
    @Override
    public int compareTo(Object object) {
        // A non-Person argument throws ClassCastException. Ordering follows compareToPerson.
        return compareToPerson((Person) object);
    }

    public PersonName getPersonName() {
        return this.personName;
    }

    /**
     * A non-null name counts as set even when its own contents are empty.
     */
    public boolean isSetPersonName() {
        return this.personName != null;
    }

    /**
     * Passing false clears the field. Passing true changes nothing, because presence is only the
     * field being non-null; assign a value to mark it set.
     */
    public void setPersonNameIsSet(boolean value) {
        // Only false has an effect; nulling the name afterwards makes validate throw on
        // person_name.
        if (!value) {
            this.personName = null;
        }
    }

    public List<Address> getAddresses() {
        return this.addresses;
    }

    public boolean isSetAddresses() {
        return this.addresses != null;
    }

    /**
     * Same rule as setPersonNameIsSet: only false has an effect.
     */
    public void setAddressesIsSet(boolean value) {
        if (!value) {
            this.addresses = null;
        }
    }

    public boolean isSetEmails() {
        return this.emails != null;
    }

    /**
     * Same rule as setAddressesIsSet: false nulls the list and true is a no-op.
     */
    public void setEmailsIsSet(boolean value) {
        if (!value) {
            this.emails = null;
        }
    }

    public List<Phone> getPhones() {
        return this.phones;
    }

    public boolean isSetPhones() {
        return this.phones != null;
    }

    public void setPhonesIsSet(boolean value) {
        if (!value) {
            this.phones = null;
        }
    }

    public boolean isSetPhotos() {
        return this.photos != null;
    }

    public void setPhotosIsSet(boolean value) {
        if (!value) {
            this.photos = null;
        }
    }

    public boolean isSetWorkInfos() {
        return this.workInfos != null;
    }

    public void setWorkInfosIsSet(boolean value) {
        if (!value) {
            this.workInfos = null;
        }
    }

    public String getAttributionImage() {
        return this.attributionImage;
    }

    public boolean isSetAttributionImage() {
        return this.attributionImage != null;
    }

    /**
     * Clearing an optional string also removes its entry from toString output.
     */
    public void setAttributionImageIsSet(boolean value) {
        if (!value) {
            this.attributionImage = null;
        }
    }

    public String getAttributionUrl() {
        return this.attributionUrl;
    }

    public boolean isSetAttributionUrl() {
        return this.attributionUrl != null;
    }

    public void setAttributionUrlIsSet(boolean value) {
        if (!value) {
            this.attributionUrl = null;
        }
    }

    public String getAttributionName() {
        return this.attributionName;
    }

    public boolean isSetAttributionName() {
        return this.attributionName != null;
    }

    public void setAttributionNameIsSet(boolean value) {
        if (!value) {
            this.attributionName = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        // null and non-Person objects are never equal; anything else is decided field by field in
        // deepEquals.
        return that == null ? false : (that instanceof Person ? deepEquals((Person) that) : false);
    }

    /**
     * Two fields match when both are unset, or both are set with equal values. A field set on only
     * one side makes the structs unequal, even if that value is an empty list. Lists compare with
     * List.equals, so element order matters.
     */
    public boolean deepEquals(Person that) {
        // A null argument gives false rather than throwing, matching equals.
        if (that == null) {
            return false;
        } else {
            // Presence comes from the isSet methods, so it is plain nullness here as in every
            // other method.
            boolean this_present_personName = this.isSetPersonName();
            boolean that_present_personName = that.isSetPersonName();
            // When both sides are absent the block is skipped, and that counts as a match for this
            // field.
            if (this_present_personName || that_present_personName) {
                if (!this_present_personName || !that_present_personName) {
                    return false;
                }

                // The name is compared with its own deepEquals rather than equals.
                if (!this.personName.deepEquals(that.personName)) {
                    return false;
                }
            }

            boolean this_present_addresses = this.isSetAddresses();
            boolean that_present_addresses = that.isSetAddresses();
            if (this_present_addresses || that_present_addresses) {
                if (!this_present_addresses || !that_present_addresses) {
                    return false;
                }

                // List.equals walks the lists pairwise, so the result rests on each Address's own
                // equals and on equal lengths.
                if (!this.addresses.equals(that.addresses)) {
                    return false;
                }
            }

            boolean this_present_emails = this.isSetEmails();
            boolean that_present_emails = that.isSetEmails();
            if (this_present_emails || that_present_emails) {
                if (!this_present_emails || !that_present_emails) {
                    return false;
                }

                if (!this.emails.equals(that.emails)) {
                    return false;
                }
            }

            boolean this_present_phones = this.isSetPhones();
            boolean that_present_phones = that.isSetPhones();
            if (this_present_phones || that_present_phones) {
                if (!this_present_phones || !that_present_phones) {
                    return false;
                }

                if (!this.phones.equals(that.phones)) {
                    return false;
                }
            }

            boolean this_present_photos = this.isSetPhotos();
            boolean that_present_photos = that.isSetPhotos();
            if (this_present_photos || that_present_photos) {
                if (!this_present_photos || !that_present_photos) {
                    return false;
                }

                if (!this.photos.equals(that.photos)) {
                    return false;
                }
            }

            boolean this_present_workInfos = this.isSetWorkInfos();
            boolean that_present_workInfos = that.isSetWorkInfos();
            if (this_present_workInfos || that_present_workInfos) {
                if (!this_present_workInfos || !that_present_workInfos) {
                    return false;
                }

                if (!this.workInfos.equals(that.workInfos)) {
                    return false;
                }
            }

            boolean this_present_attributionImage = this.isSetAttributionImage();
            boolean that_present_attributionImage = that.isSetAttributionImage();
            if (this_present_attributionImage || that_present_attributionImage) {
                if (!this_present_attributionImage || !that_present_attributionImage) {
                    return false;
                }

                // String.equals is case-sensitive, so "Acme" and "acme" make the structs unequal.
                if (!this.attributionImage.equals(that.attributionImage)) {
                    return false;
                }
            }

            boolean this_present_attributionUrl = this.isSetAttributionUrl();
            boolean that_present_attributionUrl = that.isSetAttributionUrl();
            if (this_present_attributionUrl || that_present_attributionUrl) {
                if (!this_present_attributionUrl || !that_present_attributionUrl) {
                    return false;
                }

                if (!this.attributionUrl.equals(that.attributionUrl)) {
                    return false;
                }
            }

            boolean this_present_attributionName = this.isSetAttributionName();
            boolean that_present_attributionName = that.isSetAttributionName();
            if (this_present_attributionName || that_present_attributionName) {
                if (!this_present_attributionName || !that_present_attributionName) {
                    return false;
                }

                if (!this.attributionName.equals(that.attributionName)) {
                    return false;
                }
            }

            // Reached only after all nine fields matched or were absent on both sides.
            return true;
        }
    }

    // Every instance hashes alike; equality is left to deepEquals.
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * When the classes differ, orders by class name. Otherwise compares field by field in id
     * order. For each field an unset value sorts before a set one (false < true), and values are
     * compared only when both are set. The first nonzero result wins. Example: a person with no
     * name sorts before any person with one, whatever the lists hold. A null argument throws
     * NullPointerException at getClass.
     */
    public int compareToPerson(Person other) {
        // Starts at zero so that, if every nested branch ties, the value returned at the end is
        // zero.
        int lastComparison = 0;
        // Two Person instances always take the else branch; the name comparison applies only when
        // a subclass is involved.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean.compareTo ranks false below true, so unset against set gives a negative
            // value. The nested block is then skipped and that value is returned at the end.
            lastComparison = Boolean.valueOf(this.isSetPersonName()).compareTo(other.isSetPersonName());
            if (lastComparison == 0) {
                if (this.isSetPersonName()) {
                    // Returns as soon as a set value differs, so later fields never affect the
                    // order.
                    lastComparison = TBaseHelper.compareTo(this.personName, other.personName);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetAddresses()).compareTo(other.isSetAddresses());
                if (lastComparison == 0) {
                    if (this.isSetAddresses()) {
                        // TBaseHelper compares lists by size first, so a shorter list sorts first
                        // regardless of its elements.
                        lastComparison = TBaseHelper.compareTo(this.addresses, other.addresses);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    // Example: equal names and equal addresses, but emails unset here and set on
                    // the other, gives false compared with true, a negative result, returned at
                    // the end.
                    lastComparison = Boolean.valueOf(this.isSetEmails()).compareTo(other.isSetEmails());
                    if (lastComparison == 0) {
                        if (this.isSetEmails()) {
                            lastComparison = TBaseHelper.compareTo(this.emails, other.emails);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetPhones()).compareTo(other.isSetPhones());
                        if (lastComparison == 0) {
                            if (this.isSetPhones()) {
                                lastComparison = TBaseHelper.compareTo(this.phones, other.phones);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetPhotos()).compareTo(other.isSetPhotos());
                            if (lastComparison == 0) {
                                if (this.isSetPhotos()) {
                                    lastComparison = TBaseHelper.compareTo(this.photos, other.photos);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetWorkInfos()).compareTo(other.isSetWorkInfos());
                                if (lastComparison == 0) {
                                    if (this.isSetWorkInfos()) {
                                        lastComparison = TBaseHelper.compareTo(this.workInfos, other.workInfos);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetAttributionImage()).compareTo(other.isSetAttributionImage());
                                    if (lastComparison == 0) {
                                        if (this.isSetAttributionImage()) {
                                            // Strings order by String.compareTo, so "B" sorts
                                            // before "a" because uppercase letters have lower char
                                            // codes.
                                            lastComparison = TBaseHelper.compareTo(this.attributionImage, other.attributionImage);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetAttributionUrl()).compareTo(other.isSetAttributionUrl());
                                        if (lastComparison == 0) {
                                            if (this.isSetAttributionUrl()) {
                                                lastComparison = TBaseHelper.compareTo(this.attributionUrl, other.attributionUrl);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            lastComparison = Boolean.valueOf(this.isSetAttributionName()).compareTo(other.isSetAttributionName());
                                            if (lastComparison == 0) {
                                                if (this.isSetAttributionName()) {
                                                    lastComparison = TBaseHelper.compareTo(this.attributionName, other.attributionName);
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }

                                                // Every field tied, so the structs compare equal.
                                                lastComparison = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Here the value is either the nonzero presence result of the first field whose presence
        // differed, or zero; value differences have already returned.
        return lastComparison;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol picks the scheme. Tuple protocols use the compact positional layout, and
        // all others use the field-tagged one. The two layouts cannot read each other's bytes.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Uses the same lookup as read, so bytes written with one kind of protocol must be read
        // back with the same kind. A scheme that is not registered makes get return null, and the
        // chained getScheme call then throws NullPointerException.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Required fields always appear, printed as null when unset. Optional attribution fields
        // appear only when set. Example: "Person(person_name:null, addresses:[], ...)".
        StringBuilder sb = new StringBuilder("Person(");
        sb.append("person_name:");
        if (this.personName == null) {
            sb.append("null");
        } else {
            // Appending the object uses its own toString, so nested structs and lists print in
            // their own formats.
            sb.append(this.personName);
        }

        sb.append(", ");
        sb.append("addresses:");
        if (this.addresses == null) {
            sb.append("null");
        } else {
            sb.append(this.addresses);
        }

        sb.append(", ");
        sb.append("emails:");
        if (this.emails == null) {
            sb.append("null");
        } else {
            sb.append(this.emails);
        }

        sb.append(", ");
        sb.append("phones:");
        if (this.phones == null) {
            sb.append("null");
        } else {
            sb.append(this.phones);
        }

        sb.append(", ");
        sb.append("photos:");
        if (this.photos == null) {
            sb.append("null");
        } else {
            sb.append(this.photos);
        }

        sb.append(", ");
        sb.append("work_infos:");
        if (this.workInfos == null) {
            sb.append("null");
        } else {
            sb.append(this.workInfos);
        }

        // Each optional entry brings its own leading separator, so skipped entries leave no stray
        // comma.
        if (this.isSetAttributionImage()) {
            sb.append(", ");
            sb.append("attribution_image:");
            if (this.attributionImage == null) {
                sb.append("null");
            } else {
                sb.append(this.attributionImage);
            }
        }

        if (this.isSetAttributionUrl()) {
            sb.append(", ");
            sb.append("attribution_url:");
            if (this.attributionUrl == null) {
                sb.append("null");
            } else {
                sb.append(this.attributionUrl);
            }
        }

        if (this.isSetAttributionName()) {
            sb.append(", ");
            sb.append("attribution_name:");
            if (this.attributionName == null) {
                sb.append("null");
            } else {
                sb.append(this.attributionName);
            }
        }

        // The closing parenthesis is always added, even when every field is null.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks the six required fields in id order and throws on the first missing one. The message
     * embeds toString, so it carries the whole struct. Optional fields are not checked. Of the
     * nested values only the name is validated, never list elements.
     */
    public void validate() throws TProtocolException {
        // Example: with addresses and phones both null and the name set, the exception names
        // addresses, and phones is not reported until addresses is filled.
        if (this.personName == null) {
            throw new TProtocolException("Required field \'person_name\' was not present! Struct: " + this.toString());
        } else if (this.addresses == null) {
            throw new TProtocolException("Required field \'addresses\' was not present! Struct: " + this.toString());
        } else if (this.emails == null) {
            throw new TProtocolException("Required field \'emails\' was not present! Struct: " + this.toString());
        } else if (this.phones == null) {
            throw new TProtocolException("Required field \'phones\' was not present! Struct: " + this.toString());
        } else if (this.photos == null) {
            throw new TProtocolException("Required field \'photos\' was not present! Struct: " + this.toString());
        } else if (this.workInfos == null) {
            throw new TProtocolException("Required field \'work_infos\' was not present! Struct: " + this.toString());
        } else {
            if (this.personName != null) {
                // Recurses into the name only after all six required fields are confirmed present;
                // a failure inside PersonName's validate propagates unchanged.
                this.personName.validate();
            }

        }
    }

  /**
   * Maps a wire field id to its enum constant using the same ids as the TField descriptors.
   * Example: fieldForId(4) gives PHONES, while fieldForId(0) or fieldForId(10) gives null.
   */
  public Person$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Person$_Fields.PERSON_NAME;

      case 2:
        return Person$_Fields.ADDRESSES;

      case 3:
        return Person$_Fields.EMAILS;

      case 4:
        return Person$_Fields.PHONES;

      case 5:
        return Person$_Fields.PHOTOS;

      case 6:
        return Person$_Fields.WORK_INFOS;

      case 7:
        return Person$_Fields.ATTRIBUTION_IMAGE;

      case 8:
        return Person$_Fields.ATTRIBUTION_URL;

      case 9:
        return Person$_Fields.ATTRIBUTION_NAME;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected with IllegalArgumentException before the cast; a field enum belonging
   * to another struct fails the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Person$_Fields) field) {

      case PERSON_NAME:
        return isSetPersonName();

      case ADDRESSES:
        return isSetAddresses();

      case EMAILS:
        return isSetEmails();

      case PHONES:
        return isSetPhones();

      case PHOTOS:
        return isSetPhotos();

      case WORK_INFOS:
        return isSetWorkInfos();

      case ATTRIBUTION_IMAGE:
        return isSetAttributionImage();

      case ATTRIBUTION_URL:
        return isSetAttributionUrl();

      case ATTRIBUTION_NAME:
        return isSetAttributionName();

    }
    // Each of the nine constants handled above returns before control reaches this line.
    throw new IllegalStateException();
  }

  /**
   * Returns the stored object itself, or null when unset, so changing a returned list changes this
   * struct. Unlike isSet, a null field is not checked first, and the switch on it throws
   * NullPointerException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((Person$_Fields) field) {

      case PERSON_NAME:
        return this.personName;

      case ADDRESSES:
        return this.addresses;

      case EMAILS:
        return this.emails;

      case PHONES:
        return this.phones;

      case PHOTOS:
        return this.photos;

      case WORK_INFOS:
        return this.workInfos;

      case ATTRIBUTION_IMAGE:
        return this.attributionImage;

      case ATTRIBUTION_URL:
        return this.attributionUrl;

      case ATTRIBUTION_NAME:
        return this.attributionName;

    }
    throw new IllegalStateException();
  }

  /**
   * Assigning null unsets the field. A value of the wrong top-level type throws
   * ClassCastException, but because of generic erasure the list casts check only that the value is
   * a List, not its element type.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((Person$_Fields) field) {

      case PERSON_NAME:
        this.personName = (PersonName) value;
        break;

      case ADDRESSES:
        this.addresses = (List<Address>) value;
        break;

      case EMAILS:
        this.emails = (List<Email>) value;
        break;

      case PHONES:
        this.phones = (List<Phone>) value;
        break;

      case PHOTOS:
        this.photos = (List<Photo>) value;
        break;

      case WORK_INFOS:
        this.workInfos = (List<WorkInfo>) value;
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

    }
  }

  /**
   * Nested structs and list elements are copied through their own deepCopy, lists are rebuilt in
   * the same order, and null fields stay null so presence carries over. A null element inside a
   * list throws NullPointerException at its deepCopy call.
   */
  public Person deepCopy() {
    Person copy = new Person();

    if (this.personName != null) {
      copy.personName = (PersonName) this.personName.deepCopy();
    }

    if (this.addresses != null) {
      // A fresh ArrayList is made whatever the source list's type, so a copy of an unmodifiable
      // list can be changed.
      copy.addresses = new java.util.ArrayList<Address>();
      for (Address element : this.addresses) {
        copy.addresses.add(element.deepCopy());
      }
    }

    if (this.emails != null) {
      copy.emails = new java.util.ArrayList<Email>();
      for (Email element : this.emails) {
        copy.emails.add(element.deepCopy());
      }
    }

    if (this.phones != null) {
      copy.phones = new java.util.ArrayList<Phone>();
      for (Phone element : this.phones) {
        copy.phones.add(element.deepCopy());
      }
    }

    if (this.photos != null) {
      copy.photos = new java.util.ArrayList<Photo>();
      for (Photo element : this.photos) {
        copy.photos.add(element.deepCopy());
      }
    }

    if (this.workInfos != null) {
      copy.workInfos = new java.util.ArrayList<WorkInfo>();
      for (WorkInfo element : this.workInfos) {
        copy.workInfos.add(element.deepCopy());
      }
    }

    // Strings are immutable, so sharing the reference gives the same result as copying it.
    copy.attributionImage = this.attributionImage;

    copy.attributionUrl = this.attributionUrl;

    copy.attributionName = this.attributionName;

    return copy;
  }

  /**
   * Unsets all nine fields; afterwards validate fails on person_name, and toString shows the six
   * required fields as null and none of the optional ones.
   */
  public void clear() {

    this.personName = null;

    this.addresses = null;

    this.emails = null;

    this.phones = null;

    this.photos = null;

    this.workInfos = null;

    this.attributionImage = null;

    this.attributionUrl = null;

    this.attributionName = null;

  }
}
