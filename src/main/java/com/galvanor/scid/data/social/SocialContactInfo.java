/*
 * Plain holder pairing a social contact's display name with its id.
 */
package com.galvanor.scid.data.social;

public class SocialContactInfo {

  public String displayName;
  public String id;
}
