/*
 * Encodes GetMobileProfileArgs as the bare e164PhoneNumber string, with no field tag and no stop
 * marker, so both sides must agree that the field is always present.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class GetMobileProfileArgs$GetMobileProfileArgsTupleScheme extends TupleScheme<GetMobileProfileArgs>
{
    @Override
    public void write(TProtocol prot, GetMobileProfileArgs struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeString(struct.e164PhoneNumber);
    }
    
    @Override
    public void read(TProtocol prot, GetMobileProfileArgs struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Unlike the standard read, no validate call follows.
        struct.e164PhoneNumber = iprot.readString();
        struct.setE164PhoneNumberIsSet(true);
    }
}
