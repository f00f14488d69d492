/*
 * Holds a phone number, a name, email addresses, a registered locale, last known locations and a
 * locale as a Thrift struct whose six fields are all optional. A field counts as set exactly when
 * it is non-null, and that rule drives equality, ordering, toString and both wire codecs. read()
 * and write() choose a codec by looking up the protocol's scheme class in a static map filled at
 * class load, then hand off to the standard or tuple scheme. Field metadata is built once at class
 * load and registered with Thrift's global metadata registry. The locale starts as "en", so a new
 * instance already has one field set.
 */
package com.galvanor.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DeviceInfo implements Serializable, Cloneable, TBase {
    /**
     * The standard scheme uses these descriptors when writing field headers; each id and type must
     * match DeviceInfo$_Fields and the cases in the standard scheme's read().
     */
    static final TStruct structDesc = new TStruct("DeviceInfo");
    static final TField phoneNumberField = new TField("phone_number", TType.STRUCT, (short) 1);
    static final TField nameField = new TField("name", TType.STRUCT, (short) 2);
    static final TField emailAddressesField = new TField("email_addresses", TType.LIST, (short) 3);
    static final TField registeredLocaleField = new TField("registered_locale", TType.STRUCT, (short) 4);
    static final TField lastKnownLocationsField = new TField("last_known_locations", TType.LIST, (short) 5);
    static final TField localeField = new TField("locale", TType.STRING, (short) 6);
    public Phone phoneNumber;
    public PersonName name;
    public List<String> emailAddresses;
    public LocationKey registeredLocale;
    public List<LastKnownLocation> lastKnownLocations;
    /**
     * Defaults to "en", so isLocaleSet() is true and the locale is written and printed until it is
     * set to null or clear() runs.
     */
    public String locale = "en";
    private DeviceInfo$_Fields[] fields = {DeviceInfo$_Fields.PHONE_NUMBER, DeviceInfo$_Fields.NAME, DeviceInfo$_Fields.EMAIL_ADDRESSES, DeviceInfo$_Fields.REGISTERED_LOCALE, DeviceInfo$_Fields.LAST_KNOWN_LOCATIONS, DeviceInfo$_Fields.LOCALE};
    /**
     * Keyed by scheme class, as returned by a protocol's getScheme(); read() and write() look up
     * their codec here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

    /**
     * Assigned once in the static block as an unmodifiable EnumMap, so it cannot change after
     * class load.
     */
    public static final Map<DeviceInfo$_Fields, FieldMetaData> metaDataMap;

    @Override
    public int compareTo(Object other) {
        // Any argument that is not a DeviceInfo throws ClassCastException from this cast.
        return compareToInfo((DeviceInfo) other);
    }

    /**
     * Presence is simply non-null; there are no separate isset flags to keep in step.
     */
    public boolean isPhoneNumberSet() {
        return this.phoneNumber != null;
    }

    /**
     * Only false clears the field; true leaves it untouched, which is how both schemes call it
     * after reading a value.
     */
    public void unsetPhoneNumber(boolean value) {
        if (!value) {
            this.phoneNumber = null;
        }
    }

    public PersonName getName2() {
        return this.name;
    }

    /**
     * Returns this for chaining; passing null unsets the name.
     */
    public DeviceInfo setName(PersonName param) {
        this.name = param;
        return this;
    }

    public boolean isNameSet() {
        return this.name != null;
    }

    public void unsetName(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    /**
     * Creates the list on first use, so adding to an unset field makes it set.
     */
    public void addToEmailAddresses(String elem) {
        if (this.emailAddresses == null) {
            this.emailAddresses = new ArrayList();
        }
        this.emailAddresses.add(elem);
    }

    public boolean isEmailAddressesSet() {
        return this.emailAddresses != null;
    }

    public void unsetEmailAddresses(boolean value) {
        if (!value) {
            this.emailAddresses = null;
        }
    }

    public boolean isRegisteredLocaleSet() {
        return this.registeredLocale != null;
    }

    public void unsetRegisteredLocale(boolean value) {
        if (!value) {
            this.registeredLocale = null;
        }
    }

    public boolean isLastKnownLocationsSet() {
        return this.lastKnownLocations != null;
    }

    public void unsetLastKnownLocations(boolean value) {
        if (!value) {
            this.lastKnownLocations = null;
        }
    }

    public boolean isLocaleSet() {
        return this.locale != null;
    }

    public void unsetLocale(boolean value) {
        if (!value) {
            this.locale = null;
        }
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof DeviceInfo)
            return this.deepEquals((DeviceInfo) that);
        return false;
    }

    /**
     * Compares fields in id order: absent in both passes, absent in one fails, and present in both
     * defers to the value's equals. Two fresh instances are equal because each holds only locale
     * "en".
     */
    public boolean deepEquals(DeviceInfo that) {
        if (that == null)
            return false;
        boolean this_present_phone_number = this.isPhoneNumberSet();
        boolean that_present_phone_number = that.isPhoneNumberSet();
        if (this_present_phone_number || that_present_phone_number) {
            if (!(this_present_phone_number && that_present_phone_number))
                return false;
            if (!this.phoneNumber.equals(that.phoneNumber))
                return false;
        }
        boolean this_present_name = this.isNameSet();
        boolean that_present_name = that.isNameSet();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name))
                return false;
            if (!this.name.equals(that.name))
                return false;
        }
        boolean this_present_email_addresses = this.isEmailAddressesSet();
        boolean that_present_email_addresses = that.isEmailAddressesSet();
        if (this_present_email_addresses || that_present_email_addresses) {
            if (!(this_present_email_addresses && that_present_email_addresses))
                return false;
            // List equality depends on order, so the same addresses in a different order are not
            // equal.
            if (!this.emailAddresses.equals(that.emailAddresses))
                return false;
        }
        boolean this_present_registered_locale = this.isRegisteredLocaleSet();
        boolean that_present_registered_locale = that.isRegisteredLocaleSet();
        if (this_present_registered_locale || that_present_registered_locale) {
            if (!(this_present_registered_locale && that_present_registered_locale))
                return false;
            if (!this.registeredLocale.equals(that.registeredLocale))
                return false;
        }
        boolean this_present_last_known_locations = this.isLastKnownLocationsSet();
        boolean that_present_last_known_locations = that.isLastKnownLocationsSet();
        if (this_present_last_known_locations || that_present_last_known_locations) {
            if (!(this_present_last_known_locations && that_present_last_known_locations))
                return false;
            if (!this.lastKnownLocations.equals(that.lastKnownLocations))
                return false;
        }
        boolean this_present_locale = this.isLocaleSet();
        boolean that_present_locale = that.isLocaleSet();
        if (this_present_locale || that_present_locale) {
            if (!(this_present_locale && that_present_locale))
                return false;
            if (!this.locale.equals(that.locale))
                return false;
        }
        return true;
    }

    /**
     * Returns the same constant for every instance, so objects that are equal always share a hash
     * code, as equals requires.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name first when runtime classes differ, then field by field in id order. For
     * each field an unset value sorts before a set one, and set values are compared with
     * TBaseHelper. Example: if only other has a phone number, Boolean false compared with true
     * gives -1 at the first step. A null other throws NullPointerException.
     */
    public int compareToInfo(DeviceInfo other) {
        int lastComparison = 0;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        lastComparison = Boolean.valueOf(this.isPhoneNumberSet()).compareTo(Boolean.valueOf(other.isPhoneNumberSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isPhoneNumberSet()) {
            lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isNameSet()).compareTo(Boolean.valueOf(other.isNameSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isNameSet()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isEmailAddressesSet()).compareTo(Boolean.valueOf(other.isEmailAddressesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isEmailAddressesSet()) {
            lastComparison = TBaseHelper.compareTo(this.emailAddresses, other.emailAddresses);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isRegisteredLocaleSet()).compareTo(Boolean.valueOf(other.isRegisteredLocaleSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isRegisteredLocaleSet()) {
            lastComparison = TBaseHelper.compareTo(this.registeredLocale, other.registeredLocale);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isLastKnownLocationsSet()).compareTo(Boolean.valueOf(other.isLastKnownLocationsSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isLastKnownLocationsSet()) {
            lastComparison = TBaseHelper.compareTo(this.lastKnownLocations, other.lastKnownLocations);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isLocaleSet()).compareTo(Boolean.valueOf(other.isLocaleSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isLocaleSet()) {
            lastComparison = TBaseHelper.compareTo(this.locale, other.locale);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Dispatches on the protocol's scheme class; a scheme class other than the two registered in
     * the static block finds no factory and throws NullPointerException.
     */
    @Override
    public void read(TProtocol iprot)
            throws TException {
        (schemeFactories.get(iprot.getScheme())).getScheme().read(iprot,
                this);
    }

    /**
     * Uses the same lookup as read(), so a given protocol reads and writes with the same codec.
     */
    @Override
    public void write(TProtocol oprot)
            throws TException {
        (schemeFactories.get(oprot.getScheme())).getScheme().write(oprot,
                this);
    }

    /**
     * Lists only the set fields, separated by commas through the first flag; a fresh instance
     * prints DeviceInfo(locale:en).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DeviceInfo(");
        boolean first = true;
        if (this.isPhoneNumberSet()) {
            sb.append("phone_number:");
            if (this.phoneNumber == null) {
                sb.append("null");
            } else {
                sb.append(this.phoneNumber);
            }
            first = false;
        }
        if (this.isNameSet()) {
            if (!first) sb.append(", ");
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (this.isEmailAddressesSet()) {
            if (!first) sb.append(", ");
            sb.append("email_addresses:");
            if (this.emailAddresses == null) {
                sb.append("null");
            } else {
                sb.append(this.emailAddresses);
            }
            first = false;
        }
        if (this.isRegisteredLocaleSet()) {
            if (!first) sb.append(", ");
            sb.append("registered_locale:");
            if (this.registeredLocale == null) {
                sb.append("null");
            } else {
                sb.append(this.registeredLocale);
            }
            first = false;
        }
        if (this.isLastKnownLocationsSet()) {
            if (!first) sb.append(", ");
            sb.append("last_known_locations:");
            if (this.lastKnownLocations == null) {
                sb.append("null");
            } else {
                sb.append(this.lastKnownLocations);
            }
            first = false;
        }
        if (this.isLocaleSet()) {
            if (!first) sb.append(", ");
            sb.append("locale:");
            if (this.locale == null) {
                sb.append("null");
            } else {
                sb.append(this.locale);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the three nested struct fields, each through its own validate(); the lists and
     * locale are not inspected and no field is required.
     */
    public void validate()
            throws TProtocolException {
        if (this.phoneNumber != null) {
            this.phoneNumber.validate();
        }
        if (this.name != null) {
            this.name.validate();
        }
        if (this.registeredLocale != null) {
            this.registeredLocale.validate();
        }
    }

    static {
        // Codecs must be registered before read() or write() can run, which is why this happens at
        // class load.
        schemeFactories.put(StandardScheme.class, new DeviceInfo$DeviceInfoStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new DeviceInfo$DeviceInfoTupleSchemeFactory());
        // Every field is described as OPTIONAL, matching the codecs' rule that null means absent.
        Map tmpMap = new EnumMap(DeviceInfo$_Fields.class);
        tmpMap.put(DeviceInfo$_Fields.PHONE_NUMBER, new FieldMetaData("phone_number", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, Phone.class)));
        tmpMap.put(DeviceInfo$_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, PersonName.class)));
        tmpMap.put(DeviceInfo$_Fields.EMAIL_ADDRESSES, new FieldMetaData("email_addresses", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(DeviceInfo$_Fields.REGISTERED_LOCALE, new FieldMetaData("registered_locale", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, LocationKey.class)));
        tmpMap.put(DeviceInfo$_Fields.LAST_KNOWN_LOCATIONS, new FieldMetaData("last_known_locations", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, LastKnownLocation.class))));
        tmpMap.put(DeviceInfo$_Fields.LOCALE, new FieldMetaData("locale", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map globally under DeviceInfo.class so that Thrift metadata lookups by
        // class find it.
        FieldMetaData.addStructMetaDataMap(DeviceInfo.class, metaDataMap);
    }

  /**
   * Maps wire ids 1 to 6 to their constants; any other id, such as 7, returns null.
   */
  public DeviceInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DeviceInfo$_Fields.PHONE_NUMBER;

      case 2:
        return DeviceInfo$_Fields.NAME;

      case 3:
        return DeviceInfo$_Fields.EMAIL_ADDRESSES;

      case 4:
        return DeviceInfo$_Fields.REGISTERED_LOCALE;

      case 5:
        return DeviceInfo$_Fields.LAST_KNOWN_LOCATIONS;

      case 6:
        return DeviceInfo$_Fields.LOCALE;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; a TFieldIdEnum of another enum type throws
   * ClassCastException at the cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DeviceInfo$_Fields) field) {

      case PHONE_NUMBER:
        return this.phoneNumber != null;

      case NAME:
        return this.name != null;

      case EMAIL_ADDRESSES:
        return this.emailAddresses != null;

      case REGISTERED_LOCALE:
        return this.registeredLocale != null;

      case LAST_KNOWN_LOCATIONS:
        return this.lastKnownLocations != null;

      case LOCALE:
        return this.locale != null;

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored reference itself, not a copy; a null field throws NullPointerException at
   * the switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((DeviceInfo$_Fields) field) {

      case PHONE_NUMBER:
        return this.phoneNumber;

      case NAME:
        return this.name;

      case EMAIL_ADDRESSES:
        return this.emailAddresses;

      case REGISTERED_LOCALE:
        return this.registeredLocale;

      case LAST_KNOWN_LOCATIONS:
        return this.lastKnownLocations;

      case LOCALE:
        return this.locale;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a value of the wrong type throws ClassCastException,
   * and null unsets the field. The list casts are unchecked, so their element types are not
   * verified here.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((DeviceInfo$_Fields) field) {

      case PHONE_NUMBER:
        this.phoneNumber = (Phone) value;
        break;

      case NAME:
        this.name = (PersonName) value;
        break;

      case EMAIL_ADDRESSES:
        this.emailAddresses = (List<String>) value;
        break;

      case REGISTERED_LOCALE:
        this.registeredLocale = (LocationKey) value;
        break;

      case LAST_KNOWN_LOCATIONS:
        this.lastKnownLocations = (List<LastKnownLocation>) value;
        break;

      case LOCALE:
        this.locale = (String) value;
        break;

    }
  }

  /**
   * Nested structs and each LastKnownLocation are copied through deepCopy(); the email list is a
   * new list holding the same String objects, which are immutable.
   */
  public DeviceInfo deepCopy() {
    DeviceInfo copy = new DeviceInfo();

    if (this.phoneNumber != null) {
      copy.phoneNumber = (Phone) this.phoneNumber.deepCopy();
    }

    if (this.name != null) {
      copy.name = (PersonName) this.name.deepCopy();
    }

    if (this.emailAddresses != null) {
      // The copy's list keeps the original order of the addresses.
      copy.emailAddresses = new java.util.ArrayList<String>();
      for (String element : this.emailAddresses) {
        copy.emailAddresses.add(element);
      }
    }

    if (this.registeredLocale != null) {
      copy.registeredLocale = (LocationKey) this.registeredLocale.deepCopy();
    }

    if (this.lastKnownLocations != null) {
      copy.lastKnownLocations = new java.util.ArrayList<LastKnownLocation>();
      for (LastKnownLocation element : this.lastKnownLocations) {
        copy.lastKnownLocations.add(element.deepCopy());
      }
    }

    // Overwrites the constructor's "en" even with null, so an instance without a locale is copied
    // as having none.
    copy.locale = this.locale;

    return copy;
  }

  /**
   * Nulls every field, including locale, so a cleared instance differs from a new one, which holds
   * "en".
   */
  public void clear() {

    this.phoneNumber = null;

    this.name = null;

    this.emailAddresses = null;

    this.registeredLocale = null;

    this.lastKnownLocations = null;

    this.locale = null;

  }
}
