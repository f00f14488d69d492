package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this union contains, along with methods for finding them by id. */
public enum CallerIdEntity$_Fields implements TFieldIdEnum {
    /**
     * Ids must stay unique and match both the descriptors in CallerIdEntity and the cases in
     * findByThriftId. Declaration order sets the member order that compareToTyped uses.
     */
    PERSON((short)1, "person"),
    BUSINESS((short)2, "business"),
    NAMED_ENTITY((short)3, "named_entity"),
    PHONE_ONLY_ENTITY((short)4, "phone_only_entity");

    private static final Map<String, CallerIdEntity$_Fields> byName = new HashMap<String, CallerIdEntity$_Fields>();

    static {
      for (CallerIdEntity$_Fields field : EnumSet.allOf(CallerIdEntity$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static CallerIdEntity$_Fields findByThriftId(int fieldId) {
      // Each constant needs a case here. An id without one, such as 5, returns null, which makes
      // the standard read yield null and the tuple read throw.
      switch(fieldId) {
        case 1: // PERSON
          return PERSON;
        case 2: // BUSINESS
          return BUSINESS;
        case 3: // NAMED_ENTITY
          return NAMED_ENTITY;
        case 4: // PHONE_ONLY_ENTITY
          return PHONE_ONLY_ENTITY;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static CallerIdEntity$_Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that require a known id. An id such as 0 or 5 throws IllegalArgumentException.
      CallerIdEntity$_Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    private final short _thriftId;
    private final String _fieldName;

    CallerIdEntity$_Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
}
