/*
 * Pairs each of PersonName's seven fields with its Thrift field id and its wire name, which uses
 * underscores where the Java fields use camel case.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PersonName$_Fields
  implements TFieldIdEnum
{
  SALUTATION((short)1, "salutation"), 
  PREFERRED_NAME((short)2, "preferred_name"), 
  GIVEN_NAME((short)3, "given_name"), 
  MIDDLE_NAME((short)4, "middle_name"), 
  FAMILY_NAME((short)5, "family_name"), 
  GENERATION_SUFFIX((short)6, "generation_suffix"), 
  NICKNAMES((short)7, "nicknames");

  /**
   * Filled by the static block once every constant exists, keyed by wire name such as given_name
   * rather than by the constant name.
   */
  private static final Map<String, PersonName$_Fields> BY_NAME = new HashMap();
  private final short thriftId;
  private final String fieldName;

  PersonName$_Fields(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  static
  {
    for (PersonName$_Fields field : EnumSet.allOf(PersonName$_Fields.class))
      BY_NAME.put(field.getFieldName(), field);
  }
}
