package com.quavidex.client.callerid.ui.incallui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telecom.Call
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.di2.InCallComponent
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.manager.CallManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The in-call screen of the default dialer: shows the ringing, active or ended call's screen as the
 * calls change, and the report screen when asked to.
 */
class InCallActivity : AppCompatActivity() {

    /**
     * A screen that keeps its content clear of the status and navigation bars.
     */
    interface InsetsListener {
        fun onInsetsChanged(top: Int, bottom: Int)
    }

    lateinit var callManager: CallManager

    private val disposables = CompositeDisposable()
    private var shownCallId: String? = null
    private var shownScreen: Int? = null
    private var reporting = false
    private var insetTop = 0
    private var insetBottom = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InCallComponent.create(applicationContext).injectInCallActivity(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(LayoutIds.screenerInCall)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(ViewIds.fragmentContainer)) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetTop = bars.top
            insetBottom = bars.bottom
            notifyInsets()
            insets
        }

        disposables.add(
            callManager.callsSubject
                .mergeWith(callManager.destroyedCallSubject.map { callManager.callsList })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showCurrentCall() }, { finish() })
        )
        showCurrentCall()
    }

    override fun onStart() {
        super.onStart()
        callManager.onUiStarted()
    }

    override fun onStop() {
        super.onStop()
        callManager.onUiStopped()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Opens the report screen for [callInfo]; it stays until the user leaves it.
     */
    fun showReport(callInfo: CallManager.CallInfo, source: InCallUIHandler.ReportSource) {
        reporting = true
        show(InCallReportFragment.newInstance(callInfo.id, source), callInfo.id, SCREEN_REPORT)
    }

    /**
     * A ringing call comes first, then the active one, then any other; with no call left the
     * last ended one is shown, and with none at all the screen closes.
     */
    private fun showCurrentCall() {
        if (reporting || isFinishing) return
        val calls = callManager.callsList
        val callInfo = calls.firstOrNull { it.state == Call.STATE_RINGING }
            ?: calls.firstOrNull { it.state == Call.STATE_ACTIVE }
            ?: calls.firstOrNull()
            ?: shownCallId?.let { callManager.getDisconnectedCall(it) }
        if (callInfo == null) {
            finish()
            return
        }
        when (callInfo.state) {
            Call.STATE_RINGING -> show(InCallRingingFragment.newInstance(callInfo.id), callInfo.id, SCREEN_RINGING)
            Call.STATE_DISCONNECTED -> show(InCallDisconnectedFragment.newInstance(callInfo.id), callInfo.id, SCREEN_DISCONNECTED)
            else -> show(InCallActiveFragment.newInstance(callInfo.id), callInfo.id, SCREEN_ACTIVE)
        }
    }

    private fun show(fragment: Fragment, callId: String, screen: Int) {
        if (callId == shownCallId && screen == shownScreen) return
        shownCallId = callId
        shownScreen = screen
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(ViewIds.fragmentContainer, fragment)
            .commitNowAllowingStateLoss()
        notifyInsets()
    }

    private fun notifyInsets() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
        if (fragment is InsetsListener && fragment.view != null) {
            fragment.onInsetsChanged(insetTop, insetBottom)
        }
    }

    companion object {
        private const val SCREEN_RINGING = 0
        private const val SCREEN_ACTIVE = 1
        private const val SCREEN_DISCONNECTED = 2
        private const val SCREEN_REPORT = 3

        fun createIntent(context: Context): Intent =
            Intent(context, InCallActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
