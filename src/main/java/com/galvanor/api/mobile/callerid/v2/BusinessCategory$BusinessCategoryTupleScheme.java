/*
 * Reads and writes a BusinessCategory in the compact tuple form: the two strings go in fixed order
 * with no field ids or stop marker, so read must consume them in exactly the order write emits
 * them. Both methods cast the protocol to TTupleProtocol.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class BusinessCategory$BusinessCategoryTupleScheme extends TupleScheme<BusinessCategory> {

    @Override
    public void write(TProtocol prot, BusinessCategory struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.categoryId);
      oprot.writeString(struct.categoryName);
    }

    @Override
    public void read(TProtocol prot, BusinessCategory struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.categoryId = iprot.readString();
      struct.setCategoryIdIsSet(true);
      struct.categoryName = iprot.readString();
      struct.setCategoryNameIsSet(true);
    }
}
