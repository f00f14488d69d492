/*
 * Reads and writes RawPhoneNumber in Thrift's field-tagged form, where each value carries an id
 * and a type so a reader can skip what it does not expect. read and write only cast the TBase and
 * pass it to readFields and writeFields, which assign and read the struct's public fields
 * directly. Both directions call validate. Reading checks once every field has been consumed.
 * Writing checks before any byte is emitted, so this scheme never writes a struct that is missing
 * raw_phone or hints.
 */
package com.galvanor.data;

import java.util.HashSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class RawPhoneNumber$RawPhoneNumberStandardScheme extends StandardScheme {


    // Writes the struct
    @Override
    public void write(TProtocol protocol, TBase base)
        throws TException
    {
        writeFields(protocol, (RawPhoneNumber)base);
    }

    // Reads the struct
    @Override
    public void read(TProtocol protocol, TBase base)
        throws TException
    {
        readFields(protocol, (RawPhoneNumber)base);
    }

    public void readFields(TProtocol iprot, RawPhoneNumber struct) throws org.apache.thrift.TException {
        TField schemeField;
        iprot.readStructBegin();
        // Loops one field header at a time until the STOP marker. Fields may arrive in any order,
        // and ids other than 1 and 2 are skipped, so extra fields in the stream are passed over.
        while (true)
        {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) { 
                break;
            }
            switch (schemeField.id) {
                case 1: // RAW_PHONE
                    // A field with id 1 but any type other than STRING is not stored, so rawPhone
                    // stays null and validate() rejects the struct.
                    if (schemeField.type == TType.STRING) {
                        struct.rawPhone = iprot.readString();
                        struct.setRawPhoneIsSet(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // HINTS
                    if (schemeField.type == TType.SET) {
                        {
                            TSet set = iprot.readSetBegin();
                            // The capacity is twice the declared count, so 5 hints gives an
                            // initial capacity of 10, which stays above the default load-factor
                            // threshold while the set fills. Hints that are equal under
                            // PhoneHint.equals collapse, so the set can end up smaller than the
                            // count in the header.
                            struct.hints = new HashSet<PhoneHint>(2*set.size);
                            for (int i = 0; i < set.size; ++i)
                            {
                                PhoneHint hint;
                                hint = new PhoneHint();
                                hint.read(iprot);
                                struct.hints.add(hint);
                            }
                            iprot.readSetEnd();
                        }
                        struct.setHintsIsSet(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Runs only after readStructEnd, so a missing required field is reported once the whole
        // struct has been consumed from the stream.
        struct.validate();
    }

    public void writeFields(TProtocol oprot, RawPhoneNumber struct) throws org.apache.thrift.TException {
        // Checked before writeStructBegin, so a struct that fails leaves nothing partial in the
        // output.
        struct.validate();

        oprot.writeStructBegin(RawPhoneNumber.STRUCT_DESC);
        if (struct.rawPhone != null) {
            oprot.writeFieldBegin(RawPhoneNumber.RAW_PHONE_FIELD_DESC);
            oprot.writeString(struct.rawPhone);
            oprot.writeFieldEnd();
        }
        if (struct.hints != null) {
            oprot.writeFieldBegin(RawPhoneNumber.HINTS_FIELD_DESC);
            {
                // The set header records the element type STRUCT and the element count, and the
                // reader uses that count as its loop bound.
                oprot.writeSetBegin(new TSet(TType.STRUCT, struct.hints.size()));
                for (PhoneHint hint : struct.hints)
                {
                    hint.write(oprot);
                }
                oprot.writeSetEnd();
            }
            oprot.writeFieldEnd();
        }
        // The reader's loop ends on this stop marker; without it, the reader would carry on into
        // the bytes that follow.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
