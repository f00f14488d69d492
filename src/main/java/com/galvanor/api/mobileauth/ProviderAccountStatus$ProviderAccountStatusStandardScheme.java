/*
 * Serializes and deserializes ProviderAccountStatus in Thrift's standard, field-tagged layout,
 * where each value travels with its field id and wire type. Reading loops over incoming fields
 * until the stop marker, assigns each recognized field and marks it set, skips anything else, and
 * calls validate only once the whole struct is in. Writing calls validate first, then emits fields
 * in id order: the first three whenever non-null, and the other four only when they are also
 * flagged as set.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.data.PersonName;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class ProviderAccountStatus$ProviderAccountStatusStandardScheme extends StandardScheme {
    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
        // The cast makes a struct of any other class fail with ClassCastException before anything
        // is written.
        writeStruct(oprot, (ProviderAccountStatus) struct);
    }

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
        readStruct(iprot, (ProviderAccountStatus) struct);
    }

    /**
     * Fields may arrive in any order, and each one overwrites whatever the struct already held for
     * that id.
     */
    public void readStruct(TProtocol iprot, ProviderAccountStatus struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which writeStruct emits through writeFieldStop, so
            // it ends the loop.
            if (schemeField.type == 0) {
                break;
            }

            // These ids match the thriftId values declared in ProviderAccountStatus$_Fields.
            switch (schemeField.id) {
            case 1:
                // Type 11 is Thrift's STRING; a field whose id matches but whose type differs is
                // skipped instead of being misread.
                if (schemeField.type == 11) {
                    struct.sourceId = iprot.readString();
                    struct.setSourceIdIsSet(true);
                } else {
                    // The skip consumes the value's bytes so the next readFieldBegin starts on a
                    // field boundary.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            case 2:
                if (schemeField.type == 11) {
                    struct.sourceName = iprot.readString();
                    struct.setSourceNameIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            case 3:
                if (schemeField.type == 8) {
                    // Type 8 is I32, and the raw integer is turned into the enum by
                    // AuthorizationStatus.fromCode.
                    struct.status = AuthorizationStatus.fromCode(iprot.readI32());
                    struct.setStatusIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            case 4:
                if (schemeField.type == 11) {
                    struct.email = iprot.readString();
                    struct.setEmailIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            case 5:
                if (schemeField.type == 11) {
                    struct.username = iprot.readString();
                    struct.setUsernameIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            case 6:
                // Type 12 is a nested STRUCT: a new PersonName is created on each read, and it
                // consumes its own fields up to its own stop marker.
                if (schemeField.type == 12) {
                    struct.personName = new PersonName();
                    struct.personName.read(iprot);
                    struct.setPersonNameIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            case 7:
                if (schemeField.type == 11) {
                    struct.checkDetails = iprot.readString();
                    struct.setCheckDetailsIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            // Ids this code does not know are skipped, so input that has extra fields can still be
            // read.
            default:
                TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Validation runs only after every field has been read, so it sees the complete struct.
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, ProviderAccountStatus struct) throws TException {
        // Validating first means an invalid struct throws before any bytes reach the protocol.
        struct.validate();

        oprot.writeStructBegin(ProviderAccountStatus.structDesc);
        // The first three fields depend only on being non-null, not on their set flags.
        if (struct.sourceId != null) {
            oprot.writeFieldBegin(ProviderAccountStatus.sourceIdFieldDesc);
            oprot.writeString(struct.sourceId);
            oprot.writeFieldEnd();
        }
        if (struct.sourceName != null) {
            oprot.writeFieldBegin(ProviderAccountStatus.sourceNameFieldDesc);
            oprot.writeString(struct.sourceName);
            oprot.writeFieldEnd();
        }
        if (struct.status != null) {
            oprot.writeFieldBegin(ProviderAccountStatus.statusFieldDesc);
            oprot.writeI32(struct.status.getCode());
            oprot.writeFieldEnd();
        }
        // The optional fields need to be both non-null and flagged as set, so a value assigned
        // without setting its flag is not sent.
        if ((struct.email != null) && (struct.isSetEmail())) {
            oprot.writeFieldBegin(ProviderAccountStatus.emailFieldDesc);
            oprot.writeString(struct.email);
            oprot.writeFieldEnd();
        }
        if ((struct.username != null) && (struct.isSetUsername())) {
            oprot.writeFieldBegin(ProviderAccountStatus.usernameFieldDesc);
            oprot.writeString(struct.username);
            oprot.writeFieldEnd();
        }
        if ((struct.personName != null) && (struct.isSetPersonName())) {
            oprot.writeFieldBegin(ProviderAccountStatus.personNameFieldDesc);
            struct.personName.write(oprot);
            oprot.writeFieldEnd();
        }
        if ((struct.checkDetails != null) && (struct.isSetCheckDetails())) {
            oprot.writeFieldBegin(ProviderAccountStatus.checkDetailsFieldDesc);
            oprot.writeString(struct.checkDetails);
            oprot.writeFieldEnd();
        }

        // Without this stop marker, readStruct's loop would not know where the struct ends.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
