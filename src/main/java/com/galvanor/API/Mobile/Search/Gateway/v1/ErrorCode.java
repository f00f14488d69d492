/*
 * Enumerates error codes, each tied to a fixed int that is sent on the wire as an i32. getValue
 * gives that int when writing, and findByValue turns it back into a constant when reading.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

public enum ErrorCode implements org.apache.thrift.TEnum {
   AmbiguousLocation(1),
   MissingAreaCode(2),
   InvalidAreaCode(3),
   InvalidPhone(4),
   TooMuchData(5),
   InvalidCity(6),
   InvalidZip(7),
   InvalidGeo(8),
   MismatchedCityZip(9),
   MismatchedStateZip(10),
   NameTooShort(11),
   TooManyCategories(12),
   MissingLastName(13),
   GenericError(999);

   private final int value;


   private ErrorCode(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   public static ErrorCode findByValue(int value) {
      // The values are not contiguous (1 to 13, then 999), so each one is matched explicitly; any
      // other int, such as 0 or 14, returns null.
      switch(value) {
      case 1:
         return AmbiguousLocation;
      case 2:
         return MissingAreaCode;
      case 3:
         return InvalidAreaCode;
      case 4:
         return InvalidPhone;
      case 5:
         return TooMuchData;
      case 6:
         return InvalidCity;
      case 7:
         return InvalidZip;
      case 8:
         return InvalidGeo;
      case 9:
         return MismatchedCityZip;
      case 10:
         return MismatchedStateZip;
      case 11:
         return NameTooShort;
      case 12:
         return TooManyCategories;
      case 13:
         return MissingLastName;
      case 999:
         return GenericError;
      default:
         return null;
      }
   }
}
