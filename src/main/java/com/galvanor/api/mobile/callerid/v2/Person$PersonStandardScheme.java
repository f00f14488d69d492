/*
 * Serializes and deserializes a Person with Thrift's field-tagged standard encoding, where every
 * field carries its id and wire type so a reader can skip what it does not recognize. read and
 * write only cast the struct and hand off to readPerson and writePerson. readPerson fills fields
 * and their is-set flags from the stream and validates at the end. writePerson validates first,
 * then emits only the fields that are present, in id order, and closes with a stop marker. Field
 * descriptors come from static members of Person.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.PersonName;
import com.galvanor.api.mobile.callerid.Photo;
import com.galvanor.api.mobile.callerid.WorkInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class Person$PersonStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
        // The cast throws ClassCastException if this scheme is handed any struct other than a
        // Person, in write as well as read.
        this.readPerson(iprot, (Person) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
        this.writePerson(oprot, (Person) struct);
    }

    public void readPerson(TProtocol iprot, Person struct) throws TException {
        iprot.readStructBegin();

        // Reads one field header per pass until the stop header arrives; fields may arrive in any
        // order, since each is matched by id rather than by position.
        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker; validate runs only here, after the whole struct has
            // been consumed, so any rejection it makes comes once all fields are read.
            if(schemeField.type == 0) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }

            // list and i are scratch variables shared by every list case below.
            TList list;
            int i;
            // Each known id accepts only its declared wire type; a header with the right id but
            // another type is skipped rather than misread, and the field stays unset.
            switch(schemeField.id) {
                case 1:
                    // 12 is Thrift's STRUCT type; the nested name reads itself from the same
                    // stream before the is-set flag is raised.
                    if(schemeField.type == 12) {
                        struct.personName = new PersonName();
                        struct.personName.read(iprot);
                        struct.setPersonNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // 15 is Thrift's LIST type; the header's element count both presizes the
                    // ArrayList and bounds the loop, and an empty list still yields a non-null
                    // empty list with the field marked set.
                    if(schemeField.type == 15) {
                        list = iprot.readListBegin();
                        // A repeated id replaces any earlier list rather than appending to it.
                        struct.addresses = new ArrayList<>(list.size);

                        for(i = 0; i < list.size; ++i) {
                            Address address = new Address();
                            address.read(iprot);
                            struct.addresses.add(address);
                        }

                        iprot.readListEnd();
                        struct.setAddressesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if(schemeField.type == 15) {
                        list = iprot.readListBegin();
                        struct.emails = new ArrayList<>(list.size);

                        for(i = 0; i < list.size; ++i) {
                            Email email = new Email();
                            email.read(iprot);
                            struct.emails.add(email);
                        }

                        iprot.readListEnd();
                        struct.setEmailsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if(schemeField.type == 15) {
                        list = iprot.readListBegin();
                        struct.phones = new ArrayList<>(list.size);

                        for(i = 0; i < list.size; ++i) {
                            Phone phone = new Phone();
                            phone.read(iprot);
                            struct.phones.add(phone);
                        }

                        iprot.readListEnd();
                        struct.setPhonesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if(schemeField.type == 15) {
                        list = iprot.readListBegin();
                        struct.photos = new ArrayList<>(list.size);

                        for(i = 0; i < list.size; ++i) {
                            Photo photo = new Photo();
                            photo.read(iprot);
                            struct.photos.add(photo);
                        }

                        iprot.readListEnd();
                        struct.setPhotosIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if(schemeField.type == 15) {
                        list = iprot.readListBegin();
                        struct.workInfos = new ArrayList<>(list.size);

                        for(i = 0; i < list.size; ++i) {
                            WorkInfo workInfo = new WorkInfo();
                            workInfo.read(iprot);
                            struct.workInfos.add(workInfo);
                        }

                        iprot.readListEnd();
                        struct.setWorkInfosIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    // 11 is Thrift's STRING type; the three attribution fields follow the same
                    // read-then-flag pattern.
                    if(schemeField.type == 11) {
                        struct.attributionImage = iprot.readString();
                        struct.setAttributionImageIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if(schemeField.type == 11) {
                        struct.attributionUrl = iprot.readString();
                        struct.setAttributionUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if(schemeField.type == 11) {
                        struct.attributionName = iprot.readString();
                        struct.setAttributionNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped whole, nested structs and lists included, so data from a
                // peer that sends more fields still parses.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Every field, skipped ones included, is closed before the next header is read.
            iprot.readFieldEnd();
        }
    }

    public void writePerson(TProtocol oprot, Person struct) throws TException {
        // Validating before writeStructBegin means a rejected struct leaves nothing half-written
        // on the stream.
        struct.validate();
        oprot.writeStructBegin(Person.structDesc);
        // Null fields are left out entirely, and the reader then leaves them unset.
        if(struct.personName != null) {
            oprot.writeFieldBegin(Person.personNameField);
            struct.personName.write(oprot);
            oprot.writeFieldEnd();
        }

        Iterator iterator;
        if(struct.addresses != null) {
            oprot.writeFieldBegin(Person.addressesField);
            // The header carries element type 12 and the size taken now; the reader loops exactly
            // that many times, so the list must not change while it is being written.
            oprot.writeListBegin(new TList((byte)12, struct.addresses.size()));

            Address address;
            // The update clause writes each element after the body has fetched it, so every
            // element is written exactly once, in iteration order.
            for(iterator = struct.addresses.iterator(); iterator.hasNext(); address.write(oprot)) {
                address = (Address)iterator.next();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if(struct.emails != null) {
            oprot.writeFieldBegin(Person.emailsField);
            oprot.writeListBegin(new TList((byte)12, struct.emails.size()));

            Email email;
            for(iterator = struct.emails.iterator(); iterator.hasNext(); email.write(oprot)) {
                email = (Email)iterator.next();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if(struct.phones != null) {
            oprot.writeFieldBegin(Person.phonesField);
            oprot.writeListBegin(new TList((byte)12, struct.phones.size()));

            Phone phone;
            for(iterator = struct.phones.iterator(); iterator.hasNext(); phone.write(oprot)) {
                phone = (Phone)iterator.next();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if(struct.photos != null) {
            oprot.writeFieldBegin(Person.photosField);
            oprot.writeListBegin(new TList((byte)12, struct.photos.size()));

            Photo photo;
            for(iterator = struct.photos.iterator(); iterator.hasNext(); photo.write(oprot)) {
                photo = (Photo)iterator.next();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        if(struct.workInfos != null) {
            oprot.writeFieldBegin(Person.workInfosField);
            oprot.writeListBegin(new TList((byte)12, struct.workInfos.size()));

            WorkInfo workInfo;
            for(iterator = struct.workInfos.iterator(); iterator.hasNext(); workInfo.write(oprot)) {
                workInfo = (WorkInfo)iterator.next();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        // The attribution strings are written only with both a non-null value and a raised is-set
        // flag, while the lists above are checked for null only.
        if(struct.attributionImage != null && struct.isSetAttributionImage()) {
            oprot.writeFieldBegin(Person.attributionImageField);
            oprot.writeString(struct.attributionImage);
            oprot.writeFieldEnd();
        }

        if(struct.attributionUrl != null && struct.isSetAttributionUrl()) {
            oprot.writeFieldBegin(Person.attributionUrlField);
            oprot.writeString(struct.attributionUrl);
            oprot.writeFieldEnd();
        }

        if(struct.attributionName != null && struct.isSetAttributionName()) {
            oprot.writeFieldBegin(Person.attributionNameField);
            oprot.writeString(struct.attributionName);
            oprot.writeFieldEnd();
        }

        // The stop marker is what ends readPerson's loop; without it a reader would consume
        // whatever follows as further fields.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
