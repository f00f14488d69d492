/*
 * Holds one social-network account as five optional string fields and implements Thrift's TBase
 * contract over them. A field counts as present exactly when its string is non-null, so the isSet,
 * equality, ordering and string methods all treat null as absent. Reading and writing look up a
 * scheme factory by the protocol's scheme class, in a map filled by the static initializer, then
 * delegate to the standard or tuple serializer, which assign the public fields directly. The
 * generic accessors route through the _Fields enum to the same five fields.
 */
package com.galvanor.api.mobileauth;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SocialNetworkAccount implements Serializable, Cloneable, TBase<SocialNetworkAccount, SocialNetworkAccount$_Fields> {
   /**
    * These descriptors are shared with the serializers; every field is type 11, Thrift's string,
    * and its id is the _Fields id.
    */
   static final TStruct STRUCT_DESC = new TStruct("SocialNetworkAccount");
   static final TField AUTHORIZATION_EXTRA_FIELD_DESC = new TField("authorization_extra", (byte)11, (short)1);
   static final TField AUTHORIZATION_TOKEN_FIELD_DESC = new TField("authorization_token", (byte)11, (short)2);
   static final TField EXTERNAL_ACCOUNT_APPLICATION_FIELD_DESC = new TField("external_account_application", (byte)11, (short)3);
   static final TField EXTERNAL_ACCOUNT_ID_FIELD_DESC = new TField("external_account_id", (byte)11, (short)4);
   static final TField EXTERNAL_ACCOUNT_PROVIDER_FIELD_DESC = new TField("external_account_provider", (byte)11, (short)5);
   /**
    * Keyed by StandardScheme.class or TupleScheme.class, the two entries put by the static
    * initializer; a protocol reporting any other scheme class finds no entry.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
   /**
    * Public so the serializers can assign them directly; null means unset, and assigning null is
    * how a field is cleared.
    */
   public String authorizationExtra;
   public String authorizationToken;
   public String externalAccountApplication;
   public String externalAccountId;
   public String externalAccountProvider;
   /**
    * Filled once in the static initializer and wrapped unmodifiable; every field is marked
    * optional (requirement type 2).
    */
   public static final Map<SocialNetworkAccount$_Fields, FieldMetaData> META_DATA_MAP;
   private SocialNetworkAccount$_Fields[] fields = new SocialNetworkAccount$_Fields[]{SocialNetworkAccount$_Fields.AUTHORIZATION_EXTRA, SocialNetworkAccount$_Fields.AUTHORIZATION_TOKEN, SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_APPLICATION, SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_ID, SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_PROVIDER};

   /**
    * Orders by compareStruct; other must be non-null, since compareStruct calls other.getClass().
    */
   public int compareTo(SocialNetworkAccount other) {
      return this.compareStruct(other);
   }

   public String getAuthorizationExtra() {
      return this.authorizationExtra;
   }

   /**
    * Presence is purely a null test, so an empty string counts as set.
    */
   public boolean isSetAuthorizationExtra() {
      return this.authorizationExtra != null;
   }

   /**
    * Only false has an effect, nulling the field; true changes nothing because a non-null value
    * already marks the field set.
    */
   public void setAuthorizationExtraIsSet(boolean value) {
      if(!value) {
         this.authorizationExtra = null;
      }

   }

   public String getAuthorizationToken() {
      return this.authorizationToken;
   }

   public boolean isSetAuthorizationToken() {
      return this.authorizationToken != null;
   }

   public void setAuthorizationTokenIsSet(boolean value) {
      if(!value) {
         this.authorizationToken = null;
      }

   }

   public String getExternalAccountApplication() {
      return this.externalAccountApplication;
   }

   public boolean isSetExternalAccountApplication() {
      return this.externalAccountApplication != null;
   }

   public void setExternalAccountApplicationIsSet(boolean value) {
      if(!value) {
         this.externalAccountApplication = null;
      }

   }

   public String getExternalAccountId() {
      return this.externalAccountId;
   }

   public boolean isSetExternalAccountId() {
      return this.externalAccountId != null;
   }

   public void setExternalAccountIdIsSet(boolean value) {
      if(!value) {
         this.externalAccountId = null;
      }

   }

   public String getExternalAccountProvider() {
      return this.externalAccountProvider;
   }

   public boolean isSetExternalAccountProvider() {
      return this.externalAccountProvider != null;
   }

   public void setExternalAccountProviderIsSet(boolean value) {
      if(!value) {
         this.externalAccountProvider = null;
      }

   }

   public boolean equals(Object that) {
      // The instanceof test lets subclasses of SocialNetworkAccount through to the same
      // field-by-field comparison.
      return that != null && that instanceof SocialNetworkAccount?this.deepEquals((SocialNetworkAccount)that):false;
   }

   /**
    * Compares the five fields in declaration order and returns at the first mismatch.
    */
   public boolean deepEquals(SocialNetworkAccount that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_authorizationExtra = this.isSetAuthorizationExtra();
         boolean that_present_authorizationExtra = that.isSetAuthorizationExtra();
         // A field is passed over only when it is absent on both sides, and present on one side
         // only means unequal. For example, token "a" against null returns false, while null
         // against null moves on to the next field.
         if(this_present_authorizationExtra | that_present_authorizationExtra) {
            if(!this_present_authorizationExtra || !that_present_authorizationExtra) {
               return false;
            }

            // Both values are known non-null here, so String.equals compares content,
            // case-sensitively.
            if(!this.authorizationExtra.equals(that.authorizationExtra)) {
               return false;
            }
         }

         boolean this_present_authorizationToken = this.isSetAuthorizationToken();
         boolean that_present_authorizationToken = that.isSetAuthorizationToken();
         if(this_present_authorizationToken | that_present_authorizationToken) {
            if(!this_present_authorizationToken || !that_present_authorizationToken) {
               return false;
            }

            if(!this.authorizationToken.equals(that.authorizationToken)) {
               return false;
            }
         }

         boolean this_present_externalAccountApplication = this.isSetExternalAccountApplication();
         boolean that_present_externalAccountApplication = that.isSetExternalAccountApplication();
         if(this_present_externalAccountApplication | that_present_externalAccountApplication) {
            if(!this_present_externalAccountApplication || !that_present_externalAccountApplication) {
               return false;
            }

            if(!this.externalAccountApplication.equals(that.externalAccountApplication)) {
               return false;
            }
         }

         boolean this_present_externalAccountId = this.isSetExternalAccountId();
         boolean that_present_externalAccountId = that.isSetExternalAccountId();
         if(this_present_externalAccountId | that_present_externalAccountId) {
            if(!this_present_externalAccountId || !that_present_externalAccountId) {
               return false;
            }

            if(!this.externalAccountId.equals(that.externalAccountId)) {
               return false;
            }
         }

         boolean this_present_externalAccountProvider = this.isSetExternalAccountProvider();
         boolean that_present_externalAccountProvider = that.isSetExternalAccountProvider();
         if(this_present_externalAccountProvider | that_present_externalAccountProvider) {
            if(!this_present_externalAccountProvider || !that_present_externalAccountProvider) {
               return false;
            }

            if(!this.externalAccountProvider.equals(that.externalAccountProvider)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Returns the constant 0 for every instance, which keeps equal objects hashing alike whatever
    * their field values.
    */
   public int hashCode() {
      return 0;
   }

   /**
    * Compares the fields in id order: for each one, presence is compared first and then, if both
    * sides have it, the string values. Boolean ordering puts false before true, so a struct
    * lacking a field sorts before one that has it. For example, this with the token set and other
    * without gives TRUE.compareTo(FALSE) = 1.
    */
   public int compareStruct(SocialNetworkAccount other) {
      // Runtime classes that differ, such as a subclass against this class, are ordered by class
      // name instead of by field.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = Boolean.valueOf(this.isSetAuthorizationExtra()).compareTo(Boolean.valueOf(other.isSetAuthorizationExtra()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            // Only this side is tested because the presence comparison above has already returned
            // unless both sides agree.
            if(this.isSetAuthorizationExtra()) {
               // Delegates to the strings' natural order, so "a" sorts before "b".
               lastComparison = TBaseHelper.compareTo(this.authorizationExtra, other.authorizationExtra);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetAuthorizationToken()).compareTo(Boolean.valueOf(other.isSetAuthorizationToken()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetAuthorizationToken()) {
                  lastComparison = TBaseHelper.compareTo(this.authorizationToken, other.authorizationToken);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetExternalAccountApplication()).compareTo(Boolean.valueOf(other.isSetExternalAccountApplication()));
               if(lastComparison != 0) {
                  return lastComparison;
               } else {
                  if(this.isSetExternalAccountApplication()) {
                     lastComparison = TBaseHelper.compareTo(this.externalAccountApplication, other.externalAccountApplication);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetExternalAccountId()).compareTo(Boolean.valueOf(other.isSetExternalAccountId()));
                  if(lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if(this.isSetExternalAccountId()) {
                        lastComparison = TBaseHelper.compareTo(this.externalAccountId, other.externalAccountId);
                        if(lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetExternalAccountProvider()).compareTo(Boolean.valueOf(other.isSetExternalAccountProvider()));
                     if(lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if(this.isSetExternalAccountProvider()) {
                           lastComparison = TBaseHelper.compareTo(this.externalAccountProvider, other.externalAccountProvider);
                           if(lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        // Reached only when every field matches in presence and value, the same
                        // condition under which deepEquals returns true.
                        return 0;
                     }
                  }
               }
            }
         }
      }
   }

   // Reads this struct with the scheme registered for the protocol.
   public void read(TProtocol iprot) throws TException {
      // The factory builds a scheme that fills this instance in place; fields absent from the
      // input keep their previous values.
      SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   // Writes this struct with the scheme registered for the protocol.
   public void write(TProtocol oprot) throws TException {
      // Both serializers write from the public fields as they stand at the time of the call.
      SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   /**
    * Lists only the set fields as name:value pairs separated by ", ". For example, only token "t"
    * and provider "p" give SocialNetworkAccount(authorization_token:t,
    * external_account_provider:p), and an all-unset struct gives SocialNetworkAccount().
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("SocialNetworkAccount(");
      // Tracks whether a pair has been written yet, so the separator goes before every pair but
      // the first.
      boolean first = true;
      if(this.isSetAuthorizationExtra()) {
         sb.append("authorization_extra:");
         if(this.authorizationExtra == null) {
            sb.append("null");
         } else {
            sb.append(this.authorizationExtra);
         }

         first = false;
      }

      if(this.isSetAuthorizationToken()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("authorization_token:");
         if(this.authorizationToken == null) {
            sb.append("null");
         } else {
            sb.append(this.authorizationToken);
         }

         first = false;
      }

      if(this.isSetExternalAccountApplication()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("external_account_application:");
         if(this.externalAccountApplication == null) {
            sb.append("null");
         } else {
            sb.append(this.externalAccountApplication);
         }

         first = false;
      }

      if(this.isSetExternalAccountId()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("external_account_id:");
         if(this.externalAccountId == null) {
            sb.append("null");
         } else {
            sb.append(this.externalAccountId);
         }

         first = false;
      }

      // The last field does not reset first, because nothing is appended after it.
      if(this.isSetExternalAccountProvider()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("external_account_provider:");
         if(this.externalAccountProvider == null) {
            sb.append("null");
         } else {
            sb.append(this.externalAccountProvider);
         }
      }

      sb.append(")");
      return sb.toString();
   }

   public void validate() {
   }

   static {
      // Registration happens at class initialization, before any read or write on an instance can
      // run.
      SCHEME_FACTORIES.put(StandardScheme.class, new SocialNetworkAccount$SocialNetworkAccountStandardSchemeFactory());
      SCHEME_FACTORIES.put(TupleScheme.class, new SocialNetworkAccount$SocialNetworkAccountTupleSchemeFactory());
      // Built as a mutable EnumMap and then frozen, so callers of META_DATA_MAP cannot modify it.
      Map tmpMap = new EnumMap(SocialNetworkAccount$_Fields.class);
      tmpMap.put(SocialNetworkAccount$_Fields.AUTHORIZATION_EXTRA, new FieldMetaData("authorization_extra", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(SocialNetworkAccount$_Fields.AUTHORIZATION_TOKEN, new FieldMetaData("authorization_token", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_APPLICATION, new FieldMetaData("external_account_application", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_ID, new FieldMetaData("external_account_id", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_PROVIDER, new FieldMetaData("external_account_provider", (byte)2, new FieldValueMetaData((byte)11)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Registers the map under SocialNetworkAccount.class, so Thrift's metadata lookup by class
      // can find it.
      FieldMetaData.addStructMetaDataMap(SocialNetworkAccount.class, META_DATA_MAP);
   }

  /**
   * Maps a wire id to its enum constant; any id outside 1 to 5, such as 0 or 6, gives null rather
   * than an exception.
   */
  public SocialNetworkAccount$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return SocialNetworkAccount$_Fields.AUTHORIZATION_EXTRA;

      case 2:
        return SocialNetworkAccount$_Fields.AUTHORIZATION_TOKEN;

      case 3:
        return SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_APPLICATION;

      case 4:
        return SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_ID;

      case 5:
        return SocialNetworkAccount$_Fields.EXTERNAL_ACCOUNT_PROVIDER;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected with IllegalArgumentException. Every enum constant has a case, so the
   * trailing IllegalStateException is not reached for the current constants.
   */
  public boolean isSet(SocialNetworkAccount$_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {

      case AUTHORIZATION_EXTRA:
        return isSetAuthorizationExtra();

      case AUTHORIZATION_TOKEN:
        return isSetAuthorizationToken();

      case EXTERNAL_ACCOUNT_APPLICATION:
        return isSetExternalAccountApplication();

      case EXTERNAL_ACCOUNT_ID:
        return isSetExternalAccountId();

      case EXTERNAL_ACCOUNT_PROVIDER:
        return isSetExternalAccountProvider();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the raw string, or null when unset; a null field argument throws NullPointerException
   * from the enum switch.
   */
  public Object getFieldValue(SocialNetworkAccount$_Fields field) {
    switch (field) {

      case AUTHORIZATION_EXTRA:
        return this.authorizationExtra;

      case AUTHORIZATION_TOKEN:
        return this.authorizationToken;

      case EXTERNAL_ACCOUNT_APPLICATION:
        return this.externalAccountApplication;

      case EXTERNAL_ACCOUNT_ID:
        return this.externalAccountId;

      case EXTERNAL_ACCOUNT_PROVIDER:
        return this.externalAccountProvider;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to String, so any other type throws ClassCastException; passing null clears
   * the field, because presence is a null test.
   */
  public void setFieldValue(SocialNetworkAccount$_Fields field, Object value) {
    switch (field) {

      case AUTHORIZATION_EXTRA:
        this.authorizationExtra = (String) value;
        break;

      case AUTHORIZATION_TOKEN:
        this.authorizationToken = (String) value;
        break;

      case EXTERNAL_ACCOUNT_APPLICATION:
        this.externalAccountApplication = (String) value;
        break;

      case EXTERNAL_ACCOUNT_ID:
        this.externalAccountId = (String) value;
        break;

      case EXTERNAL_ACCOUNT_PROVIDER:
        this.externalAccountProvider = (String) value;
        break;

    }
  }

  /**
   * Strings are immutable, so sharing the references still gives a copy that later assignments on
   * either instance cannot affect.
   */
  public SocialNetworkAccount deepCopy() {
    SocialNetworkAccount copy = new SocialNetworkAccount();

    copy.authorizationExtra = this.authorizationExtra;

    copy.authorizationToken = this.authorizationToken;

    copy.externalAccountApplication = this.externalAccountApplication;

    copy.externalAccountId = this.externalAccountId;

    copy.externalAccountProvider = this.externalAccountProvider;

    return copy;
  }

  /**
   * Setting all five fields to null leaves every field unset, making the struct equal to a newly
   * constructed one.
   */
  public void clear() {

    this.authorizationExtra = null;

    this.authorizationToken = null;

    this.externalAccountApplication = null;

    this.externalAccountId = null;

    this.externalAccountProvider = null;

  }
}
