/*
 * Reads and writes PhotoFragment in Thrift's field-tagged standard encoding. The only field, id 1,
 * is a list of PhotoInfo structs; read builds a new ArrayList sized from the list header and lets
 * each PhotoInfo read itself from the same protocol, while other ids or types are skipped. write
 * emits the list only when photos is non-null and hands each element to PhotoInfo.write.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class PhotoFragment$PhotoFragmentStandardScheme extends StandardScheme<PhotoFragment> {
    PhotoFragment$PhotoFragmentStandardScheme() {
    }

    @Override
    public void read(TProtocol iprot, PhotoFragment struct) throws TException {
        iprot.readStructBegin();

        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // No field is required, so a struct with no field 1 leaves photos as it was before the
            // read.
            if(schemeField.type == 0) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }

            switch(schemeField.id) {
                case 1:
                    // Type 15 is a list; its header supplies the element type and count.
                    if(schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Replaces any existing list rather than appending to it.
                        struct.photos = new ArrayList(list.size);

                        for(int i = 0; i < list.size; ++i) {
                            PhotoInfo info = new PhotoInfo();
                            info.read(iprot);
                            struct.photos.add(info);
                        }

                        iprot.readListEnd();
                        struct.setPhotosIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
    }

    @Override
    public void write(TProtocol oprot, PhotoFragment struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(PhotoFragment.structDesc);
        // A null list is omitted entirely, while an empty list is written with count 0 and reads
        // back as an empty ArrayList.
        if(struct.photos != null) {
            oprot.writeFieldBegin(PhotoFragment.photosField);
            // Element type 12 marks structs; the count comes from the list so a reader can size
            // its ArrayList.
            oprot.writeListBegin(new TList((byte)12, struct.photos.size()));

            for (PhotoInfo info : struct.photos) {
                info.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
