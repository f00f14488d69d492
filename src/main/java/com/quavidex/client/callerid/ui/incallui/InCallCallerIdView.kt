/*
 * Binds call info from `CallerIdViewBase` onto the views under `rootView`, and runs a
 * once-a-second elapsed-time counter while the call is active. `updateFromCallInfo` stores the
 * connect timestamp, applies status, avatar, label, subtitle and progress, then lets
 * `updateTimerState` start or stop the timer. The timer starts only between `attach` and
 * `onUpdate`; at other times it is marked pending and `attach` starts it. When `centered` is set,
 * the top margin is applied in `onGlobalLayout` once the view's height is known.
 */
package com.quavidex.client.callerid.ui.incallui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import java.util.Timer
import java.util.TimerTask

class InCallCallerIdView(private val context: Context, hiyaCallerId: HiyaCallerId) :
  CallerIdViewBase(context, hiyaCallerId), ViewTreeObserver.OnGlobalLayoutListener {
  private var callStartMillis: Long? = null
  private var timerPending = false
  private val mainHandler = Handler(Looper.getMainLooper())
  private var timer: Timer? = null
  private var isAttached = false
  lateinit var rootView: View
  var centered = false

  private fun updateElapsedTime() {
    // With no connect time, `elapsed` is 0 and the status reads 00:00.
    val elapsed = System.currentTimeMillis() - (callStartMillis ?: System.currentTimeMillis())

    // Example: elapsed 125000 ms gives minutes 2 and seconds (125000 - 120000) / 1000 = 5, shown
    // as "02:05". Minutes are not capped, so 100 or more show three digits.
    val minutes = elapsed / 60000
    val seconds = (elapsed - minutes * 60000) / 1000
    // `TimerTask.run` runs on the `Timer` thread, so the text is set on the main looper.
    mainHandler.post {
      setElapsedText(minutes, seconds)
    }
  }

  private fun setElapsedText(minutes: Long, seconds: Long) {
    val formattedText = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    rootView.findViewById<TextView>(ViewIds.statusText).text = context.getString(StringIds.elapsedTimeStatus, formattedText)
  }

  private fun updateTimerState(callInfo: CallInfoProvider) {
    // A connected timestamp of 0 means the call has not connected yet, so no counter is started
    // even if the call is active.
    if (getCallState(callInfo) == Call.STATE_ACTIVE && callInfo.getConnectedTimestamp() != 0L) {
      if (isAttached) {
        startTimer()
      } else {
        timerPending = true
      }
    }
    // Any non-active state drops a pending start and cancels a running timer.
    if (getCallState(callInfo) != Call.STATE_ACTIVE) {
      timerPending = false
      timer?.cancel()
    }
  }

  private fun startTimer() {
    // Keeps a second `Timer` from being scheduled while one exists.
    if (timer != null) return
    // First tick has no delay, then repeats every 1000 ms.
    timer = Timer().also { it.scheduleAtFixedRate(object : TimerTask() {
      override fun run() {
        updateElapsedTime()
      }
    }, 0, 1000) }
  }

  fun attach() {
    isAttached = true
    if (timerPending) startTimer()
    // Removing before adding keeps the layout listener registered only once across repeated
    // `attach` calls.
    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
  }

  override fun onUpdate() {
    super.onUpdate()
    // Marks the view detached and, if a timer was running, sets `timerPending` so the next
    // `attach` restarts it. Clearing `timer` lets `startTimer` create a new one.
    isAttached = false
    timer?.let {
      timerPending = true
    }
    timer?.cancel()
    timer = null
  }

  override fun onGlobalLayout() {
    if (marginPending) {
      // When centered, shift the view up by half of its height
      val centeredTopMargin: Int = -(rootView as LinearLayout).height / 2
      // Only `LinearLayout` or `FrameLayout` params get the margin. With other params nothing
      // changes, but the flag is still cleared.
      if (rootView.layoutParams is LinearLayout.LayoutParams) {
        val lp = rootView.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = if (!centered) position else centeredTopMargin
        rootView.layoutParams = lp
      } else if (rootView.layoutParams is FrameLayout.LayoutParams) {
        val lp = rootView.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = if (!centered) position else centeredTopMargin
        rootView.layoutParams = lp
      }
      marginPending = false
    }
  }

  private var marginPending = false
  override fun updateFromCallInfo(callInfo: CallInfoProvider) {
    super.updateFromCallInfo(callInfo)
    // A timestamp of 0 is stored as null, which makes `updateElapsedTime` show zero.
    callStartMillis =
      if (callInfo.getConnectedTimestamp() == 0L) null else callInfo.getConnectedTimestamp()

    val status = rootView.findViewById<TextView>(ViewIds.statusText)
    applyText(status, createStatusUpdate(callInfo))
    updateTimerState(callInfo)

    val avatar = rootView.findViewById<ImageView>(ViewIds.callerIdAvatar)
    val avatarFrame = rootView.findViewById<ImageView>(ViewIds.callerIdAvatarFrame)
    val avatarWrapper = rootView.findViewById<FrameLayout>(ViewIds.callerIdAvatarWrapper)
    applyAvatarView(
      avatar,
      avatarFrame,
      avatarWrapper,
      createAvatarUpdate(callInfo))

    applyText(rootView.findViewById(ViewIds.labelText), createLabelUpdate(callInfo))
    applyText(rootView.findViewById(ViewIds.subtitleText), createSubtitleUpdate(callInfo))
    val progressBar =  rootView.findViewById<ProgressBar>(ViewIds.callerIdProgress)
    applyProgressBar(
        progressBar,
        createProgressUpdate(callInfo))

    // The margin depends on the measured height, so it is only flagged here and applied by
    // `onGlobalLayout` after the requested layout pass. That listener is registered in `attach`.
    if (centered) {
      marginPending = true
      rootView.requestLayout()
    }
  }
}
