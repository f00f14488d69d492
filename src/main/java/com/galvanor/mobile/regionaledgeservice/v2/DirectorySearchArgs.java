/*
 * Holds the arguments of a directory search as a Thrift struct: a keyword, a LatLong position, an
 * index and a count, an optional search id and a language tag. read and write look up a scheme in
 * SCHEMES by the protocol's scheme class. The standard and tuple codecs in the sibling classes
 * then fill or read these public fields directly. For the reference fields, presence means
 * non-null. The two int fields track presence in a bitfield, which every setter and reader has to
 * keep in step. The field enum and META_DATA_MAP tie Thrift ids 1 to 6 to these fields.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.coredata.basic.LatLong;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements the raw TBase interface, so the generic entry points such as compareTo(Object), isSet
 * and setFieldValue take untyped arguments and cast them.
 */
public class DirectorySearchArgs implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("DirectorySearchArgs");
    /**
     * Wire descriptors pairing each field name with its Thrift type code (11 string, 12 struct, 8
     * i32) and its field id. The standard scheme writes one of these ahead of each value it emits.
     */
    static final TField KEYWORD_FIELD_DESC = new TField("keyword", (byte) 11, (short) 1);
    static final TField COORDINATES_FIELD_DESC = new TField("coordinates", (byte) 12, (short) 2);
    static final TField INDEX_FIELD_DESC = new TField("index", (byte) 8, (short) 3);
    static final TField COUNT_FIELD_DESC = new TField("count", (byte) 8, (short) 4);
    static final TField SEARCH_ID_FIELD_DESC = new TField("search_id", (byte) 11, (short) 5);
    static final TField LANGUAGE_TAG_FIELD_DESC = new TField("language_tag", (byte) 11, (short) 6);
    /**
     * Keyed by the scheme class a protocol reports. If a protocol's scheme is neither
     * StandardScheme nor TupleScheme, get returns null, and read or write then fails with a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
    /**
     * Field metadata keyed by the field enum. The static block builds it once and registers it
     * globally with FieldMetaData.
     */
    public static final Map<DirectorySearchArgs_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * The int fields cannot be null, so their presence lives in __isset_bitfield rather than in
     * the value itself.
     */
    public int count;
    public String keyword;
    public LatLong coordinates;
    public int index;
    public String searchId;
    public String languageTag;
    // Bit 0 tracks whether index is set, bit 1 whether count is set.
    private byte __isset_bitfield = 0;
    private DirectorySearchArgs_Fields[] optionals = {DirectorySearchArgs_Fields.SEARCH_ID};

    static {
        SCHEMES = new HashMap();
        SCHEMES.put(StandardScheme.class, new DirectorySearchArgsStandardSchemeFactory());
        SCHEMES.put(TupleScheme.class, new DirectorySearchArgsTupleSchemeFactory());

        // In Thrift's requirement codes, 1 is required and 2 is optional. This makes search_id the
        // only optional field here.
        Map tmpMap = new EnumMap(DirectorySearchArgs_Fields.class);
        tmpMap.put(DirectorySearchArgs_Fields.KEYWORD,
                new FieldMetaData("keyword", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DirectorySearchArgs_Fields.COORDINATES,
                new FieldMetaData("coordinates", (byte) 1, new StructMetaData((byte) 12, LatLong.class)));
        tmpMap.put(DirectorySearchArgs_Fields.INDEX,
                new FieldMetaData("index", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(DirectorySearchArgs_Fields.COUNT,
                new FieldMetaData("count", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(DirectorySearchArgs_Fields.SEARCH_ID,
                new FieldMetaData("search_id", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(DirectorySearchArgs_Fields.LANGUAGE_TAG,
                new FieldMetaData("language_tag", (byte) 1, new FieldValueMetaData((byte) 11)));

        // Wrapped as unmodifiable before registration, so the shared map cannot be altered through
        // META_DATA_MAP.
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DirectorySearchArgs.class, META_DATA_MAP);
    }

    /**
     * Raw entry point from TBase. The cast throws ClassCastException for any other type; otherwise
     * the call goes to the typed overload.
     */
    @Override
    public int compareTo(Object obj) {
        return this.compareTo((DirectorySearchArgs) obj);
    }

    /**
     * A new instance has every field absent: references are null, the bitfield is 0 and both ints
     * are 0.
     */
    public DirectorySearchArgs() {
    }

    /**
     * Returns this so setters can be chained. Passing null leaves the keyword absent.
     */
    public DirectorySearchArgs setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public boolean isSetKeyword() {
        return this.keyword != null;
    }

    /**
     * Passing true does nothing, because a non-null keyword already counts as set. Only false
     * changes state, by clearing the value. The readers call this with true just after assigning.
     */
    public void setKeywordIsSet(boolean value) {
        if (!value) {
            this.keyword = null;
        }
    }

    public DirectorySearchArgs setCoordinates(LatLong coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public boolean isSetCoordinates() {
        return this.coordinates != null;
    }

    public void setCoordinatesIsSet(boolean value) {
        if (!value) {
            this.coordinates = null;
        }
    }

    /**
     * Unlike the reference setters, this must also raise bit 0. Assigning the public index field
     * directly leaves isSetIndex false, and compareTo would then treat index as absent.
     */
    public DirectorySearchArgs setIndex(int index) {
        this.index = index;
        this.setIndexIsSet(true);
        return this;
    }

    public boolean isSetIndex() {
        // Reads bit 0 of the bitfield; setIndexIsSet flips the same bit.
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setIndexIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Sets count and raises bit 1. For example, setCount(20) on a fresh instance turns the
     * bitfield from 0 to 2.
     */
    public DirectorySearchArgs setCount(int count) {
        this.count = count;
        this.setCountIsSet(true);
        return this;
    }

    public boolean isSetCount() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setCountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public DirectorySearchArgs setSearchId(String searchId) {
        this.searchId = searchId;
        return this;
    }

    public boolean isSetSearchId() {
        return this.searchId != null;
    }

    public void setSearchIdIsSet(boolean value) {
        if (!value) {
            this.searchId = null;
        }
    }

    public DirectorySearchArgs setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
        return this;
    }

    public boolean isSetLanguageTag() {
        return this.languageTag != null;
    }

    public void setLanguageTagIsSet(boolean value) {
        if (!value) {
            this.languageTag = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof DirectorySearchArgs ? this.equalsTo((DirectorySearchArgs) that) : false);
    }

    /**
     * Each reference field is checked the same way. Both absent counts as a match, exactly one
     * absent is a mismatch, and both present compares with equals. The first mismatch returns
     * false at once.
     */
    public boolean equalsTo(DirectorySearchArgs that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_keyword = this.isSetKeyword();
            boolean that_present_keyword = that.isSetKeyword();
            if (this_present_keyword || that_present_keyword) {
                if (!this_present_keyword || !that_present_keyword) {
                    return false;
                }

                if (!this.keyword.equals(that.keyword)) {
                    return false;
                }
            }

            boolean this_present_coordinates = this.isSetCoordinates();
            boolean that_present_coordinates = that.isSetCoordinates();
            if (this_present_coordinates || that_present_coordinates) {
                if (!this_present_coordinates || !that_present_coordinates) {
                    return false;
                }

                if (!this.coordinates.equals(that.coordinates)) {
                    return false;
                }
            }

            // index and count are compared by raw value with no look at the bitfield. So an unset
            // 0 matches a set 0.
            if (this.index != that.index) {
                return false;
            }

            if (this.count != that.count) {
                return false;
            }

            boolean this_present_searchId = this.isSetSearchId();
            boolean that_present_searchId = that.isSetSearchId();
            if (this_present_searchId || that_present_searchId) {
                if (!this_present_searchId || !that_present_searchId) {
                    return false;
                }

                if (!this.searchId.equals(that.searchId)) {
                    return false;
                }
            }

            boolean this_present_languageTag = this.isSetLanguageTag();
            boolean that_present_languageTag = that.isSetLanguageTag();
            if (this_present_languageTag || that_present_languageTag) {
                if (!this_present_languageTag || !that_present_languageTag) {
                    return false;
                }

                if (!this.languageTag.equals(that.languageTag)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * If the classes differ, orders by class name. Otherwise goes field by field in id order. For
     * each field, an absent value sorts before a present one (Boolean false before true), and the
     * values are compared only when both are present. The first nonzero result wins. Example:
     * keywords "a" and "b", both set, give a negative result before coordinates are looked at.
     */
    public int compareTo(DirectorySearchArgs other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetKeyword()).compareTo(Boolean.valueOf(other.isSetKeyword()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetKeyword()) {
                    lastComparison = TBaseHelper.compareTo(this.keyword, other.keyword);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetCoordinates()).compareTo(Boolean.valueOf(other.isSetCoordinates()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetCoordinates()) {
                        // Compares the nested LatLong values through TBaseHelper, which relies on
                        // their Comparable ordering.
                        lastComparison = TBaseHelper.compareTo(this.coordinates, other.coordinates);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetIndex()).compareTo(Boolean.valueOf(other.isSetIndex()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetIndex()) {
                            // Compares index only when both sides have bit 0 set, so an unset 0
                            // and a set 0 differ here, unlike in equalsTo.
                            lastComparison = TBaseHelper.compareTo(this.index, other.index);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetCount()).compareTo(Boolean.valueOf(other.isSetCount()));
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetCount()) {
                                lastComparison = TBaseHelper.compareTo(this.count, other.count);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetSearchId()).compareTo(Boolean.valueOf(other.isSetSearchId()));
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetSearchId()) {
                                    lastComparison = TBaseHelper.compareTo(this.searchId, other.searchId);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetLanguageTag()).compareTo(Boolean.valueOf(other.isSetLanguageTag()));
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetLanguageTag()) {
                                        lastComparison = TBaseHelper.compareTo(this.languageTag, other.languageTag);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The factory builds a new scheme object on each call. The chosen scheme does all the
        // reading and leaves this instance filled in.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Every field is printed even when absent, as null or 0, except search_id. search_id
        // appears only when set.
        StringBuilder sb = new StringBuilder("DirectorySearchArgs(");
        sb.append("keyword:");
        if (this.keyword == null) {
            sb.append("null");
        } else {
            sb.append(this.keyword);
        }

        sb.append(", ");

        sb.append("coordinates:");
        if (this.coordinates == null) {
            sb.append("null");
        } else {
            sb.append(this.coordinates);
        }

        sb.append(", ");

        sb.append("index:");
        sb.append(this.index);
        sb.append(", ");

        sb.append("count:");
        sb.append(this.count);
        if (this.isSetSearchId()) {
            sb.append(", ");

            sb.append("search_id:");
            if (this.searchId == null) {
                sb.append("null");
            } else {
                sb.append(this.searchId);
            }
        }

        sb.append(", ");

        sb.append("language_tag:");
        if (this.languageTag == null) {
            sb.append("null");
        } else {
            sb.append(this.languageTag);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the three required reference fields, in the order keyword, coordinates,
     * language_tag, and throws on the first one missing. index and count are not checked here; the
     * standard reader checks their bits itself. Last, it validates the nested coordinates.
     */
    public void validate() throws TProtocolException {
        if (this.keyword == null) {
            throw new TProtocolException("Required field 'keyword' was not present! Struct: " + this.toString());
        } else if (this.coordinates == null) {
            throw new TProtocolException("Required field 'coordinates' was not present! Struct: " + this.toString());
        } else if (this.languageTag == null) {
            throw new TProtocolException("Required field 'language_tag' was not present! Struct: " + this.toString());
        } else {
            if (this.coordinates != null) {
                this.coordinates.validate();
            }

        }
    }

  /**
   * Maps a Thrift field id to its enum constant. Any id outside 1 to 6 returns null.
   */
  public DirectorySearchArgs_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DirectorySearchArgs_Fields.KEYWORD;

      case 2:
        return DirectorySearchArgs_Fields.COORDINATES;

      case 3:
        return DirectorySearchArgs_Fields.INDEX;

      case 4:
        return DirectorySearchArgs_Fields.COUNT;

      case 5:
        return DirectorySearchArgs_Fields.SEARCH_ID;

      case 6:
        return DirectorySearchArgs_Fields.LANGUAGE_TAG;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException. A TFieldIdEnum of another enum type fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DirectorySearchArgs_Fields) field) {

      case KEYWORD:
        return isSetKeyword();

      case COORDINATES:
        return isSetCoordinates();

      case INDEX:
        return isSetIndex();

      case COUNT:
        return isSetCount();

      case SEARCH_ID:
        return isSetSearchId();

      case LANGUAGE_TAG:
        return isSetLanguageTag();

    }
    throw new IllegalStateException();
  }

  /**
   * index and count come back boxed as Integer, and are returned even when unset, as 0. A null
   * field throws NullPointerException from the switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((DirectorySearchArgs_Fields) field) {

      case KEYWORD:
        return this.keyword;

      case COORDINATES:
        return this.coordinates;

      case INDEX:
        return this.index;

      case COUNT:
        return this.count;

      case SEARCH_ID:
        return this.searchId;

      case LANGUAGE_TAG:
        return this.languageTag;

    }
    throw new IllegalStateException();
  }

  /**
   * Reference fields take value as is, so null clears them. For index and count, null only lowers
   * the bit and keeps the old number. A value of the wrong type fails its cast with
   * ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((DirectorySearchArgs_Fields) field) {

      case KEYWORD:
        this.keyword = (String) value;
        break;

      case COORDINATES:
        this.coordinates = (LatLong) value;
        break;

      case INDEX:
        if (value == null) {
          setIndexIsSet(false);
        } else {
          this.index = (Integer) value;
          setIndexIsSet(true);
        }
        break;

      case COUNT:
        if (value == null) {
          setCountIsSet(false);
        } else {
          this.count = (Integer) value;
          setCountIsSet(true);
        }
        break;

      case SEARCH_ID:
        this.searchId = (String) value;
        break;

      case LANGUAGE_TAG:
        this.languageTag = (String) value;
        break;

    }
  }

  /**
   * Copying the bitfield first carries over the presence of index and count. Strings are immutable
   * and shared between the two objects. coordinates gets its own deepCopy so the copy does not
   * alias it.
   */
  public DirectorySearchArgs deepCopy() {
    DirectorySearchArgs copy = new DirectorySearchArgs();

    copy.__isset_bitfield = this.__isset_bitfield;

    copy.keyword = this.keyword;

    if (this.coordinates != null) {
      copy.coordinates = (LatLong) this.coordinates.deepCopy();
    }

    copy.index = this.index;

    copy.count = this.count;

    copy.searchId = this.searchId;

    copy.languageTag = this.languageTag;

    return copy;
  }

  /**
   * Returns every field to the same absent state a new instance has.
   */
  public void clear() {

    this.keyword = null;

    this.coordinates = null;

    setIndexIsSet(false);

    this.index = 0;

    setCountIsSet(false);

    this.count = 0;

    this.searchId = null;

    this.languageTag = null;

  }
}
