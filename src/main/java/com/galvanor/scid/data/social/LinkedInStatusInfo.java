/*
 * LinkedIn view of a social post whose post link is just its profile link, which falls back to
 * LN_HOST_URL plus the sender id when no profile URL was given.
 */
package com.galvanor.scid.data.social;

import android.text.TextUtils;

import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.data.DataManager;

public class LinkedInStatusInfo extends SocialStatusInfo {

  static final String LN_HOST_URL = "http://touch.www.linkedin.com/#profile/";

  public LinkedInStatusInfo(final SocialStatus status, final String profileUrl, final String scidId) {
    super(DataManager.SocialAccountProvider.LinkedIn, status, profileUrl, scidId);
  }

  /**
   * Also called from the base constructor, so mPostUrl is set to this profile link.
   */
  @Override
  public String getPostUrl() {
    return getProfileUrl();
  }

  @Override
  public String getProfileUrl() {

    String profileUrl = super.getProfileUrl();

    if (TextUtils.isEmpty(profileUrl)) {
      profileUrl = LN_HOST_URL + mFromId;
    }
    return profileUrl;

  }

}
