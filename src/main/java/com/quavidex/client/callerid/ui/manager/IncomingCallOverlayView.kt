package com.quavidex.client.callerid.ui.manager

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView

/**
 * The small caller-ID window kept over other apps while a call goes on and the in-call screen is
 * not in front; tapping it brings the in-call screen back.
 */
class IncomingCallOverlayView internal constructor(
    context: Context,
    private val callerIdView: InCallCallerIdView
) : OverlayWindow(context) {

    interface OnOverlayClickListener {
        fun onActiveCallChanged()
    }

    private val listeners = LinkedHashSet<OnOverlayClickListener>()
    private var callInfo: CallManager.CallInfo? = null

    override val layoutResId: Int
        get() = LayoutIds.callerIdView

    override fun configureLayoutParams(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.TOP
    }

    override fun onOverlayAdded() {
        val view = overlayView ?: return
        view.setOnClickListener { listeners.toList().forEach { it.onActiveCallChanged() } }
        callerIdView.rootView = view
        callerIdView.attach()
        callInfo?.let { callerIdView.updateFromCallInfo(CallInfoProvider(it)) }
    }

    fun addOnOverlayClickListener(listener: OnOverlayClickListener) {
        listeners.add(listener)
    }

    fun showOverlay(callInfo: CallManager.CallInfo) {
        this.callInfo = callInfo
        if (isShowing) {
            callerIdView.updateFromCallInfo(CallInfoProvider(callInfo))
        } else {
            show()
        }
    }

    fun onCallAnswered(callInfo: CallManager.CallInfo) {
        this.callInfo = callInfo
        if (isShowing) {
            callerIdView.updateFromCallInfo(CallInfoProvider(callInfo))
        }
    }

    override fun hide() {
        if (isShowing) {
            callerIdView.onUpdate()
        }
        super.hide()
    }
}
