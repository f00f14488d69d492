/*
 * Names the two fields of the directory-results arguments and pairs each with its wire id: 1 for
 * arguments and 2 for context, matching the struct's field descriptors. The static block runs
 * after the constants are constructed and fills BY_NAME from every constant, keyed by field name.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_directory_results_args$_Fields
  implements TFieldIdEnum
{
  ARGUMENTS((short)1, "arguments"), 
  CONTEXT((short)2, "context");

  private static final Map<String, RegionalEdgeService$get_directory_results_args$_Fields> BY_NAME = new HashMap<>();

  private final short thriftId;
  private final String fieldName;

  static {
    for (RegionalEdgeService$get_directory_results_args$_Fields field : EnumSet.allOf(RegionalEdgeService$get_directory_results_args$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  private RegionalEdgeService$get_directory_results_args$_Fields(short thriftId, String name)
  {
    this.thriftId = thriftId;
    this.fieldName = name;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }
}
