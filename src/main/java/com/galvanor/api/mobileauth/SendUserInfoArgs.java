/*
 * Holds the arguments of a user-info send call as a Thrift struct. It has two required values, the
 * profile event list and the locale, and three optional ones: phone number, country code and
 * partner metadata. A field counts as set exactly when it is non-null, so the setters, is-set
 * checks, equality, ordering and both wire schemes all key off null. read and write pick a scheme
 * factory from SCHEMES by the protocol's scheme class, and the chosen scheme fills or emits the
 * public fields directly. The static block builds the wire descriptors and field metadata before
 * any instance is used.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;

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

public class SendUserInfoArgs implements Serializable, Cloneable, TBase
{
    /**
     * Struct header passed to writeStructBegin by the standard scheme.
     */
    static final TStruct STRUCT_DESC = new TStruct( "SendUserInfoArgs" );
    /**
     * Wire descriptors pairing each field's name, Thrift type code and field id; they are assigned
     * in the static block and written before each present field by the standard scheme.
     */
    static final TField E164_PHONE_NUMBER_FIELD_DESC;
    static final TField PROFILE_EVENTS_FIELD_DESC;
    static final TField LOCALE_FIELD_DESC;
    static final TField COUNTRY_CODE_FIELD_DESC;
    static final TField PARTNER_METADATA_FIELD_DESC;
    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader and writer;
     * the static block fills it with the standard and tuple entries.
     */
    private static final Map< Class< ? extends IScheme >, SchemeFactory > SCHEMES;
    /**
     * Per-field metadata keyed by field enum, made unmodifiable and registered with FieldMetaData
     * in the static block.
     */
    public static final Map< SendUserInfoArgsFields, FieldMetaData > metaDataMap;
    /**
     * The schemes read and assign these public fields directly; null means absent for every one of
     * them.
     */
    public String e164PhoneNumber;
    public List< MobileProfileEvent > profileEvents;
    public String locale;
    public String countryCode;
    public PartnerMetadata partnerMetadata;
    private SendUserInfoArgsFields[] optionals;

    /**
     * Every data field starts null, so a new instance fails validate until profileEvents and
     * locale are assigned.
     */
    public SendUserInfoArgs() {
        this.optionals = new SendUserInfoArgsFields[] {
            SendUserInfoArgsFields.E164_PHONE_NUMBER,
            SendUserInfoArgsFields.COUNTRY_CODE,
            SendUserInfoArgsFields.PARTNER_METADATA
        };
    }

    /**
     * The argument is cast without a check, so comparing with any other type throws
     * ClassCastException.
     */
    @Override
    public int compareTo( final Object other ) {
        return this.compareFields( ( SendUserInfoArgs )other );
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * SendUserInfoArgs().setLocale("en").setProfileEvents(events).
     */
    public SendUserInfoArgs setE164PhoneNumber( final String s ) {
        this.e164PhoneNumber = s;
        return this;
    }

    public boolean isSetE164PhoneNumber() {
        return this.e164PhoneNumber != null;
    }

    /**
     * Passing true does nothing because set-ness is derived from the field being non-null; only
     * false has an effect, clearing the value.
     */
    public void setE164PhoneNumberIsSet( final boolean b ) {
        if ( !b ) {
            this.e164PhoneNumber = null;
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through this
     * struct.
     */
    public SendUserInfoArgs setProfileEvents( final List< MobileProfileEvent > list ) {
        this.profileEvents = list;
        return this;
    }

    public boolean isSetProfileEvents() {
        return this.profileEvents != null;
    }

    public void setProfileEventsIsSet( final boolean b ) {
        if ( !b ) {
            this.profileEvents = null;
        }
    }

    public SendUserInfoArgs setLocale( final String s ) {
        this.locale = s;
        return this;
    }

    public boolean isSetLocale() {
        return this.locale != null;
    }

    public void setLocaleIsSet( final boolean b ) {
        if ( !b ) {
            this.locale = null;
        }
    }

    public SendUserInfoArgs setCountryCode( final String s ) {
        this.countryCode = s;
        return this;
    }

    public boolean isSetCountryCode() {
        return this.countryCode != null;
    }

    public void setCountryCodeIsSet( final boolean b ) {
        if ( !b ) {
            this.countryCode = null;
        }
    }

    public SendUserInfoArgs setPartnerMetadata( final PartnerMetadata partnerMetadata ) {
        this.partnerMetadata = partnerMetadata;
        return this;
    }

    public boolean isSetPartnerMetadata() {
        return this.partnerMetadata != null;
    }

    public void setPartnerMetadataIsSet( final boolean b ) {
        if ( !b ) {
            this.partnerMetadata = null;
        }
    }

    @Override
    public boolean equals( final Object o ) {
        // The instanceof test already rejects null; the field comparison is delegated to
        // fieldsEqual.
        return o != null && o instanceof SendUserInfoArgs && this.fieldsEqual( ( SendUserInfoArgs )o );
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. A field
     * unset on both sides matches, a field set on only one side mismatches, and a field set on
     * both sides has its values compared. For example, two instances with locale "en" where only
     * one has a phone number are unequal at the first check. A null argument gives false.
     */
    public boolean fieldsEqual( final SendUserInfoArgs sendUserInfoArgs ) {
        if ( sendUserInfoArgs == null ) {
            return false;
        }
        final boolean setE164PhoneNumber = this.isSetE164PhoneNumber();
        final boolean setE164PhoneNumber2 = sendUserInfoArgs.isSetE164PhoneNumber();
        // The condition reads: at least one side has the field, and it is not the case that both
        // have it with equal values.
        if ( ( setE164PhoneNumber || setE164PhoneNumber2 ) && ( !setE164PhoneNumber || !setE164PhoneNumber2 || !this.e164PhoneNumber.equals( sendUserInfoArgs.e164PhoneNumber ) ) ) {
            return false;
        }
        final boolean setProfileEvents = this.isSetProfileEvents();
        final boolean setProfileEvents2 = sendUserInfoArgs.isSetProfileEvents();
        if ( ( setProfileEvents || setProfileEvents2 ) && ( !setProfileEvents || !setProfileEvents2 || !this.profileEvents.equals( sendUserInfoArgs.profileEvents ) ) ) {
            return false;
        }
        final boolean setLocale = this.isSetLocale();
        final boolean setLocale2 = sendUserInfoArgs.isSetLocale();
        if ( ( setLocale || setLocale2 ) && ( !setLocale || !setLocale2 || !this.locale.equals( sendUserInfoArgs.locale ) ) ) {
            return false;
        }
        final boolean setCountryCode = this.isSetCountryCode();
        final boolean setCountryCode2 = sendUserInfoArgs.isSetCountryCode();
        if ( ( setCountryCode || setCountryCode2 ) && ( !setCountryCode || !setCountryCode2 || !this.countryCode.equals( sendUserInfoArgs.countryCode ) ) ) {
            return false;
        }
        final boolean setPartnerMetadata = this.isSetPartnerMetadata();
        final boolean setPartnerMetadata2 = sendUserInfoArgs.isSetPartnerMetadata();
        // Partner metadata is compared with deepEquals rather than equals, and the last field's
        // result is returned directly.
        return ( !setPartnerMetadata && !setPartnerMetadata2 ) || ( setPartnerMetadata && setPartnerMetadata2 && this.partnerMetadata.deepEquals( sendUserInfoArgs.partnerMetadata ) );
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when the classes differ, and otherwise field by field in id order. For
     * each field, presence is compared first, and Boolean ordering puts an unset field before a
     * set one; values are compared only when both sides have the field. The first non-zero result
     * wins, so an instance with no phone number sorts before any instance that has one, whatever
     * the later fields hold. The argument must be non-null because getClass is called on it.
     */
    public int compareFields( final SendUserInfoArgs sendUserInfoArgs ) {
        if ( !this.getClass().equals( sendUserInfoArgs.getClass() ) ) {
            return this.getClass().getName().compareTo( sendUserInfoArgs.getClass().getName() );
        }
        int compareTo = Boolean.valueOf( this.isSetE164PhoneNumber() ).compareTo( sendUserInfoArgs.isSetE164PhoneNumber() );
        if ( compareTo != 0 ) {
            return compareTo;
        }
        // Checking this side alone is enough, since the presence comparison above has already
        // returned unless both sides agree.
        if ( this.isSetE164PhoneNumber() ) {
            compareTo = TBaseHelper.compareTo( this.e164PhoneNumber, sendUserInfoArgs.e164PhoneNumber );
            if ( compareTo != 0 ) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf( this.isSetProfileEvents() ).compareTo( sendUserInfoArgs.isSetProfileEvents() );
        if ( compareTo != 0 ) {
            return compareTo;
        }
        if ( this.isSetProfileEvents() ) {
            compareTo = TBaseHelper.compareTo( this.profileEvents, sendUserInfoArgs.profileEvents );
            if ( compareTo != 0 ) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf( this.isSetLocale() ).compareTo( sendUserInfoArgs.isSetLocale() );
        if ( compareTo != 0 ) {
            return compareTo;
        }
        if ( this.isSetLocale() ) {
            compareTo = TBaseHelper.compareTo( this.locale, sendUserInfoArgs.locale );
            if ( compareTo != 0 ) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf( this.isSetCountryCode() ).compareTo( sendUserInfoArgs.isSetCountryCode() );
        if ( compareTo != 0 ) {
            return compareTo;
        }
        if ( this.isSetCountryCode() ) {
            compareTo = TBaseHelper.compareTo( this.countryCode, sendUserInfoArgs.countryCode );
            if ( compareTo != 0 ) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf( this.isSetPartnerMetadata() ).compareTo( sendUserInfoArgs.isSetPartnerMetadata() );
        if ( compareTo != 0 ) {
            return compareTo;
        }
        if ( this.isSetPartnerMetadata() ) {
            compareTo = TBaseHelper.compareTo( this.partnerMetadata, sendUserInfoArgs.partnerMetadata );
            if ( compareTo != 0 ) {
                return compareTo;
            }
        }
        return 0;
    }

    // Reads this struct through the scheme registered for the protocol
    @Override
    public void read( final TProtocol tProtocol ) throws TException {
        // The protocol's getScheme() class selects the standard or tuple factory registered in the
        // static block, and a fresh scheme object is built for each call.
        SendUserInfoArgs.SCHEMES.get( tProtocol.getScheme() ).getScheme().read( tProtocol, this );
    }

    // Writes this struct through the scheme registered for the protocol
    @Override
    public void write( final TProtocol tProtocol ) throws TException {
        SendUserInfoArgs.SCHEMES.get( tProtocol.getScheme() ).getScheme().write( tProtocol, this );
    }

    /**
     * Builds a form like SendUserInfoArgs(profile_events:[], locale:en). The two required fields
     * are always printed, even when null, while the optional ones appear only when set.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder( "SendUserInfoArgs(" );
        // b stays true when the phone number is absent, which suppresses the separator before
        // profile_events.
        boolean b = true;
        if ( this.isSetE164PhoneNumber() ) {
            sb.append( "e164_phone_number:" );
            if ( this.e164PhoneNumber == null ) {
                sb.append( "null" );
            }
            else {
                sb.append( this.e164PhoneNumber );
            }
            b = false;
        }
        if ( !b ) {
            sb.append( ", " );
        }
        sb.append( "profile_events:" );
        if ( this.profileEvents == null ) {
            sb.append( "null" );
        }
        else {
            sb.append( this.profileEvents );
        }
        sb.append( ", " );
        sb.append( "locale:" );
        if ( this.locale == null ) {
            sb.append( "null" );
        }
        else {
            sb.append( this.locale );
        }
        if ( this.isSetCountryCode() ) {
            sb.append( ", " );
            sb.append( "country_code:" );
            if ( this.countryCode == null ) {
                sb.append( "null" );
            }
            else {
                sb.append( this.countryCode );
            }
        }
        if ( this.isSetPartnerMetadata() ) {
            sb.append( ", " );
            sb.append( "partner_metadata:" );
            if ( this.partnerMetadata == null ) {
                sb.append( "null" );
            }
            else {
                sb.append( this.partnerMetadata );
            }
        }
        sb.append( ")" );
        return sb.toString();
    }

    /**
     * Checks only the two required fields; the optional ones may stay null. The message embeds
     * toString, so the current contents appear in the exception text.
     */
    public void validate() throws TProtocolException {
        if ( this.profileEvents == null ) {
            throw new TProtocolException( "Required field 'profile_events' was not present! Struct: " + this.toString() );
        }
        if ( this.locale == null ) {
            throw new TProtocolException( "Required field 'locale' was not present! Struct: " + this.toString() );
        }
    }

    static {
        // Type codes follow Thrift's TType: 11 is string, 15 is list and 12 is struct. The short
        // is the field id written on the wire, and it must match the ids the schemes switch on and
        // those in SendUserInfoArgsFields.
        E164_PHONE_NUMBER_FIELD_DESC = new TField( "e164_phone_number", ( byte )11, ( short )1 );
        PROFILE_EVENTS_FIELD_DESC = new TField( "profile_events", ( byte )15, ( short )2 );
        LOCALE_FIELD_DESC = new TField( "locale", ( byte )11, ( short )3 );
        COUNTRY_CODE_FIELD_DESC = new TField( "country_code", ( byte )11, ( short )4 );
        PARTNER_METADATA_FIELD_DESC = new TField( "partner_metadata", ( byte )12, ( short )5 );
        ( SCHEMES = new HashMap< Class< ? extends IScheme >, SchemeFactory >() ).put( StandardScheme.class, new SendUserInfoArgsStandardSchemeFactory() );
        SCHEMES.put( TupleScheme.class, new SendUserInfoArgsTupleSchemeFactory() );
        final Map< SendUserInfoArgsFields, FieldMetaData > map = new EnumMap< SendUserInfoArgsFields, FieldMetaData >( SendUserInfoArgsFields.class );
        // The requirement byte follows Thrift's TFieldRequirementType: 1 is required and 2 is
        // optional, which matches validate and the tuple scheme's split of fields.
        map.put( SendUserInfoArgsFields.E164_PHONE_NUMBER, new FieldMetaData( "e164_phone_number", ( byte )2, new FieldValueMetaData( ( byte )11 ) ) );
        // Describes profile_events as a list whose elements are MobileProfileEvent structs.
        map.put( SendUserInfoArgsFields.PROFILE_EVENTS, new FieldMetaData( "profile_events", ( byte )1, new ListMetaData( ( byte )15, new StructMetaData( ( byte )12, MobileProfileEvent.class ) ) ) );
        map.put( SendUserInfoArgsFields.LOCALE, new FieldMetaData( "locale", ( byte )1, new FieldValueMetaData( ( byte )11 ) ) );
        map.put( SendUserInfoArgsFields.COUNTRY_CODE, new FieldMetaData( "country_code", ( byte )2, new FieldValueMetaData( ( byte )11 ) ) );
        map.put( SendUserInfoArgsFields.PARTNER_METADATA, new FieldMetaData( "partner_metadata", ( byte )2, new StructMetaData( ( byte )12, PartnerMetadata.class ) ) );
        metaDataMap = Collections.< SendUserInfoArgsFields, FieldMetaData >unmodifiableMap( ( Map< ? extends SendUserInfoArgsFields, ? extends FieldMetaData >)map );
        // Registers the metadata globally under this class, so Thrift's FieldMetaData lookup can
        // find it by struct class.
        FieldMetaData.addStructMetaDataMap( SendUserInfoArgs.class, SendUserInfoArgs.metaDataMap );
    }

  /**
   * Maps a wire field id to its enum constant; ids outside 1 to 5 give null rather than an
   * exception.
   */
  public SendUserInfoArgsFields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return SendUserInfoArgsFields.E164_PHONE_NUMBER;

      case 2:
        return SendUserInfoArgsFields.PROFILE_EVENTS;

      case 3:
        return SendUserInfoArgsFields.LOCALE;

      case 4:
        return SendUserInfoArgsFields.COUNTRY_CODE;

      case 5:
        return SendUserInfoArgsFields.PARTNER_METADATA;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a TFieldIdEnum of another enum type fails
   * the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((SendUserInfoArgsFields) field) {

      case E164_PHONE_NUMBER:
        return isSetE164PhoneNumber();

      case PROFILE_EVENTS:
        return isSetProfileEvents();

      case LOCALE:
        return isSetLocale();

      case COUNTRY_CODE:
        return isSetCountryCode();

      case PARTNER_METADATA:
        return isSetPartnerMetadata();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the raw field, so an unset field yields null; a null argument throws
   * NullPointerException when the switch reads the enum.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((SendUserInfoArgsFields) field) {

      case E164_PHONE_NUMBER:
        return this.e164PhoneNumber;

      case PROFILE_EVENTS:
        return this.profileEvents;

      case LOCALE:
        return this.locale;

      case COUNTRY_CODE:
        return this.countryCode;

      case PARTNER_METADATA:
        return this.partnerMetadata;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts value to the field's type without checking, so a wrong type throws ClassCastException
   * and a null value clears the field. The list cast is unchecked, so the element types are not
   * verified.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((SendUserInfoArgsFields) field) {

      case E164_PHONE_NUMBER:
        this.e164PhoneNumber = (String) value;
        break;

      case PROFILE_EVENTS:
        this.profileEvents = (List< MobileProfileEvent >) value;
        break;

      case LOCALE:
        this.locale = (String) value;
        break;

      case COUNTRY_CODE:
        this.countryCode = (String) value;
        break;

      case PARTNER_METADATA:
        this.partnerMetadata = (PartnerMetadata) value;
        break;

    }
  }

  /**
   * Strings are shared because they are immutable. The event list is rebuilt with a deepCopy of
   * each element, and partner metadata is deep-copied, so changes to the copy's nested structs
   * leave this instance untouched. A null list or null metadata stays null in the copy.
   */
  public SendUserInfoArgs deepCopy() {
    SendUserInfoArgs copy = new SendUserInfoArgs();

    copy.e164PhoneNumber = this.e164PhoneNumber;

    if (this.profileEvents != null) {
      // The copy always gets an ArrayList, whatever list type the source held.
      copy.profileEvents = new java.util.ArrayList<MobileProfileEvent>();
      for (MobileProfileEvent element : this.profileEvents) {
        copy.profileEvents.add(element.deepCopy());
      }
    }

    copy.locale = this.locale;

    copy.countryCode = this.countryCode;

    if (this.partnerMetadata != null) {
      copy.partnerMetadata = (PartnerMetadata) this.partnerMetadata.deepCopy();
    }

    return copy;
  }

  /**
   * Nulls every field, leaving the instance unset, so it fails validate until the required fields
   * are assigned again.
   */
  public void clear() {

    this.e164PhoneNumber = null;

    this.profileEvents = null;

    this.locale = null;

    this.countryCode = null;

    this.partnerMetadata = null;

  }
}
