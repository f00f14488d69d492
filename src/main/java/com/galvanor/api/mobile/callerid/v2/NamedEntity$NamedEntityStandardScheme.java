/*
 * Reads and writes a NamedEntity in Thrift's field-tagged struct encoding. read walks field
 * headers until the STOP marker and matches each id (1 to 7) and its expected wire type to a
 * struct field, which it fills and marks set; anything else is skipped. validate runs once every
 * field is in. write calls validate first, then emits each present field with its descriptor and
 * ends with a stop field, mirroring what read expects.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class NamedEntity$NamedEntityStandardScheme extends StandardScheme<NamedEntity>
{
  @Override
  public void read(TProtocol iprot, NamedEntity struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker, which write emits through writeFieldStop, so the loop ends
      // only once the whole struct has been consumed.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1:
        // A known id arriving with an unexpected wire type is skipped rather than read, leaving
        // that field unset while keeping the stream position correct.
        if (schemeField.type == 11) {
          struct.displayName = iprot.readString();
          struct.setDisplayName(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 15) {
          TList list = iprot.readListBegin();
          // The list is presized from the header count, and each element's own read consumes
          // exactly its bytes before the next one starts.
          struct.addresses = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            Address address = new Address();
            address.read(iprot);
            struct.addresses.add(address);
          }
          iprot.readListEnd();
          struct.setAddresses(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == 15) {
          TList list = iprot.readListBegin();
          struct.emails = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            Email email = new Email();
            email.read(iprot);
            struct.emails.add(email);
          }
          iprot.readListEnd();
          struct.setEmails(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == 15) {
          TList list = iprot.readListBegin();
          struct.phones = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            Phone phone = new Phone();
            phone.read(iprot);
            struct.phones.add(phone);
          }
          iprot.readListEnd();
          struct.setPhones(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == 11) {
          struct.attributionImage = iprot.readString();
          struct.setAttributionImage(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == 11) {
          struct.attributionUrl = iprot.readString();
          struct.setAttributionUrl(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == 11) {
          struct.attributionName = iprot.readString();
          struct.setAttributionName(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped whole, so input carrying fields this code does not know still
      // decodes.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }

    iprot.readStructEnd();

    // Runs after readStructEnd, so whatever it checks sees every field that arrived.
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, NamedEntity struct) throws TException
  {
    // Called before writeStructBegin, so if it throws, nothing has been written to the protocol
    // yet.
    struct.validate();

    oprot.writeStructBegin(NamedEntity.STRUCT_DESC);
    if (struct.displayName != null) {
      oprot.writeFieldBegin(NamedEntity.DISPLAY_NAME_FIELD_DESC);
      oprot.writeString(struct.displayName);
      oprot.writeFieldEnd();
    }
    if (struct.addresses != null) {
      oprot.writeFieldBegin(NamedEntity.ADDRESSES_FIELD_DESC);
      // The list header records element type 12 (struct) and the count, which read then uses to
      // size its ArrayList.
      oprot.writeListBegin(new TList((byte)12, struct.addresses.size()));
      for (Address address : struct.addresses)
      {
        address.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.emails != null) {
      oprot.writeFieldBegin(NamedEntity.EMAILS_FIELD_DESC);
      oprot.writeListBegin(new TList((byte)12, struct.emails.size()));
      for (Email email : struct.emails)
      {
        email.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.phones != null) {
      oprot.writeFieldBegin(NamedEntity.PHONES_FIELD_DESC);
      oprot.writeListBegin(new TList((byte)12, struct.phones.size()));
      for (Phone phone : struct.phones)
      {
        phone.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // Unlike the first four fields, the attribution strings also need their isSet flag, so a
    // non-null value that is not marked set is left out.
    if ((struct.attributionImage != null) && (struct.isSetAttributionImage())) {
      oprot.writeFieldBegin(NamedEntity.ATTRIBUTION_IMAGE_FIELD_DESC);
      oprot.writeString(struct.attributionImage);
      oprot.writeFieldEnd();
    }
    if ((struct.attributionUrl != null) && (struct.isSetAttributionUrl())) {
      oprot.writeFieldBegin(NamedEntity.ATTRIBUTION_URL_FIELD_DESC);
      oprot.writeString(struct.attributionUrl);
      oprot.writeFieldEnd();
    }
    if ((struct.attributionName != null) && (struct.isSetAttributionName())) {
      oprot.writeFieldBegin(NamedEntity.ATTRIBUTION_NAME_FIELD_DESC);
      oprot.writeString(struct.attributionName);
      oprot.writeFieldEnd();
    }
    // The stop field is what ends read's loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
