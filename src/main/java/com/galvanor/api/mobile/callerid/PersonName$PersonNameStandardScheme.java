/*
 * Converts PersonName to and from Thrift's field-tagged layout, in which every value travels with
 * its field id and type code so a reader can step over anything it does not expect. The two TBase
 * overloads only cast and forward to the typed read and write. Both typed methods call
 * PersonName.validate, read after the last field and write before the first, so a struct lacking
 * nicknames is refused in either direction.
 */
package com.galvanor.api.mobile.callerid;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class PersonName$PersonNameStandardScheme extends StandardScheme
{
  @Override
  public void write(TProtocol protocol, TBase base) throws TException
  {
    write(protocol, (PersonName)base);
  }

  @Override
  public void read(TProtocol protocol, TBase base) throws TException
  {
    read(protocol, (PersonName)base);
  }

  /**
   * Reads fields until the stop marker. A known id whose wire type matches the code the writer
   * uses for it is stored. Any other id, or a known id with another type, goes to
   * TProtocolUtil.skip, which consumes it by its own type so the stream stays aligned. Fields
   * absent from the stream keep whatever value struct already held.
   */
  public void read(TProtocol iprot, PersonName struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // A zero in schemeField.type ends the field loop.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1:
        // The type test comes first because reading a string from a field of another type would
        // throw every later field out of step.
        if (schemeField.type == 11) {
          struct.salutation = iprot.readString();
          struct.setSalutationIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 2:
        if (schemeField.type == 11) {
          struct.preferredName = iprot.readString();
          struct.setPreferredNameIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 3:
        if (schemeField.type == 11) {
          struct.givenName = iprot.readString();
          struct.setGivenNameIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 4:
        if (schemeField.type == 11) {
          struct.middleName = iprot.readString();
          struct.setMiddleNameIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 5:
        if (schemeField.type == 11) {
          struct.familyName = iprot.readString();
          struct.setFamilyNameIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 6:
        if (schemeField.type == 11) {
          struct.generationSuffix = iprot.readString();
          struct.setGenerationSuffixIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 7:
        if (schemeField.type == 15) {
          // The header's element count is both the ArrayList capacity and the loop bound; a count
          // of zero yields an empty but non-null list, which passes validate.
          TList list = iprot.readListBegin();
          struct.nicknames = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            String nickname = iprot.readString();
            struct.nicknames.add(nickname); }
          iprot.readListEnd();
          struct.setNicknamesIsSet(true); break;
        }TProtocolUtil.skip(iprot, schemeField.type);
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs only once the whole struct has been consumed, so a missing nicknames field throws
    // TProtocolException with the stream already past this struct.
    struct.validate();
  }

  /**
   * Writes the six strings in id order, each only when non-null, then nicknames unconditionally as
   * a list whose header holds the string type code and the current size, so the reader's loop
   * reads exactly that many strings.
   */
  public void write(TProtocol oprot, PersonName struct)
    throws TException
  {
    struct.validate();

    oprot.writeStructBegin(PersonName.STRUCT_DESC);
    if ((struct.salutation != null) && (struct.isSetSalutation())) {
      oprot.writeFieldBegin(PersonName.SALUTATION_FIELD_DESC);
      oprot.writeString(struct.salutation);
      oprot.writeFieldEnd();
    }
    if ((struct.preferredName != null) && (struct.isSetPreferredName())) {
      oprot.writeFieldBegin(PersonName.PREFERRED_NAME_FIELD_DESC);
      oprot.writeString(struct.preferredName);
      oprot.writeFieldEnd();
    }
    if ((struct.givenName != null) && (struct.isSetGivenName())) {
      oprot.writeFieldBegin(PersonName.GIVEN_NAME_FIELD_DESC);
      oprot.writeString(struct.givenName);
      oprot.writeFieldEnd();
    }
    if ((struct.middleName != null) && (struct.isSetMiddleName())) {
      oprot.writeFieldBegin(PersonName.MIDDLE_NAME_FIELD_DESC);
      oprot.writeString(struct.middleName);
      oprot.writeFieldEnd();
    }
    if ((struct.familyName != null) && (struct.isSetFamilyName())) {
      oprot.writeFieldBegin(PersonName.FAMILY_NAME_FIELD_DESC);
      oprot.writeString(struct.familyName);
      oprot.writeFieldEnd();
    }
    if ((struct.generationSuffix != null) && (struct.isSetGenerationSuffix())) {
      oprot.writeFieldBegin(PersonName.GENERATION_SUFFIX_FIELD_DESC);
      oprot.writeString(struct.generationSuffix);
      oprot.writeFieldEnd();
    }
    if (struct.nicknames != null) {
      oprot.writeFieldBegin(PersonName.NICKNAMES_FIELD_DESC);
      oprot.writeListBegin(new TList((byte)11, struct.nicknames.size()));
      for (String nickname : struct.nicknames) {
        oprot.writeString(nickname);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    // The stop marker is what ends the reader's field loop, and it is written even when nicknames
    // is the only field.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
