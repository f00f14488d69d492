/*
 * Writes caller-id updates into a `RemoteViews`, typically for a notification, using the same
 * update builders as the live view. `remoteViews` is `lateinit` and must be set before either
 * method runs. Screener calls put the title update in the subtitle slot.
 */
package com.quavidex.client.callerid.ui.incallui

import android.app.Notification
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.ViewIds

class RemoteCallerIdView(context: Context, hiyaCallerId: HiyaCallerId) :
    CallerIdViewBase(context, hiyaCallerId) {
  lateinit var remoteViews: RemoteViews

  /**
   * Only the avatar is refreshed here, using the given remote id and notification.
   */
  fun updateNotification(callInfo: CallInfoProvider, remoteId: Int, notification: Notification) {
    applyNotificationAvatar(
        remoteViews,
        createAvatarUpdate(callInfo),
        remoteId,
        notification)
  }

  override fun updateFromCallInfo(callInfo: CallInfoProvider) {
    super.updateFromCallInfo(callInfo)

    applyRemoteText(
        remoteViews = remoteViews,
        viewId = ViewIds.statusText,
        update = createStatusUpdate(callInfo))
    var label = createLabelUpdate(callInfo)
    val subtitle = when {
      callInfo.isScreenerCall -> createTitleUpdate(callInfo)
      else -> createSubtitleUpdate(callInfo)
    }
    // Before Android P the subtitle view is hidden, and a visible subtitle is merged into the
    // label with a bullet, for example "Label • Subtitle". From P on, the subtitle keeps its own
    // view.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      remoteViews.setViewVisibility(ViewIds.subtitleText, View.GONE)

      if (subtitle.visibility == View.VISIBLE) {
        label = label.copy(text = "${label.text} \u2022 ${subtitle.text}")
      }
    } else {
      applyRemoteText(
          remoteViews = remoteViews,
          viewId = ViewIds.subtitleText,
          update = subtitle)
    }

    applyRemoteText(
        remoteViews = remoteViews,
        viewId = ViewIds.labelText,
        update = label)

    applyRemoteAvatar(
        remoteViews = remoteViews,
        update = createAvatarUpdate(callInfo))

    applyRemoteProgressBar(
        remoteViews = remoteViews,
        progressIndicatorUpdate = createProgressUpdate(callInfo))
  }
}
