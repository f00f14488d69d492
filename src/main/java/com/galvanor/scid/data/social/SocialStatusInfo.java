/*
 * Holds one social-network post for display and drives the like and unlike toggle for it.
 * getSocialStatusInfo picks a provider subclass, whose constructor fills the fields here from a
 * SocialStatus. A tap in onClick flips mIsSocialActionAdded at once and starts
 * updateSocialActionStatus, which calls add_social_feedback or delete_social_feedback over Thrift.
 * On success, updateMaterializedContact rewrites the post's like set in the cached contact and
 * saves it. Taps made while isActionExecuting is set are kept in pendingAction and replayed by
 * handlePendingAction, and listeners learn each outcome through notifySocialStatusChanged with a
 * copy made by getCopy.
 */
package com.galvanor.scid.data.social;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.galvanor.contact.graph.Content;
import com.galvanor.contact.graph.FeedbackItem;
import com.galvanor.contact.graph.FeedbackSet;
import com.galvanor.contact.graph.Identity;
import com.galvanor.contact.graph.PostTag;
import com.galvanor.contact.graph.SlimMaterializedContact;
import com.galvanor.contact.graph.SocialPostFeedbackOptions;
import com.galvanor.contact.graph.SocialPostFeedbackType;
import com.galvanor.contact.graph.SocialPostTagType;
import com.galvanor.contact.graph.SocialPostType;
import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.data.Location;
import com.galvanor.data.Url;
import com.galvanor.mobile.toolserver.AuthorizationContext;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ModelCommands;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SocialStatusInfo {
	protected static final String TAG = "SocialStatusInfo";
	/**
	 * State asked for by taps made while a call is already running; Clicked means liked.
	 */
	enum ActionState { Clicked, Unclicked }
	
	public SocialPostType mType;
  public String mMessage;
  public String mImgUrl;
  public String mProfileUrl;
  public String mFromId;
  public String mPostId;
  private DataManager.SocialAccountProvider mProvider;
  public String mScidId;
  public String mPostUrl;
  public String mObjectId;
  public String mPlace;
  public String mPlaceTagged;
  protected static String HOST_URL = null;
  public boolean mIsSocialActionAdded;
  /**
   * Null when no tap is queued; each tap during a running call toggles it, and handlePendingAction
   * consumes it.
   */
  protected ActionState pendingAction;
  public Dialog progressDialog;
  /**
   * Set when a feedback call starts; while it is set, onClick queues taps instead of sending them.
   */
  public boolean isActionExecuting;

  /**
   * mFromId and mPostId are assigned before getPostUrl runs because subclasses override it and it
   * runs before their constructor bodies; fields assigned after it, such as mObjectId and mPlace,
   * are still null at that point.
   */
  protected SocialStatusInfo(final DataManager.SocialAccountProvider provider, final SocialStatus status, final String profileUrl,
      final String scidId) {
    mType = status.getPost_type();
    mMessage = status.getMessage();
    mImgUrl = status.getPhoto_url();
    mProfileUrl = profileUrl;
    mFromId = status.getFrom_id();
    mPostId = status.getSource_id();
    mProvider = provider;
    mScidId = scidId;
    mPostUrl = getPostUrl();
    mObjectId = status.getObject_id();
    // Place and place tag are filled only when the status has content; otherwise both stay null.
    if(status.getContent()!= null){
      mPlace = getPlaceInfo(status.getContent().getPlace());
      mPlaceTagged = getTagInfo(status.getPost_tags(),SocialPostTagType.Place);
    }
  }
  
  /**
   * Leaves every field at its default; getCopy fills them after creating an instance this way.
   */
  public SocialStatusInfo(){
    
  }

  /**
   * Returns null for any provider other than these three.
   */
  static SocialStatusInfo getSocialStatusInfo(final DataManager.SocialAccountProvider provider, final SocialStatus status, final String profileUrl,
      final String scidId) {
    SocialStatusInfo statusInfo = null;
    if (provider == DataManager.SocialAccountProvider.Facebook) {
      statusInfo = new FacebookStatusInfo(status, profileUrl, scidId);
    } else if(provider == DataManager.SocialAccountProvider.LinkedIn){
      statusInfo = new LinkedInStatusInfo(status, profileUrl, scidId);
    } else if (provider == DataManager.SocialAccountProvider.Twitter) {
      statusInfo = new TwitterStatusInfo(status, profileUrl, scidId);
    } 
    return statusInfo;
  }
  
  /**
   * Copies the post data and both like flags; pendingAction and progressDialog are not copied, so
   * a copy never has a queued tap or a dialog.
   */
  public static SocialStatusInfo getCopy(final SocialStatusInfo tocopy) {
    SocialStatusInfo newCopy = null;
    if (tocopy.mProvider == DataManager.SocialAccountProvider.Facebook) {
      newCopy = new FacebookStatusInfo();
    } else if(tocopy.mProvider == DataManager.SocialAccountProvider.LinkedIn) {
      newCopy = new FacebookStatusInfo();
    } else if(tocopy.mProvider == DataManager.SocialAccountProvider.Twitter){
      newCopy = new FacebookStatusInfo();
    }
    
    newCopy.mType = tocopy.mType;
    newCopy.mMessage = tocopy.mMessage;
    newCopy.mImgUrl = tocopy.mImgUrl;
    newCopy.mProfileUrl = tocopy.mProfileUrl;
    newCopy.mFromId = tocopy.mFromId;
    newCopy.mPostId = tocopy.mPostId;
    newCopy.mProvider = tocopy.mProvider;
    newCopy.mScidId = tocopy.mScidId;
    newCopy.mPostUrl = tocopy.mPostUrl;
    newCopy.mObjectId = tocopy.mObjectId;
    newCopy.mPlace = tocopy.mPlace;
    newCopy.mPlaceTagged = tocopy.mPlaceTagged;
    newCopy.mIsSocialActionAdded = tocopy.mIsSocialActionAdded;
    newCopy.isActionExecuting = tocopy.isActionExecuting;
    
    return newCopy;
  }

  /**
   * Scans the cached contact's statuses for the one whose source name equals the provider name,
   * ignoring case, and whose source id equals mPostId. Returns its likes for Like, and null when
   * nothing matches or for other feedback types.
   */
  protected static FeedbackSet getList(final SocialStatusInfo statusInfo, final SocialPostFeedbackType type) {
    ScidEntity entity = ScidApp.scid().dm().getScidEntity(statusInfo.mScidId, false);
    SlimMaterializedContact materializedContact = entity.scidContact;
    FeedbackSet feedbackList = null;
    List<SocialStatus> providerStatuses = materializedContact.getStatuses();
    if(providerStatuses != null) {
      Iterator<SocialStatus> iterator = providerStatuses.iterator();
      while (iterator.hasNext()) {
        SocialStatus status = iterator.next();
          if (status.source_name.equalsIgnoreCase(statusInfo.mProvider.name()) && status.getSource_id().equals(statusInfo.mPostId)) {
            if (type == SocialPostFeedbackType.Like){
              feedbackList = status.getLikes();
            }
            break;
        }
      }
    }
    return feedbackList;
  }
  /**
   * Falls back to the profile link while no post URL is stored, as happens during the base
   * constructor.
   */
  public String getPostUrl() {
    return (TextUtils.isEmpty(mPostUrl)) ? getProfileUrl() : mPostUrl;
  }

  /**
   * Gives the stored profile URL, or null when it is empty; subclasses add their own fallback.
   */
  public String getProfileUrl() {
    String url = null;
    if (!TextUtils.isEmpty(mProfileUrl)) {
      url = mProfileUrl;
    } else if (TextUtils.isEmpty(mFromId)) {

    }
    return url;
  }
  
  /**
   * Returns an empty string, not null, when there is no street address.
   */
  private String getPlaceInfo(final Location place){
    String locn = "";
    if(place != null && !TextUtils.isEmpty(place.getStreetAddress())){
      locn = place.getStreetAddress();
    }
    return locn;
  }
  
  /**
   * Only the first tag the map's iterator yields is named; the rest are counted. With three place
   * tags it formats status_with_multi_format with that name and 2, with one tag it uses
   * status_with_format, and with none it returns null.
   */
  private String getTagInfo(final Map<SocialPostTagType,Map<String,PostTag>> tagsData, final SocialPostTagType type){
    String tagInfo = null;
    
    Map<String,PostTag>  tagEntries = (tagsData != null)?tagsData.get(type):null;
    int otherTaggedNo = 0;
    if(tagEntries != null && tagEntries.size() >0){
      PostTag tag = tagEntries.values().iterator().next();
      String tagString = tag.tag_name;
      otherTaggedNo = tagEntries.size() - 1;
      tagInfo = (otherTaggedNo > 0) ? ScidApp.scid().dm().gs(R.string.status_with_multi_format, tagString, otherTaggedNo): 
          ScidApp.scid().dm().gs(R.string.status_with_format, tagString);
    }
    
    return tagInfo;
  }

  /**
   * The current account counts as having acted when any entry's author matches either its stored
   * id or its stored name; null or empty like sets give false.
   */
  boolean getIsActionAdded(final SocialPostFeedbackType type) {
    FeedbackSet feedbackList = getList(this, type);
    if (feedbackList != null && feedbackList.feedbacks.size() > 0) {
      String myUserId = ScidApp.scid().dm().userPrefs().getAccountId(mProvider);
      String myUserName = ScidApp.scid().dm().userPrefs().getAccountName(mProvider);
      Iterator<FeedbackItem> iterator = feedbackList.feedbacks.values().iterator();
      while (iterator.hasNext()) {
        FeedbackItem feedbackItem = iterator.next();
        String statusUserId = feedbackItem.getAuthor().getId();
        String statusUserName = feedbackItem.getAuthor().getName();
        if ((myUserId != null && statusUserId != null && statusUserId.equals(myUserId)) || (myUserName != null && statusUserName != null && statusUserName.equals(myUserName))) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Returns null for null content. Photo posts take the content's photos, Video and Link posts its
   * links, and any other type gives an empty list. Each URL with a non-empty value becomes one
   * SocialUpdate whose link title and address are both that value.
   */
  public List<SocialUpdate> getLinksToAdd(final Content content, final long createdTime){
    List<SocialUpdate> linksToAdd = null;
    if(content == null){
      return linksToAdd;
    }
    linksToAdd = new ArrayList<SocialUpdate>(); 
    SocialLinkInfo linkInfo = new SocialLinkInfo();
    List<Url> socialUrls = new ArrayList<Url>();
    if(mType == SocialPostType.Photo){
      socialUrls = content.getPhotos();
    }else if(mType == SocialPostType.Video || mType == SocialPostType.Link){
      socialUrls = content.getLinks();
    }

    if(socialUrls != null){
      for(Url url : socialUrls){
        // The Thrift Url carries only its address, which is also the link's text.
        String title = url.value;
        if (!TextUtils.isEmpty(title)) {
          linkInfo = new SocialLinkInfo();
          linkInfo.mLinkTitle = title;
          linkInfo.mLinkUrl = url.value;
          SocialUpdate link = new SocialUpdate(mProvider , createdTime, mFromId, linkInfo, mScidId);
          if(link != null){
            linksToAdd.add(link);
          }
        }
      }
    }
    
    return linksToAdd;
  }

  /**
   * Base posts show no like button; subclasses that support likes override this and
   * hasSocialActionState.
   */
  public int getSocialActionResource() {
    return 0;
  }

  public boolean hasSocialActionState() {
    return false;
  }

  /**
   * The progress dialog is replaced only when publish permission is not yet accepted and an
   * earlier dialog exists but is hidden.
   */
  public void onClick(final Context context) {
    boolean isPermissionAccepted = ScidApp.scid().dm().appPrefs().getIsFacebookPublishPermissionAccepted();
    if(!isPermissionAccepted && progressDialog != null){
     if(!progressDialog.isShowing()){
       progressDialog = ProgressDialog.show(context, null, ScidApp.scid().dm().gs(R.string.action_in_progress));
     }
    } 
    
    if (!isActionExecuting) {// we allow only one change at a time.
      // The flag is flipped before sending, because exec reads it to choose between the add and
      // the delete call.
      mIsSocialActionAdded = !mIsSocialActionAdded;
      isActionExecuting = true;
      WPLog.d(TAG, "isActionExecuting flag is set to false for postid" + mPostId);
      performAction(SocialPostFeedbackType.Like);
      
    }else {
      // A queued tap starts from the opposite of the current flag, and each further tap toggles
      // it. Example: liked and waiting on a call, one tap queues Unclicked and a second tap turns
      // it back to Clicked.
      if(pendingAction != null){
        if(pendingAction == ActionState.Unclicked){
          pendingAction = ActionState.Clicked;
        }else{
          pendingAction = ActionState.Unclicked;
        }
      }else{
        if(mIsSocialActionAdded){
          pendingAction = ActionState.Unclicked;
        }else{
          pendingAction = ActionState.Clicked;
        }
      }
    }
  }

  
  /**
   * Only Like is sent; other feedback types do nothing.
   */
  public void performAction(final SocialPostFeedbackType type) {
    if (type == SocialPostFeedbackType.Like) {
      Commands.updateSocialActionStatus(this, type);
    }
  }
  
  /**
   * The base post id is never split; FacebookStatusInfo overrides this.
   */
  public String getPostId(final boolean shouldSplit){
    return mPostId;
  }


  /**
   * Applies the queued state, clears it and sends it as a new call; does nothing when no tap is
   * queued.
   */
  public void handlePendingAction() {
    if(pendingAction != null){
      mIsSocialActionAdded = (pendingAction == ActionState.Clicked) ? true : false;
      pendingAction = null;
      isActionExecuting = true;
      WPLog.d(TAG, "isActionExecuting flag is set to true for postid" + mPostId);
      performAction(SocialPostFeedbackType.Like);
    }
  }

  private static class Commands extends ModelCommands {

    /**
     * Author id stored for the current account's like when no account id is known; unlikes also
     * remove an entry under this id.
     */
    protected static final String ME = "me";

    /**
     * Sends the like or unlike for the flag already set by onClick or handlePendingAction, then on
     * success hands on to updateMaterializedContact to mirror it in the cached contact.
     */
    private static void updateSocialActionStatus(final SocialStatusInfo statusInfo, final SocialPostFeedbackType type) {
      execute(new ScidCmd() {

        @Override
        protected void onStart() throws Exception {

        }

        @Override
        protected void onSuccess() throws Exception {
          updateMaterializedContact(statusInfo, type);
          if(statusInfo.progressDialog != null && statusInfo.progressDialog.isShowing()){
             statusInfo.progressDialog.dismiss();
          }
          // Sets the flag that onClick reads before showing the progress dialog.
          ScidApp.scid().dm().appPrefs().setIsFacebookPublishPermissionAccepted(true);
        }


        @Override
        protected void onFailure() throws Exception {
          Exception ex = getException();
          String mess = ex.getMessage();
          // The copy's flag is rebuilt from the stored likes, so listeners see the state from
          // before the failed change, while this instance keeps its flipped flag.
          SocialStatusInfo toUpdate = getCopy(statusInfo);
          toUpdate.mIsSocialActionAdded = toUpdate.getIsActionAdded(type);
          toUpdate.isActionExecuting = false;
          // Only a permission error drops the queued tap; other failures leave it for
          // handlePendingAction.
          if(mess != null && mess.contains(dm().gs(R.string.fb_publish_stream_permission_error))){
            dm().notifySocialStatusChanged(toUpdate, type, SocialUpdateListener.SocialUpdateStatusType.FAILED_WITH_PERMISSION_ERROR);
            statusInfo.pendingAction = null;
          }else{
            dm().notifySocialStatusChanged(toUpdate, type, SocialUpdateListener.SocialUpdateStatusType.FAILED);
          }
          if(statusInfo.progressDialog != null && statusInfo.progressDialog.isShowing()){
             statusInfo.progressDialog.dismiss();
          }
          WPLog.e(TAG, "We got exception" + ex.getMessage());
        }

        @Override
        protected void exec() throws Exception {
          SocialPostFeedbackOptions feedbackOptions = new SocialPostFeedbackOptions();
          // mObjectId is the target of the call, which is why hasSocialActionState requires it.
          feedbackOptions.setId(statusInfo.mObjectId);

          ThriftUtils thrift = new ThriftUtils();
          // The Thrift client is closed in finally, so it is closed whether or not the call
          // throws.
          try {
            if (statusInfo.mIsSocialActionAdded) {
              AuthorizationContext authContext = ThriftUtils.createCallInfo("add_social_feedback");
              WPLog.d("thrift_call", "add_social_feedback called");
              // The network is named by the provider's enum name in lower case.
              thrift.getClient().add_social_feedback(authContext, statusInfo.mProvider.name().toLowerCase(), type, feedbackOptions);
            } else {
              AuthorizationContext authContext = ThriftUtils.createCallInfo("delete_social_feedback");
              WPLog.d("thrift_call", "delete_social_feedback called");
              thrift.getClient().delete_social_feedback(authContext, statusInfo.mProvider.name().toLowerCase(), type, feedbackOptions);
            }
          } finally {
            thrift.close();
          }

        }
      });
    }
    
    /**
     * Mirrors a confirmed like or unlike into the cached contact's like set and saves the contact;
     * listeners get SUCCESS only when the set actually changed.
     */
    private static void updateMaterializedContact(final SocialStatusInfo statusInfo, final SocialPostFeedbackType type){
    
      execute(new ScidCmd() {
        // Written by exec and read by onSuccess of the same command object.
        boolean isContactUpdated = false;
        @Override
        protected void onStart() throws Exception {}
        
        @Override
        protected void onSuccess() throws Exception {
          if (isContactUpdated) {
              SocialStatusInfo toUpdate = getCopy(statusInfo);
              toUpdate.isActionExecuting = false;
              dm().notifySocialStatusChanged(toUpdate, type, SocialUpdateListener.SocialUpdateStatusType.SUCCESS);
              dm().speedUpSubscribers(true);
              
          }
        }

        @Override
        protected void onFailure() throws Exception {
          // As with a failed send, the copy's flag is rebuilt from the stored likes and listeners
          // get FAILED.
          SocialStatusInfo toUpdate = getCopy(statusInfo);
          toUpdate.mIsSocialActionAdded = toUpdate.getIsActionAdded(type);
          toUpdate.isActionExecuting = false;
          dm().notifySocialStatusChanged(toUpdate, type, SocialUpdateListener.SocialUpdateStatusType.FAILED);
        }

        @Override
        protected void exec() throws Exception {
          
          ScidEntity entity = dm().getScidEntity(statusInfo.mScidId, false);
          SlimMaterializedContact materializedContact = entity.scidContact;
          statusInfo.mProvider.name().toLowerCase();
          FeedbackSet feedbackList = getList(statusInfo, type);
          if(type == SocialPostFeedbackType.Like){
            feedbackList = getList(statusInfo, type);
            // A post with no like set yet gets a new empty one, so the first like can be stored.
            if(feedbackList == null){
              feedbackList = new FeedbackSet();
              feedbackList.type = type;
            }
            isContactUpdated = handleAction(feedbackList);
          }
         
          if (isContactUpdated) {
            // the entity read here is a fresh copy of the kept one: keep the copy the likes went into
            materializedContact = updateMaterializedContactList(statusInfo, feedbackList, type);
            // Saved with the current time as its timestamp.
            ScidEntity.Factory.updateScidContact(statusInfo.mScidId, System.currentTimeMillis(), materializedContact, false);
          }
          
        }
        
        // An unlike removes the current account's entry and lowers the count, reporting a change
        // only if an entry was found. A like stores an entry keyed by the account id, or ME when
        // none is known. It raises the count only when that key was new and always reports a
        // change.
        private boolean handleAction(final FeedbackSet feedbackSet){
          Map<String, FeedbackItem> setItems = feedbackSet.getFeedbacks();
          String myUserId = ScidApp.scid().dm().userPrefs().getAccountId(statusInfo.mProvider);
          String myUserName = ScidApp.scid().dm().userPrefs().getAccountName(statusInfo.mProvider);
          boolean actionTaken = false;
          if(!statusInfo.mIsSocialActionAdded) {
            Iterator<FeedbackItem> iterator = setItems.values().iterator();
            while(iterator.hasNext()){
              FeedbackItem feedbackItem = iterator.next();
              // Entries are keyed by author id, as the like branch writes them, so the author id
              // serves as the removal key.
              if(feedbackItem.getAuthor().getId().equals(myUserId) || feedbackItem.getAuthor().getId().equals(ME)) {
                setItems.remove(feedbackItem.getAuthor().getId());
                feedbackSet.setCount(feedbackSet.getCount()-1);
                actionTaken = true;
                // Breaks right after the removal, so the iterator is not advanced over the changed
                // map.
                break;
              }
            }
            
          } else {
            //if it is a like Add to the materialized contact for the post.
            FeedbackItem toAddItem = new FeedbackItem();
            Identity toAddIdentity = new Identity();
            if(TextUtils.isEmpty(myUserId)){
              myUserId = ME;
            }
              
            toAddIdentity.name = myUserName;
            toAddIdentity.id = myUserId;
            toAddItem.setAuthor(toAddIdentity);
            // A new FeedbackSet may have no map yet; one is created and attached so the entry is
            // kept.
            if (setItems == null) {
              setItems = new HashMap<String, FeedbackItem>();
              feedbackSet.setFeedbacks(setItems);
            }
            // Example: with count 5 and no own entry, put returns null and the count becomes 6;
            // liking again replaces the entry and the count stays 6.
            if (setItems.put(myUserId, toAddItem) == null) {
              feedbackSet.setCount(feedbackSet.getCount() +1);
            }
            actionTaken = true;
          }
          return actionTaken;
          
        }
      });
    }
    
    /**
     * Re-reads the contact and puts the given set in as the likes of the status matched the same
     * way as in getList. Returns that contact, unchanged when no status matches.
     */
    protected static SlimMaterializedContact updateMaterializedContactList(final SocialStatusInfo statusInfo, final FeedbackSet feedbackList, final SocialPostFeedbackType type){
      ScidEntity entity = ScidApp.scid().dm().getScidEntity(statusInfo.mScidId, false);
      SlimMaterializedContact materializedContact = entity.scidContact;
      statusInfo.mProvider.name().toLowerCase();
      List<SocialStatus> providerStatuses = materializedContact.getStatuses();
      if(providerStatuses != null ){
        Iterator<SocialStatus> iterator = providerStatuses.iterator();
        while (iterator.hasNext()) {
          SocialStatus status = iterator.next();
          if (status.source_name.equalsIgnoreCase(statusInfo.mProvider.name()) && status.getSource_id().equals(statusInfo.mPostId)) {
            if (type == SocialPostFeedbackType.Like){
              status.setLikes(feedbackList);
            }
            break;
          }
        }
      }
      
      return materializedContact;
    }

  }
  
  /**
   * Inner, not static, so each instance belongs to a SocialStatusInfo, as getLinksToAdd creates
   * them.
   */
  public class SocialLinkInfo{
    public String mLinkTitle;
    public String mLinkUrl;
  }

}
