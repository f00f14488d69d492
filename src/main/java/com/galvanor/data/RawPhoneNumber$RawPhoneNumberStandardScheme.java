package com.galvanor.data;

import java.util.HashSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.scheme.StandardScheme;

/**
 * The reader loops and dispatches on each field's id, so fields may arrive in any order. A
 * repeated field overwrites the earlier value.
 */
class RawPhoneNumber$RawPhoneNumberStandardScheme extends StandardScheme {


    // Writes the struct
    @Override
    public void a(TProtocol protocol, TBase base)
        throws TException
    {
        writeFields(protocol, (RawPhoneNumber)base);
    }

    // Reads the struct
    @Override
    public void b(TProtocol protocol, TBase base)
        throws TException
    {
        readFields(protocol, (RawPhoneNumber)base);
    }

    public void readFields(TProtocol iprot, RawPhoneNumber struct) throws org.apache.thrift.TException {
        TField schemeField;
        iprot.j();
        while (true)
        {
            schemeField = iprot.l();
            if (schemeField.b == 0) { 
                break;
            }
            switch (schemeField.c) {
                case 1: // RAW_PHONE
                    // A field with id 1 but any type other than 11 is not stored, so rawPhone
                    // stays null and validate() rejects the struct.
                    if (schemeField.b == 11) {
                        struct.rawPhone = iprot.z();
                        struct.setRawPhoneIsSet(true);
                    } else { 
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 2: // HINTS
                    if (schemeField.b == 14) {
                        {
                            TSet set = iprot.r();
                            // Capacity is twice the loop count so the set never resizes while
                            // filling. For example, 5 hints give capacity 10, which means a table
                            // of 16 with threshold 12. A negative count, or one whose doubling
                            // overflows int, makes HashSet throw IllegalArgumentException.
                            struct.hints = new HashSet<PhoneHint>(2*set.b);
                            for (int i = 0; i < set.b; ++i)
                            {
                                PhoneHint hint;
                                hint = new PhoneHint();
                                hint.a(iprot);
                                // Equal hints collapse into one, so the set can end up smaller
                                // than the count read.
                                struct.hints.add(hint);
                            }
                            iprot.s();
                        }
                        struct.setHintsIsSet(true);
                    } else { 
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                // Field ids other than 1 and 2 leave the struct unchanged.
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
            }
            iprot.m();
        }
        iprot.k();

        // Runs only after the loop, so a missing required field is reported once every incoming
        // field has been handled.
        struct.validate();
    }

    public void writeFields(TProtocol oprot, RawPhoneNumber struct) throws org.apache.thrift.TException {
        // Validating first makes an incomplete struct throw before anything is written. After this
        // point the null checks below always pass.
        struct.validate();

        oprot.a(RawPhoneNumber.STRUCT_DESC);
        if (struct.rawPhone != null) {
            oprot.a(RawPhoneNumber.RAW_PHONE_FIELD_DESC);
            oprot.a(struct.rawPhone);
            oprot.c();
        }
        if (struct.hints != null) {
            oprot.a(RawPhoneNumber.HINTS_FIELD_DESC);
            {
                oprot.a(new TSet((byte) 12, struct.hints.size()));
                for (PhoneHint hint : struct.hints)
                {
                    hint.b(oprot);
                }
                oprot.g();
            }
            oprot.c();
        }
        oprot.d();
        oprot.b();
    }

}
