/*
 * Renders the frequent-callers home-screen widgets and performs the actions their cells trigger.
 * Each start command resolves a mode from the widget_service_mode extra, or from the intent action
 * when that extra is absent. Mode 1 redraws the given widget ids, 2 opens a calling card, 3 dials
 * and 4 shows a contact for the KEY_SCID_ID extra. A redraw reads the caller log in widget order,
 * picks a row binder by the widget's layout, and wires each cell back to this service with a mode
 * 4 pending intent. Remote photos are cached per scid id across commands, and the last non-empty
 * list of changed ids is also kept.
 */
package com.galvanor.scid.service.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.DialScidCmd;
import com.galvanor.scid.cmd.ShowContactScidCmd;
import com.galvanor.scid.data.device.DeviceContact;
import com.galvanor.scid.data.loadable.ImageData;
import com.galvanor.scid.data.loadable.LoadableImage;
import com.galvanor.scid.data.loadable.LoadableImageLRUCache;
import com.galvanor.scid.data.loadable.LoadableImageLRUCache.DiskCacheType;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.CallersOrder;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.service.ScidService;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.callerlog.CallerLogTabsPager;
import com.galvanor.scid.ui.callingcard2.CallingCard2Activity;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.util.WPLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class FrequentCallerWidgetService extends ScidService {
  /**
   * Sort order passed to getCallerLogs when reading the widget's caller list.
   */
  public static final CallerLogItem.Factory.CallersOrder callersOrder = CallerLogItem.Factory.CallersOrder.Widget;
  /**
   * Maps a scid id to a WidgetBitmapData holding its last loaded remote photo and load time; it
   * lives as long as the service instance.
   */
  private HashMap bitmapCache = new HashMap();
  /**
   * Changed scid ids from the most recent command that supplied any. A command without SCID_IDS
   * leaves the previous list in place, and the list decides whether a redraw can be skipped.
   */
  private ArrayList selectedScidIds;

  @Override
  public IBinder onBind(Intent intent) {
    // Started-only service; binding is not supported.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The superclass result is returned unchanged from every exit of this method.
    int result = super.onStartCommand(intent, flags, startId);
    if (intent != null) {
      int mode = intent.getIntExtra("widget_service_mode", 0);
      String action;
      String scidId;
      String[] selectedIds = intent.getStringArrayExtra("SCID_IDS");
      if(selectedIds != null && selectedIds.length > 0) {
        selectedScidIds = new ArrayList(Arrays.asList(selectedIds));
      }
      action = intent.getAction();
      // Actions decide the mode only when no explicit mode extra was given (default 0). Intents
      // from createViewIntent carry just an action, so ACTION_VIEW maps to 2.
      if (action != null && mode == 0) {
        if (action.equals("com.galvanor.scid.service.widget.ACTION_VIEW")) {
          mode = 2;
        } else if (action.equals("com.galvanor.scid.service.widget.ACTION_CALL")) {
          mode = 3;
        } else if (action.equals("com.galvanor.scid.service.widget.ACTION_CHOOSE")) {
          mode = 4;
        }
      }
      switch (mode) {
        case 1:
          try {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
            int[] widgetIds = intent.getIntArrayExtra("widget_service_ids");
            // An empty id array ends the command before any preferences, analytics or data are
            // touched.
            if(widgetIds.length == 0) {
              WPLog.debug("FrequentCallerWidgetService", "no widgets of this type, abortiung update");
              return result;
            }
            dataManager().userPrefs();

            // Install analytics are sent once, because the flag set afterwards makes every later
            // redraw skip this block.
            if(!UserPrefs.isWidgetInstallReported()) {
              ((ScidApp)getApplicationContext()).getAnalytics().logEvent("na_wi");
              ((ScidApp)getApplicationContext()).tracker.trackEvent("ui_widget", null, "add");
              dataManager().userPrefs();
              UserPrefs.setWidgetInstallReported();
              WPLog.debug("FrequentCallerWidgetService","reporting widget installed");
            }

            CallerLogs callerLogs = ((ScidApp)getApplicationContext()).getDataManager().getCallerLogs(callersOrder);
            ArrayList callerItems = new ArrayList();
            // Collects the scid ids of at most the first eight log items, matching the eight rows
            // of the 4x2 layout, for the skip check below.
            int callerCount = callerLogs.getItems().size();
            if(callerCount > 0) {
              // Any count of eight or more becomes eight; for example, 12 items give 8 ids and 5
              // items give 5.
              if(callerCount > 7) {
                callerCount = 8;
              }
              for (int i=0;i<callerCount; i++) {
                callerItems.add(callerLogs.getItems().get(i).logItem.scidId);
              }
            }

            // skip the update when none of the changed ids is shown in the widget
            if(selectedScidIds != null && selectedScidIds.size() > 0 && !selectedScidIds.contains("ALL_DELETED") ) {
              // ALL_DELETED forces a redraw; otherwise the first shown id that also appears in the
              // changed list keeps the update going.
              Iterator it = callerItems.iterator();
              boolean shouldAbort = true;
              while(it.hasNext()) {
                String nextScidId = (String)it.next();
                if(selectedScidIds.contains(nextScidId)) {
                  shouldAbort = false;
                  break;
                }
              }
              // This break leaves the switch, not a loop, so the widgets keep their current
              // content.
              if(shouldAbort) { break; }
            }

            // Nothing is drawn until the caller log reports that it has loaded.
            if (callerLogs.isLoaded()) {
              for (int appWidgetId : widgetIds) {

                AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);

                // The layout comes from each widget's provider info, so one pass can serve both
                // 4x2 and 4x4 widgets.
                RemoteViews views =
                    new RemoteViews(getApplicationContext().getPackageName(), info.initialLayout);

                Intent clickIntent = CallerLogTabsPager.createFrequentIntent(getApplicationContext());

                // The header opens the frequent tab; its fixed request code differs from the
                // per-cell codes used below, 100 to 106 and 200 to 207.
                PendingIntent pendingClickIntent = PendingIntent.getActivity(getApplicationContext(), 5551212, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                views.setOnClickPendingIntent(R.id.widgetHeader, pendingClickIntent);

                // The 4x2 layout binds eight compact rows, indices 0 to 7.
                if (info.initialLayout == R.layout.fc_widget_new_4x2) {
                  UiManager uiManager = uiManager();
                  dataManager().userPrefs();
                  views.setTextViewText(R.id.txtSubtitle, uiManager.getSubtitleText(UserPrefs.getWidgetSubtitleOption()));
                  bindCallerRow(callerLogs, views, 0, R.id.cell1, R.id.ivPhoto1, R.id.tvCallerName1, R.id.ivIcon1, R.id.tvCallerTime1);
                  bindCallerRow(callerLogs, views, 1, R.id.cell2, R.id.ivPhoto2, R.id.tvCallerName2, R.id.ivIcon2, R.id.tvCallerTime2);
                  bindCallerRow(callerLogs, views, 2, R.id.cell3, R.id.ivPhoto3, R.id.tvCallerName3, R.id.ivIcon3, R.id.tvCallerTime3);
                  bindCallerRow(callerLogs, views, 3, R.id.cell4, R.id.ivPhoto4, R.id.tvCallerName4, R.id.ivIcon4, R.id.tvCallerTime4);
                  bindCallerRow(callerLogs, views, 4, R.id.cell5, R.id.ivPhoto5, R.id.tvCallerName5, R.id.ivIcon5, R.id.tvCallerTime5);
                  bindCallerRow(callerLogs, views, 5, R.id.cell6, R.id.ivPhoto6, R.id.tvCallerName6, R.id.ivIcon6, R.id.tvCallerTime6);
                  bindCallerRow(callerLogs, views, 6, R.id.cell7, R.id.ivPhoto7, R.id.tvCallerName7, R.id.ivIcon7, R.id.tvCallerTime7);
                  bindCallerRow(callerLogs, views, 7, R.id.cell8, R.id.ivPhoto8, R.id.tvCallerName8, R.id.ivIcon8, R.id.tvCallerTime8);
                } else if (info.initialLayout == R.layout.fc_widget_new_4x4) {
                  UiManager uiManager = uiManager();
                  dataManager().userPrefs();
                  views.setTextViewText(R.id.txtSubtitle, uiManager.getSubtitleText(UserPrefs.getWidgetSubtitleOption()));
                  bindCallerRowWithIcons(callerLogs, views, 0, R.id.cell1, R.id.ivPhoto1, R.id.tvCallerName1, R.id.ivIcon1, R.id.tvCallerTime1, R.id.tvCallerCounts1, R.id.ivFacebook1, R.id.ivLinkedIn1, R.id.ivTwitter1);
                  bindCallerRowWithIcons(callerLogs, views, 1, R.id.cell2, R.id.ivPhoto2, R.id.tvCallerName2, R.id.ivIcon2, R.id.tvCallerTime2, R.id.tvCallerCounts2, R.id.ivFacebook2, R.id.ivLinkedIn2, R.id.ivTwitter2);
                  bindCallerRowWithIcons(callerLogs, views, 2, R.id.cell3, R.id.ivPhoto3, R.id.tvCallerName3, R.id.ivIcon3, R.id.tvCallerTime3, R.id.tvCallerCounts3, R.id.ivFacebook3, R.id.ivLinkedIn3, R.id.ivTwitter3);
                  bindCallerRowWithIcons(callerLogs, views, 3, R.id.cell4, R.id.ivPhoto4, R.id.tvCallerName4, R.id.ivIcon4, R.id.tvCallerTime4, R.id.tvCallerCounts4, R.id.ivFacebook4, R.id.ivLinkedIn4, R.id.ivTwitter4);
                  bindCallerRowWithIcons(callerLogs, views, 4, R.id.cell5, R.id.ivPhoto5, R.id.tvCallerName5, R.id.ivIcon5, R.id.tvCallerTime5, R.id.tvCallerCounts5, R.id.ivFacebook5, R.id.ivLinkedIn5, R.id.ivTwitter5);
                  bindCallerRowWithIcons(callerLogs, views, 5, R.id.cell6, R.id.ivPhoto6, R.id.tvCallerName6, R.id.ivIcon6, R.id.tvCallerTime6, R.id.tvCallerCounts6, R.id.ivFacebook6, R.id.ivLinkedIn6, R.id.ivTwitter6);
                  bindCallerRowWithIcons(callerLogs, views, 6, R.id.cell7, R.id.ivPhoto7, R.id.tvCallerName7, R.id.ivIcon7, R.id.tvCallerTime7, R.id.tvCallerCounts7, R.id.ivFacebook7, R.id.ivLinkedIn7, R.id.ivTwitter7);
                }

                // The empty message depends on the full item count, not on how many rows were
                // bound.
                if (callerLogs.getItems().size() > 0) {
                  views.setViewVisibility(R.id.empty_text, View.GONE);
                } else {
                  views.setViewVisibility(R.id.empty_text, View.VISIBLE);
                }
                // Pushes the complete view set, replacing what the widget showed before.
                appWidgetManager.updateAppWidget(appWidgetId, views);
              }
            }
          } catch (Exception e) {
             ((ScidApp)getApplicationContext()).getDataManager().logError("Failed to process widget service mode " + mode, e);
          }
          break;

        case 2:
          try {
            scidId = intent.getStringExtra("KEY_SCID_ID");
            // The calling card is started from a service context, which needs
            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP closes activities above an existing card instance
            // in that task.
            final Intent callingCardIntent = CallingCard2Activity.createIntent(this, scidId, 1);
            callingCardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callingCardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(callingCardIntent);
          } catch (Exception e) {
             ((ScidApp)getApplicationContext()).getDataManager().logError("Failed to process widget service mode " + mode, e);
          }
          break;

        case 3:
          try {
            scidId = intent.getStringExtra("KEY_SCID_ID");
            // A missing id becomes an exception so it reaches the shared error log below.
            if (scidId == null) {
              throw new Exception("Expected scid id parameter to widget service");
            }
            ((ScidApp)getApplicationContext()).getCommandManager().execute(new DialScidCmd(scidId));
          } catch (Exception e) {
             ((ScidApp)getApplicationContext()).getDataManager().logError("Failed to process widget service mode " + mode, e);
          }
          break;

        case 4:
          try {
            // Same id check as mode 3, after which the contact is shown through the command
            // manager.
            scidId = intent.getStringExtra("KEY_SCID_ID");
            if (scidId == null) {
              throw new Exception("Expected scid id parameter to widget service");
            }
            ((ScidApp)getApplicationContext()).getCommandManager().execute(new ShowContactScidCmd(scidId));
          } catch (Exception e) {
            ((ScidApp)getApplicationContext()).getDataManager().logError("Failed to process widget service mode " + mode, e);
          }
          break;

      }

    }

    return result;
  }

  /**
   * Binds row j of the 4x4 layout. Out-of-range rows become INVISIBLE and keep their space, while
   * present rows get a photo, name, time, a calls/texts summary, social icons and a choose click.
   */
  private void bindCallerRowWithIcons(CallerLogs callerLog, RemoteViews views, int j, int cellId, int ivPhotoId, int tvCallerNameId, int ivCallerIconId, int tvCallerTimeId, int tvCallerCountId, int ivFacebookId, int ivLinkedInId, int ivTwitterId) {
    if (callerLog.getItems().size() <= j) {
      views.setViewVisibility(cellId, View.INVISIBLE);
    } else {
      views.setViewVisibility(cellId, View.VISIBLE);
      CallerLogItem item = callerLog.getItems().get(j);
      bindPhoto(item, views, ivPhotoId);
      bindNameAndTime(item, views, tvCallerNameId, ivCallerIconId, tvCallerTimeId);

      // Picks a summary format by which count is zero. For example, callCount 0 with textCount 4
      // gives the texts-only form, 3 and 0 the calls-only form, and 3 and 4 the combined form;
      // both zero land in the first branch.
      if(item.callCount == 0) {
        views.setTextViewText(tvCallerCountId,dataManager().formatString(R.string.calls_or_texts_count_format,getTextCountText(item.textCount)));
      }
      else if(item.textCount == 0) {
        views.setTextViewText(tvCallerCountId,dataManager().formatString(R.string.calls_or_texts_count_format,getCallCountText(item.callCount)));
      }
      else {
        views.setTextViewText(tvCallerCountId, dataManager().formatString(R.string.calls_and_texts_format,getCallCountText(item.callCount),getTextCountText(item.textCount)));
      }

      // Each icon is VISIBLE only when the entity has that account and the user has that network
      // enabled; otherwise it is GONE, which collapses its space.
      boolean shouldShow = item.getEntity().hasFacebook();
      int visibility = View.GONE;
      if(shouldShow) {
        dataManager().userPrefs();
        if(shouldShow = UserPrefs.isFacebookEnabled()) {
          visibility = View.VISIBLE;
        }
      }
      views.setViewVisibility(ivFacebookId, visibility);

      shouldShow = item.getEntity().hasLinkedIn();
      visibility = View.GONE;
      if(shouldShow) {
        dataManager().userPrefs();
        if(shouldShow = UserPrefs.isLinkedInEnabled()) {
          visibility = View.VISIBLE;
        }
      }
      views.setViewVisibility(ivLinkedInId, visibility);

      shouldShow = item.getEntity().hasTwitter();
      visibility = View.GONE;
      if(shouldShow) {
        dataManager().userPrefs();
        if(shouldShow = UserPrefs.isTwitterEnabled()) {
          visibility = View.VISIBLE;
        }
      }
      views.setViewVisibility(ivTwitterId, visibility);

      // Request codes of 100 plus the row keep each cell's pending intent distinct. With
      // FLAG_UPDATE_CURRENT, cells sharing a code and an equal intent would overwrite each other's
      // scid id extra.
      bindChooseClick(item, views, cellId, j + 100);
    }
  }

  /**
   * Wires a cell to restart this service in mode 4 for the item's scid id, setting both the mode
   * extra and ACTION_CHOOSE.
   */
  private void bindChooseClick(CallerLogItem item, RemoteViews views, int cellId, int subRequestCode) {
    Intent clickIntent;
    clickIntent = new Intent(getApplicationContext(), FrequentCallerWidgetService.class);
    clickIntent.setAction("com.galvanor.scid.service.widget.ACTION_CHOOSE");
    clickIntent.putExtra("widget_service_mode", 4);
    clickIntent.putExtra("KEY_SCID_ID", item.scidId);
    PendingIntent pendingClickIntent = PendingIntent.getService(getApplicationContext(), subRequestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(cellId, pendingClickIntent);
  }

  private String getCallCountText(int count) {
    // The count selects the plural form of the call_count resource.
    return dataManager().getQuantityString(count,R.plurals.call_count);
  }

  private String getTextCountText(int count) {
    // The count selects the plural form of the text_count resource.
    return dataManager().getQuantityString(count,R.plurals.text_count);
  }

  /**
   * Chooses the photo source in this order: a freshly read contact photo, a cached or newly loaded
   * remote bitmap, a local URI, the default image, then a placeholder. Items without an entity
   * leave the photo view as it was.
   */
  private void bindPhoto(CallerLogItem item, RemoteViews views, int ivPhotoId) {

    Bitmap bitmapResource = null;

    if(item.getEntity() != null)  {
      Uri photoUri = item.getEntity().getPhotoUri(false);
      String scidId = item.scidId;

      WidgetBitmapData data = null;

      // Only non-local URIs are turned into bitmaps here; local ones are handed to the view by URI
      // further down.
      if(photoUri != null && !LoadableImage.isLocalUri(photoUri)) {
        if(DeviceContact.isContactPhotoUri(photoUri.toString())) {
          // Contact photo URIs are read directly on every redraw and never enter bitmapCache.
          bitmapResource = DeviceContact.loadContactPhoto(photoUri);
        } else {
          if(bitmapCache.containsKey(scidId)) {
            data = (WidgetBitmapData)bitmapCache.get(scidId);
            bitmapResource = data.bitmap;
          }

          // reload cached bitmaps that are older than seven minutes
          if(data == null || (data != null && System.currentTimeMillis() - data.loadedAt > 420000L)) {
            // If the reload yields no bitmap, the stale cached bitmap set above is still shown and
            // its entry keeps its old load time.
            ImageData imageData = new ImageData(LoadableImageLRUCache.DiskCacheType.ScidEntity, false, 0);
            ArrayList list = new ArrayList();
            list.add(photoUri);
            // Loads on the calling thread so the bitmap is ready before the views are pushed.
            imageData.loadSynchronously = true;
            LoadableImage loadableImage = dataManager().loadImage(list, imageData);
            if(loadableImage != null && loadableImage.getBitmap() != null) {
              bitmapResource = loadableImage.getBitmap();
              if(bitmapResource != null) {
                // The new entry's load time restarts the reload window for this scid id.
                bitmapCache.put(scidId, new WidgetBitmapData(this, bitmapResource));
              }
            }
          }
        }
      }

      if (bitmapResource != null) {
        views.setImageViewBitmap(ivPhotoId, bitmapResource);
      } else if (LoadableImage.isLocalUri(photoUri)) {
        views.setImageViewUri(ivPhotoId, photoUri);
      } else if((item.getEntity() == null) || item.getEntity().hasDefaultImage()) {
        views.setImageViewResource(ivPhotoId, dataManager().getDefaultImageResId());
        // When the entity no longer has a photo URI, its cached bitmap is dropped.
        if(photoUri == null && bitmapCache.containsKey(scidId)) {
          bitmapCache.remove(scidId);
        }
      } else {
        // Reached when a remote photo could not be loaded and the entity has no default image.
        views.setImageViewResource(ivPhotoId, R.drawable.no_photo_placeholder);
      }
    }
  }

  /**
   * Sets the display name and the log item's icon, plus a date that shows the localized today
   * string for same-day items and otherwise an abbreviated month and day in the default locale.
   */
  private void bindNameAndTime(CallerLogItem item, RemoteViews views, int tvCallerNameId, int ivCallerIconId, int tvCallerTimeId) {
    views.setTextViewText(tvCallerNameId, item.getEntity().getDisplayName());
    views.setImageViewResource(ivCallerIconId, item.logItem.getIconResourceId());
    final long time = item.logItem.getTimestamp();
    final Date date = new Date(time);
    final String dateText;
    if (AppUtil.isToday(time)) {
      dateText = dataManager().getString(R.string.today);
    } else {
      final SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
      dateText = sdf.format(date);
    }
    views.setTextViewText(tvCallerTimeId, dateText);
  }

  /**
   * Compact 4x2 row binder with the same visibility rule and photo, name and time binding as the
   * 4x4 version, minus counts and icons. Its click request codes are 200 plus the row.
   */
  private void bindCallerRow(CallerLogs callerLog, RemoteViews views, int j, int cellId, int ivPhotoId, int tvCallerNameId, int ivCallerIconId, int tvCallerTimeId) {
    if (callerLog.getItems().size() <= j) {
      views.setViewVisibility(cellId, View.INVISIBLE);
    } else {
      views.setViewVisibility(cellId, View.VISIBLE);
      CallerLogItem item = callerLog.getItems().get(j);
      bindPhoto(item, views, ivPhotoId);
      bindNameAndTime(item, views, tvCallerNameId, ivCallerIconId, tvCallerTimeId);

      bindChooseClick(item, views, cellId, j + 200);
    }
  }


  /**
   * Builds an action-only intent for this service. With no mode extra, onStartCommand maps
   * ACTION_VIEW to mode 2 and opens the calling card for entityId.
   */
  public static Intent createViewIntent(String entityId) {
    Intent intent = new Intent();
    // A service intent must name its service.
    intent.setClassName(ScidApp.getInstance(), FrequentCallerWidgetService.class.getName());
    intent.setAction("com.galvanor.scid.service.widget.ACTION_VIEW");
    intent.putExtra("KEY_SCID_ID", entityId);
    return intent;
  }
}
