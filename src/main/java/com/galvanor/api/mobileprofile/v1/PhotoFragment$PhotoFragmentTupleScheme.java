/*
 * Writes and reads PhotoFragment in Thrift's tuple encoding: a 32-bit count followed by each
 * PhotoInfo, with no field id, type tag or presence bits. write therefore needs photos to be
 * non-null, and read always sets photos to a new list, empty when the count is 0.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PhotoFragment$PhotoFragmentTupleScheme extends TupleScheme<PhotoFragment> {
    PhotoFragment$PhotoFragmentTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, PhotoFragment struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeI32(struct.photos.size());

        for (PhotoInfo info : struct.photos) {
            info.write(oprot);
        }

    }

    @Override
    public void read(TProtocol prot, PhotoFragment struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // The TList only holds the count; element type 12 marks structs.
        TList list = new TList((byte)12, iprot.readI32());
        struct.photos = new ArrayList(list.size);

        for(int i = 0; i < list.size; ++i) {
            PhotoInfo info = new PhotoInfo();
            info.read(iprot);
            struct.photos.add(info);
        }

        struct.setPhotosIsSet(true);
    }
}
