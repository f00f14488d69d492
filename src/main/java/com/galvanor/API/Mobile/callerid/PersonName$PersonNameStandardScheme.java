package com.galvanor.api.mobile.callerid;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding. Every written field carries its descriptor, so the reader can leave out
 * unknown or mistyped fields.
 */
class PersonName$PersonNameStandardScheme extends StandardScheme
{
  @Override
  public void a(TProtocol protocol, TBase base) throws TException
  {
    write(protocol, (PersonName)base);
  }

  @Override
  public void b(TProtocol protocol, TBase base) throws TException
  {
    read(protocol, (PersonName)base);
  }

  /**
   * Fields may arrive in any order. Each value lands in the field matching its id, and validation
   * runs only after the whole struct is read.
   */
  public void read(TProtocol iprot, PersonName struct)
    throws TException
  {
    iprot.j();
    while (true)
    {
      TField schemeField = iprot.l();
      // A zero in schemeField.b ends the field loop.
      if (schemeField.b == 0) {
        break;
      }
      // The cases match the ids in the *_FIELD_DESC constants. A mismatched type or an unknown id
      // goes to TProtocolUtil.a instead of being stored.
      switch (schemeField.c)
      {
      case 1:
        if (schemeField.b == 11) {
          struct.salutation = iprot.z();
          struct.setSalutationIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      case 2:
        if (schemeField.b == 11) {
          struct.preferredName = iprot.z();
          struct.setPreferredNameIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      case 3:
        if (schemeField.b == 11) {
          struct.givenName = iprot.z();
          struct.setGivenNameIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      case 4:
        if (schemeField.b == 11) {
          struct.middleName = iprot.z();
          struct.setMiddleNameIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      case 5:
        if (schemeField.b == 11) {
          struct.familyName = iprot.z();
          struct.setFamilyNameIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      case 6:
        if (schemeField.b == 11) {
          struct.generationSuffix = iprot.z();
          struct.setGenerationSuffixIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      case 7:
        if (schemeField.b == 15) {
          TList list = iprot.p();
          struct.nicknames = new ArrayList(list.b);
          // Reads exactly as many strings as the list header announces. A repeated field 7
          // replaces the earlier list.
          for (int i = 0; i < list.b; i++) {
            String nickname = iprot.z();
            struct.nicknames.add(nickname); }
          iprot.q();
          struct.setNicknamesIsSet(true); break;
        }TProtocolUtil.a(iprot, schemeField.b);
        break;
      default:
        TProtocolUtil.a(iprot, schemeField.b);
      }
      iprot.m();
    }
    iprot.k();

    // Throws if field 7 never arrived, leaving the struct with nicknames still null.
    struct.validate();
  }

  /**
   * Writes the set fields in id order 1–7 and leaves out unset optional fields.
   */
  public void write(TProtocol oprot, PersonName struct)
    throws TException
  {
    // Validation comes first, so a struct without nicknames throws before anything is written.
    struct.validate();

    oprot.a(PersonName.STRUCT_DESC);
    if ((struct.salutation != null) && (struct.isSetSalutation())) {
      oprot.a(PersonName.SALUTATION_FIELD_DESC);
      oprot.a(struct.salutation);
      oprot.c();
    }
    if ((struct.preferredName != null) && (struct.isSetPreferredName())) {
      oprot.a(PersonName.PREFERRED_NAME_FIELD_DESC);
      oprot.a(struct.preferredName);
      oprot.c();
    }
    if ((struct.givenName != null) && (struct.isSetGivenName())) {
      oprot.a(PersonName.GIVEN_NAME_FIELD_DESC);
      oprot.a(struct.givenName);
      oprot.c();
    }
    if ((struct.middleName != null) && (struct.isSetMiddleName())) {
      oprot.a(PersonName.MIDDLE_NAME_FIELD_DESC);
      oprot.a(struct.middleName);
      oprot.c();
    }
    if ((struct.familyName != null) && (struct.isSetFamilyName())) {
      oprot.a(PersonName.FAMILY_NAME_FIELD_DESC);
      oprot.a(struct.familyName);
      oprot.c();
    }
    if ((struct.generationSuffix != null) && (struct.isSetGenerationSuffix())) {
      oprot.a(PersonName.GENERATION_SUFFIX_FIELD_DESC);
      oprot.a(struct.generationSuffix);
      oprot.c();
    }
    if (struct.nicknames != null) {
      oprot.a(PersonName.NICKNAMES_FIELD_DESC);
      // The element type 11 and the count taken from the list must agree with what read expects.
      oprot.a(new TList((byte)11, struct.nicknames.size()));
      for (String nickname : struct.nicknames) {
        oprot.a(nickname);
      }
      oprot.f();
      oprot.c();
    }

    oprot.d();
    oprot.b();
  }
}
