/*
 * Encodes a Person in Thrift's compact tuple form, which leaves out field ids and headers, so
 * writer and reader must walk the fields in exactly the same order. write emits the name, then
 * each of the five lists as an i32 count followed by its elements, then a three-bit set flagging
 * which attribution strings follow, then those strings. read mirrors that sequence, marks the name
 * and all five lists as set, and sets only the attribution fields whose bits arrived.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.PersonName;
import com.galvanor.api.mobile.callerid.Photo;
import com.galvanor.api.mobile.callerid.WorkInfo;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Person$PersonTupleScheme extends TupleScheme<Person> {

    @Override
    public void write(TProtocol prot, Person struct) throws TException {
        // Both methods cast to TTupleProtocol, so they work only with a tuple protocol; any other
        // protocol throws ClassCastException.
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // The name and all five lists are written unconditionally, so each must be non-null here
        // or a NullPointerException ends the write partway.
        struct.personName.write(oprot);
        // A bare i32 count stands in for the standard form's list header; the reader uses it as
        // its loop bound.
        oprot.writeI32(struct.addresses.size());
        Iterator iterator = struct.addresses.iterator();

        Address address;
        while(iterator.hasNext()) {
            address = (Address)iterator.next();
            address.write(oprot);
        }

        oprot.writeI32(struct.emails.size());
        iterator = struct.emails.iterator();

        Email email;
        while(iterator.hasNext()) {
            email = (Email)iterator.next();
            email.write(oprot);
        }

        oprot.writeI32(struct.phones.size());
        iterator = struct.phones.iterator();

        Phone phone;
        while(iterator.hasNext()) {
            phone = (Phone)iterator.next();
            phone.write(oprot);
        }

        oprot.writeI32(struct.photos.size());
        iterator = struct.photos.iterator();

        Photo photo;
        while(iterator.hasNext()) {
            photo = (Photo)iterator.next();
            photo.write(oprot);
        }

        oprot.writeI32(struct.workInfos.size());
        iterator = struct.workInfos.iterator();

        WorkInfo workInfo;
        while(iterator.hasNext()) {
            workInfo = (WorkInfo)iterator.next();
            workInfo.write(oprot);
        }

        // One bit per optional attribution field that follows.
        BitSet optionals = new BitSet();
        if(struct.isSetAttributionImage()) {
            optionals.set(0);
        }

        if(struct.isSetAttributionUrl()) {
            optionals.set(1);
        }

        if(struct.isSetAttributionName()) {
            optionals.set(2);
        }

        // The width 3 must equal the readBitSet width in read; for example, with only the URL set,
        // bit 1 alone is written and exactly one string follows.
        oprot.writeBitSet(optionals, 3);
        // Strings follow in bit order, image, URL, name, matching the order in which read checks
        // the bits.
        if(struct.isSetAttributionImage()) {
            oprot.writeString(struct.attributionImage);
        }

        if(struct.isSetAttributionUrl()) {
            oprot.writeString(struct.attributionUrl);
        }

        if(struct.isSetAttributionName()) {
            oprot.writeString(struct.attributionName);
        }

    }

    @Override
    public void read(TProtocol prot, Person struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Unlike the standard scheme's readPerson, this read never calls validate.
        struct.personName = new PersonName();
        struct.personName.read(iprot);
        struct.setPersonNameIsSet(true);
        // The TList is built locally from the i32 count only to carry the size; its element type
        // 12 is not read from the stream.
        TList list = new TList((byte)12, iprot.readI32());
        struct.addresses = new ArrayList<>(list.size);

        int i;
        Address address;
        for(i = 0; i < list.size; ++i) {
            address = new Address();
            address.read(iprot);
            struct.addresses.add(address);
        }

        struct.setAddressesIsSet(true);
        list = new TList((byte)12, iprot.readI32());
        struct.emails = new ArrayList<>(list.size);

        Email email;
        for(i = 0; i < list.size; ++i) {
            email = new Email();
            email.read(iprot);
            struct.emails.add(email);
        }

        struct.setEmailsIsSet(true);
        list = new TList((byte)12, iprot.readI32());
        struct.phones = new ArrayList<>(list.size);

        Phone phone;
        for(i = 0; i < list.size; ++i) {
            phone = new Phone();
            phone.read(iprot);
            struct.phones.add(phone);
        }

        struct.setPhonesIsSet(true);
        list = new TList((byte)12, iprot.readI32());
        struct.photos = new ArrayList<>(list.size);

        Photo photo;
        for(i = 0; i < list.size; ++i) {
            photo = new Photo();
            photo.read(iprot);
            struct.photos.add(photo);
        }

        struct.setPhotosIsSet(true);
        list = new TList((byte)12, iprot.readI32());
        struct.workInfos = new ArrayList<>(list.size);

        WorkInfo workInfo;
        for(i = 0; i < list.size; ++i) {
            workInfo = new WorkInfo();
            workInfo.read(iprot);
            struct.workInfos.add(workInfo);
        }

        struct.setWorkInfosIsSet(true);
        // A string is read only when its bit is set; absent ones keep whatever value and flag the
        // struct already had.
        BitSet incoming = iprot.readBitSet(3);
        if(incoming.get(0)) {
            struct.attributionImage = iprot.readString();
            struct.setAttributionImageIsSet(true);
        }

        if(incoming.get(1)) {
            struct.attributionUrl = iprot.readString();
            struct.setAttributionUrlIsSet(true);
        }

        if(incoming.get(2)) {
            struct.attributionName = iprot.readString();
            struct.setAttributionNameIsSet(true);
        }

    }
}
