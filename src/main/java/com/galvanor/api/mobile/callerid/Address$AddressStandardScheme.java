/*
 * Serializes and deserializes Address with Thrift's field-tagged standard encoding, in which each
 * value travels with its numeric id and type and the struct ends with a stop marker. read fills
 * the passed instance in place, field by field, and write emits only the fields that are present.
 * Both run the struct's validate step: read runs it after parsing and write runs it before any
 * output. Address.read and Address.write reach this class through the standard scheme factory when
 * the protocol reports StandardScheme.
 */
package com.galvanor.api.mobile.callerid;

import com.galvanor.coredata.basic.LatLong;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class Address$AddressStandardScheme extends StandardScheme<Address>
{
    /**
     * Consumes fields until the stop marker, matching each one by id and by expected wire type;
     * type 11 is a Thrift string and type 12 is a nested struct. Fields absent from the input are
     * left untouched, so reading into a reused instance keeps its older values for them.
     */
    @Override
    public void read(TProtocol iprot, Address struct)
            throws TException
    {
        iprot.readStructBegin();
        while (true)
        {
            TField schemeField = iprot.readFieldBegin();
            // a field of type 0 marks the end of the struct
            if (schemeField.type == 0)
                break;
            // An unknown id, for example 10, falls to the default branch and is skipped whole, so
            // the stream stays aligned on the next field.
            switch (schemeField.id)
            {
                case 1:
                    // A known id with the wrong type, such as city sent as an i32, is skipped
                    // rather than read, and city keeps whatever it held before.
                    if (schemeField.type == 11) {
                        struct.city = iprot.readString();
                        // setCityIsSet(true) changes nothing, because a field counts as present
                        // when it is non-null, and the assignment above already makes it so.
                        struct.setCityIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        struct.cityId = iprot.readString();
                        struct.setCityIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        struct.state = iprot.readString();
                        struct.setStateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        struct.stateId = iprot.readString();
                        struct.setStateIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 11) {
                        struct.country = iprot.readString();
                        struct.setCountryIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 11) {
                        struct.countryCode = iprot.readString();
                        struct.setCountryCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 11) {
                        struct.postalCode = iprot.readString();
                        struct.setPostalCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 12) {
                        // A fresh LatLong is allocated for each occurrence and reads its own
                        // nested fields, including its own stop marker, from the same protocol.
                        struct.latlong = new LatLong();
                        struct.latlong.read(iprot);
                        struct.setLatlongIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 11) {
                        struct.streetAddress = iprot.readString();
                        struct.setStreetAddressIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // readFieldEnd closes each field, whether it was read or skipped, before the next
            // readFieldBegin.
            iprot.readFieldEnd();
        }

        iprot.readStructEnd();

        // Validation runs only after the whole struct is consumed, so a LatLong that fails its
        // checks raises an exception after the stream has already moved past this struct.
        struct.validate();
    }

    /**
     * Validating first means an invalid latlong throws before writeStructBegin, so nothing for
     * this struct reaches the output.
     */
    @Override
    public void write(TProtocol oprot, Address struct)
            throws TException
    {
        struct.validate();

        oprot.writeStructBegin(Address.STRUCT_DESC);
        // The null test and isSetCity check the same condition; an unset field is left out
        // entirely rather than written as empty.
        if ((struct.city != null) && (struct.isSetCity())) {
            oprot.writeFieldBegin(Address.CITY_FIELD_DESC);
            oprot.writeString(struct.city);
            oprot.writeFieldEnd();
        }
        if ((struct.cityId != null) && (struct.isSetCityId())) {
            oprot.writeFieldBegin(Address.CITY_ID_FIELD_DESC);
            oprot.writeString(struct.cityId);
            oprot.writeFieldEnd();
        }
        if ((struct.state != null) && (struct.isSetState())) {
            oprot.writeFieldBegin(Address.STATE_FIELD_DESC);
            oprot.writeString(struct.state);
            oprot.writeFieldEnd();
        }
        if ((struct.stateId != null) && (struct.isSetStateId())) {
            oprot.writeFieldBegin(Address.STATE_ID_FIELD_DESC);
            oprot.writeString(struct.stateId);
            oprot.writeFieldEnd();
        }
        if ((struct.country != null) && (struct.isSetCountry())) {
            oprot.writeFieldBegin(Address.COUNTRY_FIELD_DESC);
            oprot.writeString(struct.country);
            oprot.writeFieldEnd();
        }
        if ((struct.countryCode != null) && (struct.isSetCountryCode())) {
            oprot.writeFieldBegin(Address.COUNTRY_CODE_FIELD_DESC);
            oprot.writeString(struct.countryCode);
            oprot.writeFieldEnd();
        }
        if ((struct.postalCode != null) && (struct.isSetPostalCode())) {
            oprot.writeFieldBegin(Address.POSTAL_CODE_FIELD_DESC);
            oprot.writeString(struct.postalCode);
            oprot.writeFieldEnd();
        }
        if ((struct.latlong != null) && (struct.isSetLatlong())) {
            oprot.writeFieldBegin(Address.LATLONG_FIELD_DESC);
            struct.latlong.write(oprot);
            oprot.writeFieldEnd();
        }
        if ((struct.streetAddress != null) && (struct.isSetStreetAddress())) {
            oprot.writeFieldBegin(Address.STREET_ADDRESS_FIELD_DESC);
            oprot.writeString(struct.streetAddress);
            oprot.writeFieldEnd();
        }
        // The stop field is what the read loop waits for; without it a reader would treat whatever
        // bytes follow as more fields of this struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
