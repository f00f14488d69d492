/*
 * Cache entry for one remote widget photo, stamped with its load time so staleness can be judged.
 */
package com.galvanor.scid.service.widget;

import android.graphics.Bitmap;

class WidgetBitmapData
{
  final FrequentCallerWidgetService service;
  Bitmap bitmap;
  long loadedAt;

  public WidgetBitmapData(FrequentCallerWidgetService service, Bitmap bmp)
  {
    this.service = service;
    this.bitmap = bmp;
    this.loadedAt = System.currentTimeMillis();
  }
}
