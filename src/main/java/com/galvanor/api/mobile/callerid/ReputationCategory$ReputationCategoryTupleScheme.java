/*
 * Serializes ReputationCategory in Thrift's tuple form, which relies on a fixed order rather than
 * field ids. The required code always comes first as an i32, followed by a two-bit presence set,
 * then name and description in that order, each only if its bit is set. read consumes exactly the
 * same sequence and marks the code present without checking anything.
 */
package com.galvanor.api.mobile.callerid;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ReputationCategory$ReputationCategoryTupleScheme extends TupleScheme<ReputationCategory> {
    @Override
    public void write(TProtocol protocol, ReputationCategory category) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        tupleProtocol.writeI32(category.categoryCode);
        BitSet optionals = new BitSet();
        if(category.isSetCategoryName()) {
            optionals.set(0);
        }

        if(category.isSetDescription()) {
            optionals.set(1);
        }

        // Bit 0 stands for the name and bit 1 for the description. For example, a struct with only
        // a description set writes a bit set containing {1} followed by a single string.
        tupleProtocol.writeBitSet(optionals, 2);
        if(category.isSetCategoryName()) {
            tupleProtocol.writeString(category.categoryName);
        }

        if(category.isSetDescription()) {
            tupleProtocol.writeString(category.description);
        }

    }

    @Override
    public void read(TProtocol protocol, ReputationCategory category) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        category.categoryCode = tupleProtocol.readI32();
        category.setCategoryCodeIsSet(true);
        // The width of 2 must match the writer, or the strings that follow are read out of place.
        BitSet incoming = tupleProtocol.readBitSet(2);
        if(incoming.get(0)) {
            category.categoryName = tupleProtocol.readString();
            category.setCategoryNameIsSet(true);
        }

        if(incoming.get(1)) {
            category.description = tupleProtocol.readString();
            category.setDescriptionIsSet(true);
        }

    }
}
