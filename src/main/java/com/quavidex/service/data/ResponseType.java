/*
 * Maps an integer result code to the kind of entity a lookup returned, with NoResult as the
 * catch-all.
 */
package com.quavidex.service.data;

/**
 * An enum for the person, business or partial entity result response
 */
public enum ResponseType {
  Person, Business, PartialEntity, NoResult;

  /**
   * 0, 1 and 2 select Person, Business and PartialEntity. Any other value, such as 3 or -1, gives
   * NoResult rather than an error.
   */
  public static ResponseType fromInt(int resultCode) {
    ResponseType responseType;
    switch (resultCode) {
      case 0:
        responseType = ResponseType.Person;
        break;
      case 1:
        responseType = ResponseType.Business;
        break;
      case 2:
        responseType = ResponseType.PartialEntity;
        break;
      default:
        responseType = ResponseType.NoResult;
        break;
    }
    return responseType;
  }
}
