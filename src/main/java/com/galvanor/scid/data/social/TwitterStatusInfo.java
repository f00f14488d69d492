/*
 * Status info for the Twitter provider; its post URL is simply the profile URL, which comes
 * unchanged from SocialStatusInfo.
 */
package com.galvanor.scid.data.social;

import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.data.DataManager;

public class TwitterStatusInfo extends SocialStatusInfo {

	public TwitterStatusInfo(SocialStatus status, String profileUrl, String scidId) {
		super(DataManager.SocialAccountProvider.Twitter, status, profileUrl, scidId);
	}

	@Override
	public String getProfileUrl() {
		return super.getProfileUrl();
	}
	

	static final String TW_HOST_URL = "https://twitter.com/account/redirect_by_id?id=";
 
	@Override
	public String getPostUrl() {
		return getProfileUrl();
	}
}
