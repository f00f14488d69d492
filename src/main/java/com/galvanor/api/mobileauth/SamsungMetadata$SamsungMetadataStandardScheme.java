/*
 * Decodes and encodes the five-boolean struct with Thrift's field-tagged standard scheme. The
 * factory hands out this codec, and its read and write cast the struct and delegate to readValue
 * and writeValue. readValue loops over tagged fields until a stop marker. It stores each boolean
 * whose id and type match, skips anything else, and then requires all five isset bits to be on.
 * writeValue emits all five fields in id order followed by a stop marker, so its output always
 * passes readValue's checks.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class SamsungMetadata$SamsungMetadataStandardScheme extends StandardScheme {
    public void read(TProtocol iprot, TBase struct) throws TException {
        readValue(iprot, (SamsungMetadata) struct);
    }

    public void write(TProtocol oprot, TBase struct)
            throws TException {
        writeValue(oprot, (SamsungMetadata) struct);
    }

    /**
     * Fields are matched by id, not by position, so wire order does not matter. A repeated id
     * simply overwrites the earlier value.
     */
    public void readValue(TProtocol iprot, SamsungMetadata struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker that ends the struct. It is tested before the id
            // switch because a stop field carries no meaningful id.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type 2 is Thrift's BOOL. An id 1 field of any other type is skipped whole
                    // rather than misread, and its isset bit stays off, so the required check
                    // after the loop then throws.
                    if (schemeField.type == 2) {
                        struct.callerIdEnabled = iprot.readBool();
                        struct.setCallerIdEnabledSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 2) {
                        struct.spamEnabled = iprot.readBool();
                        struct.setSpamEnabledSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 2) {
                        struct.directoryEnabled = iprot.readBool();
                        struct.setDirectoryEnabledSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 2) {
                        struct.shareEventDetails = iprot.readBool();
                        struct.setShareEventDetailsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 2) {
                        struct.shareUserDetails = iprot.readBool();
                        struct.setShareUserDetailsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped, so data carrying extra fields still decodes.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // All five fields are required, so a missing one raises TProtocolException with the partly
        // filled struct in the message. A boolean that was never read keeps whatever value the
        // struct held before the call.
        if (!struct.isCallerIdEnabledSet()) {
            throw new TProtocolException("Required field 'caller_id_enabled' was not found in serialized data! Struct: " + struct.toString());
        }
        if (!struct.isSpamEnabledSet()) {
            throw new TProtocolException("Required field 'spam_enabled' was not found in serialized data! Struct: " + struct.toString());
        }
        if (!struct.isDirectoryEnabledSet()) {
            throw new TProtocolException("Required field 'directory_enabled' was not found in serialized data! Struct: " + struct.toString());
        }
        if (!struct.isShareEventDetailsSet()) {
            throw new TProtocolException("Required field 'share_event_details' was not found in serialized data! Struct: " + struct.toString());
        }
        if (!struct.isShareUserDetailsSet()) {
            throw new TProtocolException("Required field 'share_user_details' was not found in serialized data! Struct: " + struct.toString());
        }
        struct.validate();
    }

    /**
     * Writes every field without consulting the isset bits, so a freshly constructed struct
     * serializes as five false values.
     */
    public void writeValue(TProtocol oprot, SamsungMetadata struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(SamsungMetadata.STRUCT_DESC);
        oprot.writeFieldBegin(SamsungMetadata.CALLER_ID_ENABLED_FIELD_DESC);
        oprot.writeBool(struct.callerIdEnabled);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SamsungMetadata.SPAM_ENABLED_FIELD_DESC);
        oprot.writeBool(struct.spamEnabled);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SamsungMetadata.DIRECTORY_ENABLED_FIELD_DESC);
        oprot.writeBool(struct.directoryEnabled);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SamsungMetadata.SHARE_EVENT_DETAILS_FIELD_DESC);
        oprot.writeBool(struct.shareEventDetails);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SamsungMetadata.SHARE_USER_DETAILS_FIELD_DESC);
        oprot.writeBool(struct.shareUserDetails);
        oprot.writeFieldEnd();
        // The stop field is what ends readValue's loop on the reading side; without it the reader
        // would carry on into whatever bytes follow.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
