/*
 * Turns app-widget broadcasts into start requests for FrequentCallerWidgetService in refresh mode
 * 1, carrying the widget ids to redraw. Standard updates pass the ids the system supplies. The
 * custom refresh action instead looks up every id bound to the runtime provider class, so each
 * subclass refreshes only its own widgets. It also forwards any changed SCID_IDS so the service
 * can skip redraws that would not change anything.
 */
package com.galvanor.scid.service.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galvanor.util.WPLog;

public class FrequentCallerWidgetProvider extends AppWidgetProvider {


  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    Intent serviceIntent = new Intent(context.getApplicationContext(), FrequentCallerWidgetService.class);
    serviceIntent.putExtra("widget_service_mode", 1);
    serviceIntent.putExtra("widget_service_ids", appWidgetIds);
    context.startService(serviceIntent);
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
    String action = intent.getAction();
    String[] selectedScidIds = intent.getStringArrayExtra("SCID_IDS");
    // Only the refresh action is handled here, because the base class call above already
    // dispatches standard widget broadcasts such as updates to onUpdate.
    if (action.equals("com.galvanor.scid.service.widget.ACTION_REFRESH")) {
      Intent serviceIntent = new Intent(context.getApplicationContext(), FrequentCallerWidgetService.class);
      serviceIntent.putExtra("widget_service_mode", 1);
      if(selectedScidIds != null && selectedScidIds.length > 0) {
        serviceIntent.putExtra("SCID_IDS", selectedScidIds);
      }
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
      // getClass() yields the runtime subclass, so a New4x2 provider queries only widgets placed
      // from that provider.
      ComponentName thisWidget = new ComponentName(context.getApplicationContext(), getClass());
      int[] thisAppWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
      if(thisAppWidgetIds.length > 0) {
        serviceIntent.putExtra("widget_service_ids", appWidgetManager.getAppWidgetIds(thisWidget));
      } else {
        WPLog.debug(getClass().getSimpleName(),"No active widgets of this type to update");
        return;
      }
      context.startService(serviceIntent);
    }
  }
}
