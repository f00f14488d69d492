/*
 * Reads and writes DeviceInfo in Thrift's field-tagged standard encoding. read() walks fields
 * until a STOP marker and dispatches on the field id. It skips any field whose id is unknown or
 * whose wire type does not match, so unexpected input does not break decoding, and afterwards it
 * validates the nested structs. write() validates first, then emits each non-null field in id
 * order with an id and type header, and ends with a STOP marker. Lists are framed by a header that
 * carries the element type and count.
 */
package com.galvanor.data;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class DeviceInfo$DeviceInfoStandardScheme extends StandardScheme<DeviceInfo> {

    /**
     * Fields absent from the stream keep whatever value the struct already had; for example, a
     * fresh DeviceInfo keeps its default locale "en" when field 6 is missing.
     */
    public void read(TProtocol iprot, DeviceInfo struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // STOP closes the struct and is the loop's only exit.
            if (schemeField.type == TType.STOP) { 
                break;
            }
            switch (schemeField.id) {
                case 1: // PHONE_NUMBER
                    if (schemeField.type == TType.STRUCT) {
                        struct.phoneNumber = new Phone();
                        struct.phoneNumber.read(iprot);
                        // Passing true leaves the freshly read value in place; presence is tracked
                        // only by the field being non-null.
                        struct.unsetPhoneNumber(true);
                    } else { 
                        // Wrong wire type for id 1: the whole value is skipped so the stream stays
                        // aligned for the next field header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // NAME
                    if (schemeField.type == TType.STRUCT) {
                        struct.name = new PersonName();
                        struct.name.read(iprot);
                        struct.unsetName(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // EMAIL_ADDRESSES
                    if (schemeField.type == TType.LIST) {
                        {
                            TList emailList = iprot.readListBegin();
                            // The count comes from the list header and both sizes the ArrayList
                            // and bounds the loop; a negative count makes the ArrayList
                            // constructor throw IllegalArgumentException.
                            struct.emailAddresses = new ArrayList(emailList.size);
                            for (int i = 0; i < emailList.size; i++)
                            {
                                String email;
                                email = iprot.readString();
                                struct.emailAddresses.add(email);
                            }
                            iprot.readListEnd();
                        }
                        struct.unsetEmailAddresses(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // REGISTERED_LOCALE
                    if (schemeField.type == TType.STRUCT) {
                        struct.registeredLocale = new LocationKey();
                        struct.registeredLocale.read(iprot);
                        struct.unsetRegisteredLocale(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5: // LAST_KNOWN_LOCATIONS
                    if (schemeField.type == TType.LIST) {
                        {
                            TList locationList = iprot.readListBegin();
                            struct.lastKnownLocations = new ArrayList(locationList.size);
                            for (int i = 0; i < locationList.size; i++)
                            {
                                LastKnownLocation location;
                                // Each element is a new LastKnownLocation that decodes itself from
                                // the same protocol before the next element is read.
                                location = new LastKnownLocation();
                                location.read(iprot);
                                struct.lastKnownLocations.add(location);
                            }
                            iprot.readListEnd();
                        }
                        struct.unsetLastKnownLocations(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6: // LOCALE
                    if (schemeField.type == TType.STRING) {
                        struct.locale = iprot.readString();
                        struct.unsetLocale(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped according to their wire type, so data carrying
                    // extra fields still decodes.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            // Runs for every field, whether matched or skipped, to balance readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Runs only after the whole struct is consumed; it checks the nested structs, not the
        // lists or the locale.
        struct.validate();
    }

    public void write(TProtocol oprot, DeviceInfo struct) throws TException {
        // Validating before writeStructBegin means a bad nested struct throws before any bytes of
        // this struct are written.
        struct.validate();

        oprot.writeStructBegin(DeviceInfo.structDesc);
        // Both checks test for non-null, so a null field is left out entirely rather than written
        // as an empty value.
        if (struct.phoneNumber != null) {
            if (struct.isPhoneNumberSet()) {
                oprot.writeFieldBegin(DeviceInfo.phoneNumberField);
                struct.phoneNumber.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.name != null) {
            if (struct.isNameSet()) {
                oprot.writeFieldBegin(DeviceInfo.nameField);
                struct.name.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.emailAddresses != null) {
            if (struct.isEmailAddressesSet()) {
                oprot.writeFieldBegin(DeviceInfo.emailAddressesField);
                {
                    // The header carries element type STRING and the count; for example, two
                    // addresses give a header of (STRING, 2) followed by two strings.
                    oprot.writeListBegin(new TList(TType.STRING, struct.emailAddresses.size()));
                    for (String email : struct.emailAddresses)
                    {
                        oprot.writeString(email);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
        }
        if (struct.registeredLocale != null) {
            if (struct.isRegisteredLocaleSet()) {
                oprot.writeFieldBegin(DeviceInfo.registeredLocaleField);
                struct.registeredLocale.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.lastKnownLocations != null) {
            if (struct.isLastKnownLocationsSet()) {
                oprot.writeFieldBegin(DeviceInfo.lastKnownLocationsField);
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.lastKnownLocations.size()));
                    for (LastKnownLocation location : struct.lastKnownLocations)
                    {
                        location.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
        }
        if (struct.locale != null) {
            if (struct.isLocaleSet()) {
                oprot.writeFieldBegin(DeviceInfo.localeField);
                oprot.writeString(struct.locale);
                oprot.writeFieldEnd();
            }
        }
        // read() loops until it meets this marker, so every struct must end with it.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
