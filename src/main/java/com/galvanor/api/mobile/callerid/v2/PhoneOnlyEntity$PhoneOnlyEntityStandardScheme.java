/*
 * Reads and writes a PhoneOnlyEntity as a tagged field stream, in which each field carries its id
 * and wire type and the struct ends with a stop marker. Reading loops over the fields until the
 * stop marker. It fills the matching public field and skips any field whose id is unknown or whose
 * type does not match, then validates the result. Writing validates first, then emits each
 * non-null field in id order.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class PhoneOnlyEntity$PhoneOnlyEntityStandardScheme extends StandardScheme<PhoneOnlyEntity> {

  /**
   * Fields may arrive in any order, and a repeated id replaces the earlier value. The validate
   * call at the end throws if phone or addresses never arrived.
   */
  public void read(TProtocol iprot, PhoneOnlyEntity struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      // The stop marker ends the struct, and breaking here keeps the loop from reading past it.
      if (schemeField.type == TType.STOP) { 
        break;
      }
      switch (schemeField.id) {
        case 1: // PHONE
          // A type mismatch is skipped rather than rejected, so the field stays unset and validate
          // decides whether that is fatal.
          if (schemeField.type == TType.STRUCT) {
            struct.phone = new Phone();
            struct.phone.read(iprot);
            struct.setPhoneIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // ADDRESSES
          if (schemeField.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              // The capacity comes from the list header, and each element is read as a full
              // Address struct. For example, a header of size 2 reads two Address structs before
              // readListEnd.
              struct.addresses = new ArrayList<Address>(list.size);
              for (int i = 0; 
                   (list.size < 0) ? i < list.size : i < list.size; 
                   ++i)
              {
                Address address;
                address = new Address();
                address.read(iprot);
                struct.addresses.add(address);
              }
              iprot.readListEnd();
            }
            struct.setAddressesIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // ATTRIBUTION_IMAGE
          if (schemeField.type == TType.STRING) {
            struct.attributionImage = iprot.readString();
            struct.setAttributionImageIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // ATTRIBUTION_URL
          if (schemeField.type == TType.STRING) {
            struct.attributionUrl = iprot.readString();
            struct.setAttributionUrlIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // ATTRIBUTION_NAME
          if (schemeField.type == TType.STRING) {
            struct.attributionName = iprot.readString();
            struct.setAttributionNameIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped according to their declared type, so input carrying extra fields
        // still reads.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // check for required fields
    struct.validate();
  }

  public void write(TProtocol oprot, PhoneOnlyEntity struct) throws TException {
    // Validating before any output means a struct missing phone or addresses throws without
    // emitting a partial struct.
    struct.validate();

    oprot.writeStructBegin(PhoneOnlyEntity.STRUCT_DESC);
    if (struct.phone != null) {
      oprot.writeFieldBegin(PhoneOnlyEntity.PHONE_FIELD_DESC);
      struct.phone.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.addresses != null) {
      oprot.writeFieldBegin(PhoneOnlyEntity.ADDRESSES_FIELD_DESC);
      {
        // The header records the element type and count so the reader can size and read the list.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.addresses.size()));
        for (Address address : struct.addresses)
        {
          address.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    // Optional strings are written only when present, and absent ones leave nothing on the wire.
    if (struct.attributionImage != null) {
      if (struct.isSetAttributionImage()) {
        oprot.writeFieldBegin(PhoneOnlyEntity.ATTRIBUTION_IMAGE_FIELD_DESC);
        oprot.writeString(struct.attributionImage);
        oprot.writeFieldEnd();
      }
    }
    if (struct.attributionUrl != null) {
      if (struct.isSetAttributionUrl()) {
        oprot.writeFieldBegin(PhoneOnlyEntity.ATTRIBUTION_URL_FIELD_DESC);
        oprot.writeString(struct.attributionUrl);
        oprot.writeFieldEnd();
      }
    }
    if (struct.attributionName != null) {
      if (struct.isSetAttributionName()) {
        oprot.writeFieldBegin(PhoneOnlyEntity.ATTRIBUTION_NAME_FIELD_DESC);
        oprot.writeString(struct.attributionName);
        oprot.writeFieldEnd();
      }
    }
    // The stop marker written here is what ends the read loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
