/*
 * Holds one directory search result: a required list of DirectoryEntity entries, a required count
 * and an optional search id. read and write look up the protocol's scheme class in
 * SCHEME_FACTORIES and delegate to the standard or tuple scheme. Those schemes assign the public
 * fields directly and flip presence flags. Presence of results and search_id means a non-null
 * value, while the primitive count uses bit 0 of _fields. Equality, ordering, toString, deep copy
 * and the generic accessors keyed by _Fields all follow these presence rules.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DirectorySearchResponse implements Serializable, Cloneable, TBase {
   /**
    * The type bytes in the field descriptors below are Thrift wire types (15 list, 8 i32, 11
    * string), and the short is the field id the standard scheme writes.
    */
   static final TStruct STRUCT_DESC = new TStruct("DirectorySearchResponse");
   static final TField RESULTS_FIELD_DESC = new TField("results", (byte)15, (short)1);
   static final TField TOTAL_RESULT_COUNT_FIELD_DESC = new TField("total_result_count", (byte)8, (short)2);
   static final TField SEARCH_ID_FIELD_DESC = new TField("search_id", (byte)11, (short)3);
   /**
    * Filled once in the static block and keyed by the scheme class a protocol reports from
    * getScheme.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
   /**
    * Records each field's requirement (1 required, 2 optional) and value type, and is also
    * registered globally with FieldMetaData.
    */
   public static final Map<DirectorySearchResponse$_Fields, FieldMetaData> metaDataMap;
   public List<DirectoryEntity> results;
   public int total_result_count;
   public String search_id;
   // Bit 0 records whether total_result_count has been set.
   private byte _fields;
   /**
    * Lists SEARCH_ID as the one optional field; the constructor assigns it for each instance.
    */
   private DirectorySearchResponse$_Fields[] optionals;

   public DirectorySearchResponse() {
      this._fields = 0;
      this.optionals = new DirectorySearchResponse$_Fields[]{DirectorySearchResponse$_Fields.SEARCH_ID};
   }

   @Override
   public int compareTo(Object o) {
      DirectorySearchResponse other = (DirectorySearchResponse)o;
      return this.compareToStruct(other);
   }

   public boolean isSetResults() {
      return this.results != null;
   }

   /**
    * Presence is derived from results being non-null, so passing true does nothing and only false
    * changes state, by dropping the list.
    */
   public void setResultsIsSet(boolean value) {
      if(!value) {
         this.results = null;
      }

   }

   public int getTotalResultCount() {
      return this.total_result_count;
   }

   public boolean isSetTotalResultCount() {
      return EncodingUtils.testBit(this._fields, 0);
   }

   public void setTotalResultCountIsSet(boolean value) {
      // setBit returns a new byte with only bit 0 changed, and the field is replaced by that
      // result.
      this._fields = EncodingUtils.setBit(this._fields, 0, value);
   }

   public String getSearchId() {
      return this.search_id;
   }

   public boolean isSetSearchId() {
      return this.search_id != null;
   }

   /**
    * As with results, presence is the null test, so only false has an effect.
    */
   public void setSearchIdIsSet(boolean value) {
      if(!value) {
         this.search_id = null;
      }

   }

   @Override
   public boolean equals(Object that) {
      if(that == null) {
         return false;
      } else {
         return that instanceof DirectorySearchResponse?this.isEqualTo((DirectorySearchResponse)that):false;
      }
   }

   /**
    * Fields are compared in the order results, count, search id; two absent values are equal,
    * while one absent and one present are not. The count is compared by value alone, so an unset 0
    * equals a set 0.
    */
   public boolean isEqualTo(DirectorySearchResponse that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_results = this.isSetResults();
         boolean that_present_results = that.isSetResults();
         if(!this_present_results && !that_present_results || this_present_results && that_present_results && this.results.equals(that.results)) {
            if(this.total_result_count != that.total_result_count) {
               return false;
            } else {
               boolean this_present_search_id = this.isSetSearchId();
               boolean that_present_search_id = that.isSetSearchId();
               return !this_present_search_id && !that_present_search_id || this_present_search_id && that_present_search_id && this.search_id.equals(that.search_id);
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      return 0;
   }

   /**
    * Differing classes are ordered by class name; otherwise each field is compared first by
    * presence, absent before present, then by value, and the first nonzero result wins. For
    * example, a response with results against one without returns 1 immediately.
    */
   public int compareToStruct(DirectorySearchResponse other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison;
         lastComparison = Boolean.valueOf(this.isSetResults()).compareTo(Boolean.valueOf(other.isSetResults()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetResults()) {
               lastComparison = TBaseHelper.compareTo(this.results, other.results);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetTotalResultCount()).compareTo(Boolean.valueOf(other.isSetTotalResultCount()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetTotalResultCount()) {
                  lastComparison = TBaseHelper.compareTo(this.total_result_count, other.total_result_count);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetSearchId()).compareTo(Boolean.valueOf(other.isSetSearchId()));
               if(lastComparison != 0) {
                  return lastComparison;
               } else {
                  if(this.isSetSearchId()) {
                     lastComparison = TBaseHelper.compareTo(this.search_id, other.search_id);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  return 0;
               }
            }
         }
      }
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      // If the protocol reports a scheme class that is not registered, the map returns null and
      // this line throws NullPointerException.
      SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // Results and count are always printed; search_id appears only when set, so its inner null
      // branch is never taken.
      StringBuilder sb = new StringBuilder("DirectorySearchResponse(");
      sb.append("results:");
      if(this.results == null) {
         sb.append("null");
      } else {
         sb.append(this.results);
      }

      sb.append(", ");
      sb.append("total_result_count:");
      sb.append(this.total_result_count);
      if(this.isSetSearchId()) {
         sb.append(", ");
         sb.append("search_id:");
         if(this.search_id == null) {
            sb.append("null");
         } else {
            sb.append(this.search_id);
         }
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Checks only the results list; the standard scheme's read checks separately that the count
    * arrived.
    */
   public void validate() throws TProtocolException {
      if(this.results == null) {
         throw new TProtocolException("Required field \'results\' was not present! Struct: " + this.toString());
      }
   }

   static {
      // Both factories are registered at class load, before any read or write can look up a
      // scheme.
      SCHEME_FACTORIES.put(StandardScheme.class, new DirectorySearchResponse$DirectorySearchResponseStandardSchemeFactory());
      SCHEME_FACTORIES.put(TupleScheme.class, new DirectorySearchResponse$DirectorySearchResponseTupleSchemeFactory());
      Map<DirectorySearchResponse$_Fields, FieldMetaData> tmpMap = new EnumMap<>(DirectorySearchResponse$_Fields.class);
      tmpMap.put(DirectorySearchResponse$_Fields.RESULTS, new FieldMetaData("results", (byte)1, new ListMetaData((byte)15, new StructMetaData((byte)12, DirectoryEntity.class))));
      tmpMap.put(DirectorySearchResponse$_Fields.TOTAL_RESULT_COUNT, new FieldMetaData("total_result_count", (byte)1, new FieldValueMetaData((byte)8)));
      tmpMap.put(DirectorySearchResponse$_Fields.SEARCH_ID, new FieldMetaData("search_id", (byte)2, new FieldValueMetaData((byte)11)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(DirectorySearchResponse.class, metaDataMap);
   }

  /**
   * Maps wire ids 1 to 3 to constants and returns null for any other id, for example 4.
   */
  public DirectorySearchResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DirectorySearchResponse$_Fields.RESULTS;

      case 2:
        return DirectorySearchResponse$_Fields.TOTAL_RESULT_COUNT;

      case 3:
        return DirectorySearchResponse$_Fields.SEARCH_ID;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; the SEARCH_ID case is the same null test as
   * isSetSearchId.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DirectorySearchResponse$_Fields) field) {

      case RESULTS:
        return isSetResults();

      case TOTAL_RESULT_COUNT:
        return isSetTotalResultCount();

      case SEARCH_ID:
        return this.search_id != null;

    }
    // Reached only for a constant without a case, which none of the three current constants are.
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((DirectorySearchResponse$_Fields) field) {

      case RESULTS:
        return this.results;

      case TOTAL_RESULT_COUNT:
        // The count is returned boxed as an Integer whether or not its set bit is on.
        return this.total_result_count;

      case SEARCH_ID:
        return this.search_id;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a wrong type throws ClassCastException; results and
   * search id become absent when given null.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((DirectorySearchResponse$_Fields) field) {

      case RESULTS:
        this.results = (List<DirectoryEntity>) value;
        break;

      case TOTAL_RESULT_COUNT:
        // null resets the count to 0 and clears its bit, while any Integer is unboxed and marks
        // the count set.
        if (value == null) {
          this.total_result_count = 0;
          setTotalResultCountIsSet(false);
        } else {
          this.total_result_count = (Integer) value;
          setTotalResultCountIsSet(true);
          
        }
        break;

      case SEARCH_ID:
        this.search_id = (String) value;
        break;

    }
  }

  /**
   * Each entity is copied through its own deepCopy, so the new list shares no DirectoryEntity with
   * this one; the search id reference is shared, since Strings are immutable.
   */
  public DirectorySearchResponse deepCopy() {
    DirectorySearchResponse copy = new DirectorySearchResponse();

    if (this.results != null) {
      copy.results = new java.util.ArrayList<DirectoryEntity>();
      for (DirectoryEntity element : this.results) {
        copy.results.add(element.deepCopy());
      }
    }

    copy.total_result_count = this.total_result_count;
    // The set bit is copied along with the value, so an unset count stays unset in the copy.
    copy.setTotalResultCountIsSet(this.isSetTotalResultCount());

    copy.search_id = this.search_id;

    return copy;
  }

  /**
   * Returns every field to its absent state, clearing the count's bit as well as resetting its
   * value.
   */
  public void clear() {

    this.results = null;

    this.total_result_count = 0;
    setTotalResultCountIsSet(false);

    this.search_id = null;

  }
}
