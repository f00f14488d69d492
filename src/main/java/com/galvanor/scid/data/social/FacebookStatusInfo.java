/*
 * Facebook view of a social post, built on the SocialStatusInfo base. The base constructor copies
 * the status first. This constructor then marks whether the current account already liked the
 * post. For check-in posts it also trims the check-in suffix from the message and may blank the
 * place. Post ids of the form prefix_suffix are split, so post links use only the part after the
 * underscore. The like button follows a queued tap first and the confirmed like state otherwise.
 */
package com.galvanor.scid.data.social;

import android.text.TextUtils;

import com.galvanor.contact.graph.SocialPostFeedbackType;
import com.galvanor.contact.graph.SocialPostType;
import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;

import java.io.File;

public class FacebookStatusInfo extends SocialStatusInfo {

  static final String FB_HOST_URL = "https://www.facebook.com/";

  public FacebookStatusInfo() {
    super();
  }

  public FacebookStatusInfo(final SocialStatus status, final String profileUrl, final String scidId) {
    super(DataManager.SocialAccountProvider.Facebook, status, profileUrl, scidId);
    // Reads the like set stored for this post in the cached contact for mScidId, matching the
    // account by id or name.
    mIsSocialActionAdded = getIsActionAdded(SocialPostFeedbackType.Like);

    // The message is trimmed before the place check below, because getCheckinBasedPlaceInfo tests
    // the already updated mMessage.
    mMessage = getCheckinBasedMessage(status.getMessage());
    if (!TextUtils.isEmpty(mPlace)) {
      mPlace = getCheckinBasedPlaceInfo(mPlace);
    }

  }

  private String getCheckinBasedPlaceInfo(final String place) {
    String updatedPlace = place;
    if ((mType == SocialPostType.Checkin) && isMessageOnlyCheckinPlace(mMessage)) {
      updatedPlace = "";
    }
    return updatedPlace;
  }

  private String getCheckinBasedMessage(final String message) {
    String updatedMessage = message;
    if ((mType == SocialPostType.Checkin) && !isMessageOnlyCheckinPlace(updatedMessage)) {
      if (isMessagePlusCheckinPlace(updatedMessage)) {
        String messageWithCheckin = ScidApp.scid().dm().gs(R.string.checked_in_with_message_format, mPlace);
        // endsWith was checked just above, so lastIndexOf finds the suffix and the cut keeps only
        // the text before it.
        updatedMessage = updatedMessage.substring(0, updatedMessage.lastIndexOf(messageWithCheckin));
      }
    }
    return updatedMessage;
  }

  @Override
  public String getPostId(final boolean shouldSplit) {

    // Example: "12_34" gives "34", while "12_" and "1234" are returned whole, since neither has
    // text after an underscore.
    if (shouldSplit) {
      int seprIndex = mPostId.indexOf('_');
      if ((seprIndex != -1) && (seprIndex != (mPostId.length() - 1))) {
        return mPostId.substring(seprIndex + 1);
      }
    }
    return mPostId;
  }

  @Override
  public int getSocialActionResource() {
    int resId = R.drawable.btn_unlike;
    // A queued tap wins over the confirmed flag, so while a call is in flight the button shows the
    // state the user last asked for.
    if (pendingAction == null) {
      resId = mIsSocialActionAdded ? R.drawable.btn_unlike : R.drawable.btn_like;
    } else {
      resId = (pendingAction == ActionState.Clicked) ? R.drawable.btn_unlike : R.drawable.btn_like;
    }
    return resId;
  }

  @Override
  public boolean hasSocialActionState() {
    // Only posts with an object id can be liked, since that id is the target sent in the feedback
    // call.
    return !TextUtils.isEmpty(mObjectId);
  }

  @Override
  public String getProfileUrl() {
    super.getProfileUrl();
    // The profile link is always the host plus the sender id, whatever profile URL the caller
    // passed.
    return FB_HOST_URL + mFromId;
  }

  @Override
  public String getPostUrl() {
    String postId = getPostId(true);
    // Also runs from the base constructor, where mFromId and mPostId are already set; sender 42
    // with post 42_99 gives FB_HOST_URL followed by 42/posts/99.
    mPostUrl = FB_HOST_URL + mFromId + File.separator + "posts" + File.separator + postId;
    if (TextUtils.isEmpty(mPostUrl)) {
      super.getPostUrl();
    }
    return mPostUrl;
  }

  private boolean isMessageOnlyCheckinPlace(final String message) {
    String onylCheckinData = ScidApp.scid().dm().gs(R.string.checked_in_format, mPlace);
    return (!TextUtils.isEmpty(message) && message.endsWith(onylCheckinData));
  }

  private boolean isMessagePlusCheckinPlace(final String message) {
    String messageWithCheckin = ScidApp.scid().dm().gs(R.string.checked_in_with_message_format, mPlace);
    return (!TextUtils.isEmpty(message) && message.endsWith(messageWithCheckin));
  }

}
