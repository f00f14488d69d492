/*
 * Maps a fixed set of error conditions to stable integer codes for Thrift encoding. getValue gives
 * the number sent on the wire, and findByValue turns a received number back into a constant.
 */
package com.galvanor.api.mobileauth;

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

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static ErrorCode findByValue(int value) { 
    // Codes 1 through 13 run without gaps and 999 stands apart. Any other number, such as 0 or 14,
    // yields null rather than an exception, so callers must handle that case.
    switch (value) {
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
