/*
 * Reads and writes a BusinessCategory in Thrift's field-tagged standard encoding. read loops over
 * tagged fields until the STOP marker, keeping fields 1 and 2 only when they arrive as strings,
 * then runs validate so a message lacking either string fails. write validates first, then emits
 * each non-null field with its descriptor and ends with the stop marker.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class BusinessCategory$BusinessCategoryStandardScheme extends StandardScheme<BusinessCategory> {

    @Override
    public void read(TProtocol iprot, BusinessCategory struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Checking for STOP before the switch ends the loop at the struct's end marker.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // CATEGORY_ID
            // A matching id with another wire type is skipped rather than read, so categoryId
            // stays null and validate then rejects the struct.
            if (schemeField.type == TType.STRING) {
              struct.categoryId = iprot.readString();
              // Passing true leaves the field unchanged, because set-ness is derived from
              // categoryId being non-null.
              struct.setCategoryIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CATEGORY_NAME
            if (schemeField.type == TType.STRING) {
              struct.categoryName = iprot.readString();
              struct.setCategoryNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids, for example a field with id 3, are skipped so the remaining fields
            // still parse.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // all fields are required
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, BusinessCategory struct) throws TException {
      // Validating before writeStructBegin means a struct with a null field throws before any
      // bytes reach the protocol.
      struct.validate();

      oprot.writeStructBegin(BusinessCategory.STRUCT_DESC);
      if (struct.categoryId != null) {
        oprot.writeFieldBegin(BusinessCategory.CATEGORY_ID_FIELD_DESC);
        oprot.writeString(struct.categoryId);
        oprot.writeFieldEnd();
      }
      if (struct.categoryName != null) {
        oprot.writeFieldBegin(BusinessCategory.CATEGORY_NAME_FIELD_DESC);
        oprot.writeString(struct.categoryName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

}
