package com.galvanor.mobile.toolserver;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field identities for the SecurityToken union. Id 1 must agree with SHA256_FIELD_DESC in
 * SecurityToken.
 */
public enum SecurityToken$_Fields implements TFieldIdEnum {
  SHA256((short)1, "Sha256");

  private static final Map<String, SecurityToken$_Fields> byName = new HashMap<String, SecurityToken$_Fields>();

  static {
    for (SecurityToken$_Fields field : EnumSet.allOf(SecurityToken$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static SecurityToken$_Fields findByThriftId(int fieldId) {
    // Any id other than 1 returns null, for example 2 from a writer that knows more choices.
    switch(fieldId) {
      case 1: // SHA256
        return SHA256;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static SecurityToken$_Fields findByThriftIdOrThrow(int fieldId) {
    // Same lookup, but an unknown id throws IllegalArgumentException naming the id instead of
    // returning null.
    SecurityToken$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  private final short thriftId;
  private final String fieldName;

  SecurityToken$_Fields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return thriftId;
  }

  public String getFieldName() {
    return fieldName;
  }
}
