/*
 * Encodes DirectorySearchArgs in Thrift's compact tuple form, which carries no field ids or types.
 * The five non-optional fields go out in a fixed order. Next comes a one-bit set marking whether
 * search_id follows, then search_id itself if present. read must consume exactly that order, so
 * the two methods have to change together.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.coredata.basic.LatLong;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DirectorySearchArgsTupleScheme extends TupleScheme<DirectorySearchArgs> {
    DirectorySearchArgsTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, DirectorySearchArgs struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        oprot.writeString(struct.keyword);
        // coordinates is written with no null check, so it must be set before write. index and
        // count go out whether set or not.
        struct.coordinates.write(oprot);
        oprot.writeI32(struct.index);
        oprot.writeI32(struct.count);
        oprot.writeString(struct.languageTag);
        BitSet optionals = new BitSet();
        if (struct.isSetSearchId()) {
            optionals.set(0);
        }

        // Bit 0 stands for search_id; read checks it to decide whether one more string follows.
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetSearchId()) {
            oprot.writeString(struct.searchId);
        }

    }

    @Override
    public void read(TProtocol prot, DirectorySearchArgs struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.keyword = iprot.readString();
        struct.setKeywordIsSet(true);
        struct.coordinates = new LatLong();
        struct.coordinates.read(iprot);
        struct.setCoordinatesIsSet(true);
        struct.index = iprot.readI32();
        struct.setIndexIsSet(true);
        struct.count = iprot.readI32();
        struct.setCountIsSet(true);
        struct.languageTag = iprot.readString();
        struct.setLanguageTagIsSet(true);
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            struct.searchId = iprot.readString();
            struct.setSearchIdIsSet(true);
        }

    }
}
