/*
 * Models a Thrift union holding one of four structs, Person, Business, NamedEntity or
 * PhoneOnlyEntity, tagged by field ids 1 to 4. The TUnion base keeps the chosen field in setField_
 * and its object in value_ and relies on the overrides here: checkType guards an assignment, the
 * read hooks build the right struct from the wire id, the write hooks serialize value_, and
 * getFieldDesc supplies the descriptor. The typed getters and isSet methods test setField_, and
 * equality and ordering compare the chosen field first and then the value.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A caller id entity: a person, a business, a named entity or a phone-only entity.
 */
public class CallerIdEntity extends TUnion {
  /**
   * Every branch descriptor carries the STRUCT wire type; the standard read hook compares each
   * incoming field's type against it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CallerIdEntity");
  private static final TField PERSON_FIELD_DESC = new TField("person", TType.STRUCT, (short)1);
  private static final TField BUSINESS_FIELD_DESC = new TField("business", TType.STRUCT, (short)2);
  private static final TField NAMED_ENTITY_FIELD_DESC = new TField("named_entity", TType.STRUCT, (short)3);
  private static final TField PHONE_ONLY_ENTITY_FIELD_DESC = new TField("phone_only_entity", TType.STRUCT, (short)4);

  /**
   * All four branches are recorded with DEFAULT requirement and a struct value type naming their
   * class, then registered with FieldMetaData under this class.
   */
  public static final Map<CallerIdEntity$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<CallerIdEntity$_Fields, FieldMetaData> tmpMap = new EnumMap<CallerIdEntity$_Fields, FieldMetaData>(CallerIdEntity$_Fields.class);
    tmpMap.put(CallerIdEntity$_Fields.PERSON, new FieldMetaData("person", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, Person.class)));
    tmpMap.put(CallerIdEntity$_Fields.BUSINESS, new FieldMetaData("business", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, Business.class)));
    tmpMap.put(CallerIdEntity$_Fields.NAMED_ENTITY, new FieldMetaData("named_entity", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, NamedEntity.class)));
    tmpMap.put(CallerIdEntity$_Fields.PHONE_ONLY_ENTITY, new FieldMetaData("phone_only_entity", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, PhoneOnlyEntity.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CallerIdEntity.class, metaDataMap);
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    return getFieldDescTyped((CallerIdEntity$_Fields) setField);
  }

  @Override
  protected TFieldIdEnum enumForId(short id) {
    return fieldForId(id);
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((CallerIdEntity) other);
  }

  /**
   * An unknown field id, or a known id sent with a type other than STRUCT, has its bytes skipped
   * and yields null.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    // Skipping keeps the protocol positioned at the start of the next field, so one unusable field
    // does not misalign what follows.
    CallerIdEntity$_Fields setField = CallerIdEntity$_Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case PERSON:
          // For example id 1 arriving as a STRING is skipped and yields null instead of being
          // parsed as a Person.
          if (field.type == PERSON_FIELD_DESC.type) {
            Person person;
            person = new Person();
            person.read(iprot);
            return person;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case BUSINESS:
          if (field.type == BUSINESS_FIELD_DESC.type) {
            Business business;
            business = new Business();
            business.read(iprot);
            return business;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case NAMED_ENTITY:
          if (field.type == NAMED_ENTITY_FIELD_DESC.type) {
            NamedEntity named_entity;
            named_entity = new NamedEntity();
            named_entity.read(iprot);
            return named_entity;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case PHONE_ONLY_ENTITY:
          if (field.type == PHONE_ONLY_ENTITY_FIELD_DESC.type) {
            PhoneOnlyEntity phone_only_entity;
            phone_only_entity = new PhoneOnlyEntity();
            phone_only_entity.read(iprot);
            return phone_only_entity;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Reached only if a constant is added to the enum without a matching case here.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  // Writes the value of the set field.
  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // value_ is cast to the class that checkType required for setField_, so the cast matches
    // whatever was stored.
    switch ((CallerIdEntity$_Fields) setField_) {
      case PERSON:
        Person person = (Person)value_;
        person.write(oprot);
        return;
      case BUSINESS:
        Business business = (Business)value_;
        business.write(oprot);
        return;
      case NAMED_ENTITY:
        NamedEntity named_entity = (NamedEntity)value_;
        named_entity.write(oprot);
        return;
      case PHONE_ONLY_ENTITY:
        PhoneOnlyEntity phone_only_entity = (PhoneOnlyEntity)value_;
        phone_only_entity.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // Only the id is given here, with no wire type, so there is no type check and an unknown id
    // throws TProtocolException rather than being skipped.
    CallerIdEntity$_Fields field = CallerIdEntity$_Fields.findByThriftId(fieldID);
    if (field == null) throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    switch (field) {
      case PERSON:
          Person person;
          person = new Person();
          person.read(iprot);
          return person;
      case BUSINESS:
          Business business;
          business = new Business();
          business.read(iprot);
          return business;
      case NAMED_ENTITY:
          NamedEntity named_entity;
          named_entity = new NamedEntity();
          named_entity.read(iprot);
          return named_entity;
      case PHONE_ONLY_ENTITY:
          PhoneOnlyEntity phone_only_entity;
          phone_only_entity = new PhoneOnlyEntity();
          phone_only_entity.read(iprot);
          return phone_only_entity;
      default:
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
  }

  // Writes the value of the set field.
  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    // Mirrors standardSchemeWriteValue, casting value_ according to setField_ before writing it.
    switch ((CallerIdEntity$_Fields) setField_) {
      case PERSON:
        Person person = (Person)value_;
        person.write(oprot);
        return;
      case BUSINESS:
        Business business = (Business)value_;
        business.write(oprot);
        return;
      case NAMED_ENTITY:
        NamedEntity named_entity = (NamedEntity)value_;
        named_entity.write(oprot);
        return;
      case PHONE_ONLY_ENTITY:
        PhoneOnlyEntity phone_only_entity = (PhoneOnlyEntity)value_;
        phone_only_entity.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * getFieldDesc delegates here, and the typed getters use the returned descriptor's name to
   * report which branch is currently set.
   */
  protected TField getFieldDescTyped(CallerIdEntity$_Fields setField) {
    switch (setField) {
      case PERSON:
        return PERSON_FIELD_DESC;
      case BUSINESS:
        return BUSINESS_FIELD_DESC;
      case NAMED_ENTITY:
        return NAMED_ENTITY_FIELD_DESC;
      case PHONE_ONLY_ENTITY:
        return PHONE_ONLY_ENTITY_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Uses the throwing lookup, so enumForId raises IllegalArgumentException for an unknown id,
   * unlike the public int overload at the end.
   */
  protected CallerIdEntity$_Fields fieldForId(short thriftId) {
    return CallerIdEntity$_Fields.findByThriftIdOrThrow(thriftId);
  }

  /**
   * Throws when another branch is set and names that branch; for example getPerson on a union
   * holding a Business reports business.
   */
  public Person getPerson() {
    if (getSetField() == CallerIdEntity$_Fields.PERSON) {
      return (Person)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'person' because union is currently set to " + getFieldDescTyped((CallerIdEntity$_Fields) getSetField()).name);
    }
  }

  public Business getBusiness() {
    if (getSetField() == CallerIdEntity$_Fields.BUSINESS) {
      return (Business)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'business' because union is currently set to " + getFieldDescTyped((CallerIdEntity$_Fields) getSetField()).name);
    }
  }

  public NamedEntity getNamedEntity() {
    if (getSetField() == CallerIdEntity$_Fields.NAMED_ENTITY) {
      return (NamedEntity)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'named_entity' because union is currently set to " + getFieldDescTyped((CallerIdEntity$_Fields) getSetField()).name);
    }
  }

  public PhoneOnlyEntity getPhoneOnlyEntity() {
    if (getSetField() == CallerIdEntity$_Fields.PHONE_ONLY_ENTITY) {
      return (PhoneOnlyEntity)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'phone_only_entity' because union is currently set to " + getFieldDescTyped((CallerIdEntity$_Fields) getSetField()).name);
    }
  }

  /**
   * Reads setField_ directly, so a union with no branch chosen answers false to all four checks.
   */
  public boolean isSetPerson() {
    return setField_ == CallerIdEntity$_Fields.PERSON;
  }


  public boolean isSetBusiness() {
    return setField_ == CallerIdEntity$_Fields.BUSINESS;
  }


  public boolean isSetNamedEntity() {
    return setField_ == CallerIdEntity$_Fields.NAMED_ENTITY;
  }


  public boolean isSetPhoneOnlyEntity() {
    return setField_ == CallerIdEntity$_Fields.PHONE_ONLY_ENTITY;
  }


  @Override
  public boolean equals(Object other) {
    if (other instanceof CallerIdEntity) {
      return deepEquals((CallerIdEntity)other);
    } else {
      return false;
    }
  }

  public boolean deepEquals(CallerIdEntity other) {
    // Equal only when the same branch is chosen and the values are equal by their own equals; a
    // Person and a Business never match.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareToTyped(CallerIdEntity other) {
    // Orders first by branch in enum declaration order, so PERSON sorts before BUSINESS, and only
    // on a tie by the contained structs' own comparison.
    int lastComparison = TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    switch ((CallerIdEntity$_Fields) setField) {

      case PERSON:
        if (value instanceof Person) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Person for field PERSON, but got " + value.getClass().getSimpleName());

      case BUSINESS:
        if (value instanceof Business) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Business for field BUSINESS, but got " + value.getClass().getSimpleName());

      case NAMED_ENTITY:
        if (value instanceof NamedEntity) {
          break;
        }
        throw new ClassCastException("Was expecting value of type NamedEntity for field NAMED_ENTITY, but got " + value.getClass().getSimpleName());

      case PHONE_ONLY_ENTITY:
        if (value instanceof PhoneOnlyEntity) {
          break;
        }
        throw new ClassCastException("Was expecting value of type PhoneOnlyEntity for field PHONE_ONLY_ENTITY, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Starts with no branch chosen; one is chosen later through the base class or by reading.
   */
  public CallerIdEntity() {
    super();
  }

  public CallerIdEntity(CallerIdEntity other) {
    super(other);
  }

  public CallerIdEntity deepCopy() {
    return new CallerIdEntity(this);
  }

  /**
   * Returns null for ids outside 1 to 4, whereas the protected short overload throws.
   */
  public CallerIdEntity$_Fields fieldForId(int fieldId) {
    return CallerIdEntity$_Fields.findByThriftId(fieldId);
  }
}
