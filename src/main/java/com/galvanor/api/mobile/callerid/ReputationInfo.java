/*
 * Holds a record with two optional fields, a 16-bit risk score and a nested ReputationCategory,
 * plus the Thrift plumbing around them. Because a primitive short cannot be null, whether the
 * score is set lives in bit 0 of issetBitfield; the category counts as set when it is non-null.
 * read and write choose a scheme factory by the protocol's scheme class, and those schemes reach
 * straight into the fields and flags. Equality, ordering, copying and printing all consult the
 * set-flags.
 */
package com.galvanor.api.mobile.callerid;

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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ReputationInfo implements Serializable, Cloneable, TBase
{
    static final TStruct structDesc;
    static final TField riskScoreField;
    static final TField reputationCategoryField;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    public static final Map<ReputationInfo$_Fields, FieldMetaData> metaDataMap;
    private byte issetBitfield;
    public short riskScore;
    public ReputationCategory reputationCategory;
    private ReputationInfo$_Fields[] optionalFields;
    
    public ReputationInfo() {
        this.issetBitfield = 0;
        this.optionalFields = new ReputationInfo$_Fields[] { ReputationInfo$_Fields.RISK_SCORE, ReputationInfo$_Fields.REPUTATION_CATEGORY };
    }
    
    @Override
    public int compareTo(final Object o) {
        return this.compareFields((ReputationInfo)o);
    }
    
    public short getRiskScore() {
        return this.riskScore;
    }
    
    public boolean isSetRiskScore() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }
    
    /**
     * Only the flag changes and the stored riskScore is kept. While the flag is clear, equality,
     * ordering, printing and both schemes ignore the value.
     */
    public void setRiskScoreIsSet(final boolean b) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, b);
    }
    
    public ReputationCategory getReputationCategory() {
        return this.reputationCategory;
    }
    
    public boolean isSetReputationCategory() {
        return this.reputationCategory != null;
    }
    
    /**
     * Passing false drops the category. Passing true changes nothing, since set state is simply
     * non-null, so the scheme readers depend on assigning the field first.
     */
    public void setReputationCategoryIsSet(final boolean b) {
        if (!b) {
            this.reputationCategory = null;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof ReputationInfo && this.isEqualTo((ReputationInfo)o);
    }
    
    /**
     * Fields compare only when set on both sides. For example, two records with the score unset,
     * one storing 7 and the other 0, still count as equal.
     */
    public boolean isEqualTo(final ReputationInfo reputationInfo) {
        if (reputationInfo == null) {
            return false;
        }
        final boolean setRiskScore = this.isSetRiskScore();
        final boolean setRiskScore2 = reputationInfo.isSetRiskScore();
        if ((setRiskScore || setRiskScore2) && (!setRiskScore || !setRiskScore2 || this.riskScore != reputationInfo.riskScore)) {
            return false;
        }
        final boolean setReputationCategory = this.isSetReputationCategory();
        final boolean setReputationCategory2 = reputationInfo.isSetReputationCategory();
        return (!setReputationCategory && !setReputationCategory2) || (setReputationCategory && setReputationCategory2 && this.reputationCategory.isEqualTo(reputationInfo.reputationCategory));
    }
    
    /**
     * Returns 0 for every instance, which stays consistent with equals whatever the fields hold.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    /**
     * Orders field by field, and a set field sorts after an unset one because Boolean false
     * precedes true; for example, a record without a score sorts before one with score 3. The
     * argument must be non-null, since getClass is called on it.
     */
    public int compareFields(final ReputationInfo reputationInfo) {
        if (!this.getClass().equals(reputationInfo.getClass())) {
            return this.getClass().getName().compareTo(reputationInfo.getClass().getName());
        }
        int n = Boolean.valueOf(this.isSetRiskScore()).compareTo(Boolean.valueOf(reputationInfo.isSetRiskScore()));
        if (n != 0) {
            return n;
        }
        if (this.isSetRiskScore() && (n = TBaseHelper.compareTo(this.riskScore, reputationInfo.riskScore)) != 0) {
            return n;
        }
        n = Boolean.valueOf(this.isSetReputationCategory()).compareTo(Boolean.valueOf(reputationInfo.isSetReputationCategory()));
        if (n != 0) {
            return n;
        }
        if (this.isSetReputationCategory() && (n = TBaseHelper.compareTo(this.reputationCategory, reputationInfo.reputationCategory)) != 0) {
            return n;
        }
        return 0;
    }
    
    // Reads this struct with the scheme matching the protocol.
    @Override
    public void read(final TProtocol tProtocol) throws TException {
        // Each call builds a new scheme object, and only StandardScheme and TupleScheme have
        // factories in the map.
        ReputationInfo.schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    // Writes this struct with the scheme matching the protocol.
    @Override
    public void write(final TProtocol tProtocol) throws TException {
        ReputationInfo.schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReputationInfo(");
        boolean b = true;
        // The b flag stays true until a field is printed, so a comma goes only between fields. For
        // example, score 5 with no category prints ReputationInfo(risk_score:5).
        if (this.isSetRiskScore()) {
            sb.append("risk_score:");
            sb.append(this.riskScore);
            b = false;
        }
        if (this.isSetReputationCategory()) {
            if (!b) {
                sb.append(", ");
            }
            sb.append("reputation_category:");
            if (this.reputationCategory == null) {
                sb.append("null");
            }
            else {
                sb.append(this.reputationCategory);
            }
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * No field is required, so checking comes down to validating the nested category when present.
     * Both standard scheme paths call this.
     */
    public void validate() {
        if (this.reputationCategory != null) {
            this.reputationCategory.validate();
        }
    }
    
    static {
        // Runs once at class load. It builds the wire descriptors, registers both scheme
        // factories, and publishes read-only field metadata, which is also registered with
        // FieldMetaData. Requirement byte 2 is Thrift's OPTIONAL.
        structDesc = new TStruct("ReputationInfo");
        riskScoreField = new TField("risk_score", (byte)6, (short)1);
        reputationCategoryField = new TField("reputation_category", (byte)12, (short)2);
        (schemeFactories = new HashMap<>()).put(StandardScheme.class, new ReputationInfo$ReputationInfoStandardSchemeFactory());
        ReputationInfo.schemeFactories.put(TupleScheme.class, new ReputationInfo$ReputationInfoTupleSchemeFactory());
        final EnumMap<ReputationInfo$_Fields, FieldMetaData> map = new EnumMap<>(ReputationInfo$_Fields.class);
        map.put(ReputationInfo$_Fields.RISK_SCORE, new FieldMetaData("risk_score", (byte)2, new FieldValueMetaData((byte)6, "OneWayRating")));
        map.put(ReputationInfo$_Fields.REPUTATION_CATEGORY, new FieldMetaData("reputation_category", (byte)2, new StructMetaData((byte)12, ReputationCategory.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(ReputationInfo.class, ReputationInfo.metaDataMap);
    }

  /**
   * Returns null for any id other than 1 or 2, so callers can tell unknown ids apart.
   */
  public ReputationInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return ReputationInfo$_Fields.RISK_SCORE;

      case 2:
        return ReputationInfo$_Fields.REPUTATION_CATEGORY;

      default:
        return null;
    }
  }

  /**
   * Throws IllegalArgumentException on null. A field constant of another TFieldIdEnum type fails
   * the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((ReputationInfo$_Fields) field) {

      case RISK_SCORE:
        return isSetRiskScore();

      case REPUTATION_CATEGORY:
        return isSetReputationCategory();

    }
    throw new IllegalStateException();
  }

  /**
   * The score comes back autoboxed as a Short even when unset, so pair this with isSet to tell a
   * stored 0 from an absent score.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((ReputationInfo$_Fields) field) {

      case RISK_SCORE:
        return this.riskScore;

      case REPUTATION_CATEGORY:
        return this.reputationCategory;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the score's flag but leaves the stored number. A non-null value of the
   * wrong type throws ClassCastException on the cast.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((ReputationInfo$_Fields) field) {

      case RISK_SCORE:
        if (value == null) {
          setRiskScoreIsSet(false);
        } else {
          this.riskScore = (Short) value;
          setRiskScoreIsSet(true);
        }
        break;

      case REPUTATION_CATEGORY:
        this.reputationCategory = (ReputationCategory) value;
        break;

    }
  }

  /**
   * Copying the bit field lets the copy keep the score's set state. The category is copied through
   * its own deepCopy rather than shared.
   */
  public ReputationInfo deepCopy() {
    ReputationInfo copy = new ReputationInfo();

    copy.issetBitfield = this.issetBitfield;
    copy.riskScore = this.riskScore;

    if (this.reputationCategory != null) {
      copy.reputationCategory = (ReputationCategory) this.reputationCategory.deepCopy();
    }

    return copy;
  }

  public void clear() {

    setRiskScoreIsSet(false);

    this.riskScore = (short)0;

    this.reputationCategory = null;

  }
}
