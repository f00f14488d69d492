/*
 * Names the two fields of AuthorizationStatusResponse with their wire ids, 1 for status and 2 for
 * errors, and keeps a name-to-constant map that is built once when the enum is loaded.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum AuthorizationStatusResponse$_Fields
  implements TFieldIdEnum
{
  STATUS((short)1, "status"), 
  ERRORS((short)2, "errors");

  private static final Map<String, AuthorizationStatusResponse$_Fields> BY_NAME = new HashMap();
  /**
   * Must match the ids used in the struct's field descriptors and in fieldForId.
   */
  private final short fieldId;
  private final String fieldName;

  static
  {
    for (AuthorizationStatusResponse$_Fields field : EnumSet.allOf(AuthorizationStatusResponse$_Fields.class))
      BY_NAME.put(field.getFieldName(), field);
  }

  private AuthorizationStatusResponse$_Fields(short fieldId, String fieldName) {
    this.fieldId = fieldId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return this.fieldId;
  }

  public String getFieldName() {
    return this.fieldName;
  }
}
