/*
 * Shows a preview of the user's own caller ID listing for one provider and lets the user publish
 * it. addListeners registers for loaded previews (onItemChanged) and for entity updates and
 * failures (onMyEntityUpdated, onMyEntityUpdateFailed, onMyEntityPreviewLoadFailed). Each handler
 * ignores events for other providers, keeps the result in previewEntityData, and switches the
 * header, select button, loading view and error text. attach looks up those views, so populate and
 * the handlers depend on it. When isSocialLogin is true, attach looks up nothing and the view work
 * is skipped.
 */
package com.galvanor.cid.ui.mycallerid;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvanor.cid.cmd.mycallerid.LoadMyListingPreview;
import com.galvanor.cid.cmd.mycallerid.PublishMyCallerIDListing;
import com.galvanor.cid.data.listener.MyEntityListener;
import com.galvanor.cid.data.mycallerid.MyEntity;
import com.galvanor.cid.data.mycallerid.PreviewMyEntity;
import com.galvanor.cid.ui.base.CidFragment;
import com.galvanor.scid.ui.common.ContactHeaderView;
import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.util.AppUtil;

public class BaseEditCallerIDFragment extends CidFragment implements
    LoadableItemListener<PreviewMyEntity>, MyEntityListener {


  /**
   * Latest preview for this provider. onItemChanged replaces it, and the update and failure
   * handlers create an empty one when it is still null.
   */
  public PreviewMyEntity previewEntityData;
  /**
   * Subclasses set this to true when they inflate the login layout; the caller ID views are then
   * never looked up and stay null.
   */
  public boolean isSocialLogin;
  public Button selectCallerID;
  public View loadingView;
  public ContactHeaderView callerIdHeader;
  public TextView myNumber;
  /**
   * Set by each subclass in onCreate; every event whose provider differs is ignored.
   */
  public DataManager.SocialAccountProvider provider;
  /**
   * Fraction of the photo view's original height used as the circle's y centre; with an original
   * height of 200 px the centre is at y 60.
   */
  private static final float CIRCLE_Y_FACTOR = .3f;
  /**
   * 24 dips converted to pixels once, when the class loads; the photo view becomes a square of
   * twice this size.
   */
  private static final int CIRCLE_RADIUS_PX = ScidApp.scid().ui().dipsToPx(24);

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected void addListeners() {
    // Registered under the simple class name; removeListeners must use the same key to unregister.
    LoadableItemListenerManager.addListener(PreviewMyEntity.class.getSimpleName(), this);
    dm().myEntityListeners().add(this);
  }

  protected void loadParams(Bundle icicle) throws Exception {
  }

  protected void loadData() throws Exception {
  }

  protected void attach() {
    if (!isSocialLogin) {
      final TextView header = (TextView) findViewById(R.id.heading);
      header.setTypeface(ui().getLightTypeface(getActivity()));
      myNumber = (TextView) findViewById(R.id.myNumber);
      myNumber.setTypeface(ui().getLightTypeface(getActivity()));
      myNumber.setText(ui().formatPhone(AppUtil.getMyNumber()));
      callerIdHeader = (ContactHeaderView) findViewById(R.id.caller_id_header);
      configurePhotoView();
      selectCallerID = (Button) findViewById(R.id.select);
      loadingView = findViewById(R.id.loadingLayoutParent);
      TextView loadingText = (TextView) loadingView.findViewById(R.id.loadingText);
      loadingText.setText(R.string.msg_loading);
      // The layout may lack a select button, so the click handler is only wired when one is found.
      if (selectCallerID != null) {
        selectCallerID.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Header and button are hidden and the loading view shown while the publish runs; the
            // update and failure handlers below change them again.
            callerIdHeader.setVisibility(View.GONE);
            selectCallerID.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // If no preview has arrived yet, nothing is published and the loading view stays up.
            if (previewEntityData != null) {
              // The selection is logged as manual, with the preview's provider and match type,
              // before the publish command runs.
              im().setMyCallerId(previewEntityData.provider,
                  InstrumentationManager.SetMyCIDMode.Manual,
                  previewEntityData.previewEntity.getMatchType());
              cm().exec(
                  new PublishMyCallerIDListing(previewEntityData.previewEntity,
                      previewEntityData.mNoUgcCreatedOrigListingToUpdate,
                      previewEntityData.listingToDeleteID,
                      previewEntityData.previewPublishType));
            }
          }
        });
      }
    }
  }

  private void configurePhotoView() {
    CircularImageView photoView = (CircularImageView) callerIdHeader.findViewById(R.id.livProfilePhoto);
    ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
    // The old height is read before the params are overwritten, because the circle centre is
    // derived from it.
    int prevHeight = layoutParams.height;
    layoutParams.width = CIRCLE_RADIUS_PX * 2;
    layoutParams.height = CIRCLE_RADIUS_PX * 2;
    photoView.setLayoutParams(layoutParams);
    int cx = 0;
    int cy = (int) (prevHeight * CIRCLE_Y_FACTOR);
    photoView.setCircleXYRadius(cx, cy, CIRCLE_RADIUS_PX);
  }

  protected void populate() throws Exception {
    if (!isSocialLogin) {
      // The preview is shown only when the data, its entity and that entity's myUGCListing are all
      // present; otherwise the loading or error state is shown.
      if (previewEntityData != null && previewEntityData.previewEntity != null &&
          previewEntityData.previewEntity.myUGCListing != null) {
        loadingView.setVisibility(View.GONE);
        callerIdHeader.setInfo(previewEntityData.previewEntity.toSlimEntity(), false);
        callerIdHeader.setVisibility(View.VISIBLE);
        // The stored listing is parsed from the JSON in app prefs to learn which provider is
        // currently selected.
        MyEntity myUGCEntity = MyEntity.fromJson(dm().appPrefs().getMyUGCEntity());
        if (selectCallerID != null) {
          // && binds tighter than ||, so the button appears when nothing is stored, or when
          // another provider is selected and the header is showing. Example: Facebook stored and
          // this fragment is LinkedIn, so the button is visible; LinkedIn stored, so it is hidden.
          if ((myUGCEntity == null) ||
              (myUGCEntity.selectedCallerIDType != provider) && callerIdHeader.getVisibility() != View.GONE) {
            selectCallerID.setVisibility(View.VISIBLE);
          } else {
            selectCallerID.setVisibility(View.GONE);
          }
        }
      } else {
        callerIdHeader.setVisibility(View.GONE);
        selectCallerID.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // A preview flagged as an error swaps the loading view for the error text.
        if (previewEntityData != null && previewEntityData.isError()) {
          View error = findViewById(R.id.errorText);
          error.setVisibility(View.VISIBLE);
          loadingView.setVisibility(View.GONE);
        }
      }
    }
  }

  protected void saveParams(Bundle outState) {
  }

  protected void removeListeners() {
    LoadableItemListenerManager.removeListener(PreviewMyEntity.class.getSimpleName(), this);
    dm().myEntityListeners().remove(this);
  }

  public void onItemChanged(LoadableItemEvent<PreviewMyEntity> evt) throws Exception {
    // Null items and items for other providers are dropped; a match is stored, drawn, and then its
    // loaded or error state is applied.
    if (evt.item() != null && evt.item().provider == provider) {
      previewEntityData = evt.item();
      populate();
      showLoadedOrError();
    }
  }

  /** Outside the social login, hides the loading view and shows the error text for a failed preview. */
  private void showLoadedOrError() {
    if (!isSocialLogin) {
      loadingView.setVisibility(View.GONE);
      // A null preview counts as an error here, so the error text is shown.
      if (previewEntityData != null && !previewEntityData.isError()) {
        previewEntityData.setLoaded();
        View error = findViewById(R.id.errorText);
        error.setVisibility(View.GONE);
      } else {
        View error = findViewById(R.id.errorText);
        error.setVisibility(View.VISIBLE);
      }
    }
  }

  public void onMyEntityUpdated(MyEntity myUGCEntity) {

    // A matching update replaces the preview's entity in place. Any other update, including null,
    // requests a fresh preview through reload.
    if (myUGCEntity != null && myUGCEntity.selectedCallerIDType == provider) {
      if (previewEntityData == null) {
        previewEntityData = new PreviewMyEntity();
      }
      previewEntityData.previewEntity = myUGCEntity;
      // Exceptions from populate are only printed, so showLoadedOrError still runs afterwards.
      try {
        populate();
      } catch (Exception e) {
        e.printStackTrace();
      }
      showLoadedOrError();
    } else {
      reload();
    }
  }

  /**
   * Publish failure shows the publish error text and sets the error flag to false, unlike a
   * preview load failure, which sets it to true.
   */
  public void onMyEntityUpdateFailed(String listingId, DataManager.SocialAccountProvider provider) {
    if (this.provider == provider && !isSocialLogin) {
      callerIdHeader.setVisibility(View.GONE);
      selectCallerID.setVisibility(View.GONE);
      TextView error = (TextView) findViewById(R.id.errorText);
      error.setVisibility(View.VISIBLE);
      error.setText(R.string.error_publish_mycallerid);
      loadingView.setVisibility(View.GONE);
      if (previewEntityData == null) {
        previewEntityData = new PreviewMyEntity();
      }
      previewEntityData.setError(false);
    }
  }

  public void onMyEntityPreviewLoadFailed(String listingId, DataManager.SocialAccountProvider provider) {
    if (this.provider == provider && !isSocialLogin) {
      callerIdHeader.setVisibility(View.GONE);
      selectCallerID.setVisibility(View.GONE);
      TextView error = (TextView) findViewById(R.id.errorText);
      error.setVisibility(View.VISIBLE);
      error.setText(R.string.error_load_mycallerid_preview);
      loadingView.setVisibility(View.GONE);
      if (previewEntityData == null) {
        previewEntityData = new PreviewMyEntity();
      }
      previewEntityData.setError(true);
    }
  }

  public void reload() {
    // Each request starts from a new, empty PreviewMyEntity for this fragment's provider.
    cm().exec(new LoadMyListingPreview(new PreviewMyEntity(), provider));
  }
}
