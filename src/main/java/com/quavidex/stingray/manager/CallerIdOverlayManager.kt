/*
 * Decides whether the in-call caller-ID overlay is available, active, switched on and promoted,
 * keeping its state in AppPreferences. Availability needs the helper's platform check plus the
 * default flag or the IN_CALL_UI experiment. Active also needs the default dialer role, and
 * switched on also needs the stored inCallUi flag. setOverlayEnabled stores the choice, pushes it
 * to HiyaCallerIdUi and stamps the enable time, which toggleCallerIdStyle later uses to log how
 * long the overlay was on. The class also launches the dialer role request and shows an info
 * popup.
 */
package com.quavidex.stingray.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.utils.DefaultDialerHelper
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R

open class CallerIdOverlayManager(
    private val context: Context,
    private val featureFlagProvider: FlagState,
    private val experimentManager: ExperimentManager,
    private val commonSharedPreferences: AppPreferences,
    private val analyticsManager: AnalyticsTracker,
    private val remoteConfigManager: RemoteConfigManager,
    private val statsManager: EventCounter
) {

    private var overlayShown = false

    open fun isOverlayPreferenceOn(): Boolean {
        return isOverlayActive() && commonSharedPreferences.inCallUi
    }

    open fun getOverlayTimestamp(): Long? {
        // A stored time of 0 means no enable time was recorded, so it maps to null and
        // toggleCallerIdStyle then logs no duration.
        return if (commonSharedPreferences.inCallUiEnabledTime == 0L) null else commonSharedPreferences.inCallUiEnabledTime
    }

    open fun isOverlayShownFlag(): Boolean {
        return overlayShown
    }

    open fun shouldShowPromo(): Boolean {
        // The promo targets users who have the feature but not the dialer role and have not
        // answered it yet. It also waits until the counter reaches the remote threshold: with
        // threshold 3, a counter of 2 gives false and 3 gives true.
        return isInCallUiEnabled()
            && !isOverlayActive()
            && !isOverlayDismissed()
            && statsManager.getCounter() >= remoteConfigManager.getLong("incallui_promo_show_after")
    }

    open fun isOverlayDismissed(): Boolean {
        return commonSharedPreferences.inCallUiPromotionShowed
    }

    fun toggleCallerIdStyle() {
        // While the overlay is active, the stored preference is re-applied to the UI library.
        // Otherwise the overlay is forced off and the change is logged.
        if (isInCallUiEnabled() && isOverlayActive()) {
            HiyaCallerIdUi.setInCallUiEnabled(context, isOverlayPreferenceOn())
        } else {
            // Turning off does not touch inCallUiEnabledTime, so the last enable time is still
            // there for the duration below.
            setOverlayEnabled(false)

            val builder = Parameters.Builder()
                .setType("overlay")

            getOverlayTimestamp()?.let {
                // Duration is now minus the enable time, e.g. enabled at 1,000,000 ms and toggled
                // at 1,600,000 ms gives 600,000 ms.
                builder.put("duration", System.currentTimeMillis() - it)
            }

            analyticsManager.logEventWithParameters("caller_id_style_change", builder.build())
        }
    }

    /** The app holds the default phone app (dialer) role. */
    open fun isDefaultDialer(): Boolean = DefaultDialerHelper.isDefaultDialer(context)

    open fun isOverlayActive(): Boolean {
        // Unlike isDefaultDialer, this also requires the feature to be available, so holding the
        // role alone is not enough.
        return isInCallUiEnabled() && DefaultDialerHelper.isDefaultDialer(context)
    }

    open fun isInCallUiEnabled(): Boolean {
        // The platform check comes first; after it, either the default flag or IN_CALL_UI
        // experiment participation is enough.
        return DefaultDialerHelper.isMarshmallowOrLater()
            && (featureFlagProvider.getDefaultFlag()
            || experimentManager.isParticipating(ExperimentManager.Experiment.IN_CALL_UI))
    }

    @SuppressLint("QueryPermissionsNeeded", "InlinedApi")
    fun requestDialerRole(activity: Activity, requestCode: Int): Boolean {
        // The Boolean only says whether a request screen was launched, not whether the role was
        // granted. On Q and later it is false when RoleManager is unavailable; on older versions
        // it is false when no activity handles the change-default-dialer intent. The outcome
        // arrives in the activity's result callback under requestCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as? RoleManager
            roleManager?.let {
                activity.startActivityForResult(
                    it.createRequestRoleIntent(RoleManager.ROLE_DIALER),
                    requestCode
                )
                true
            } ?: false
        } else {
            val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                context.packageName
            )
            if (intent.resolveActivity(context.packageManager) == null) {
                false
            } else {
                activity.startActivityForResult(intent, requestCode)
                true
            }
        }
    }

    @SuppressLint("QueryPermissionsNeeded", "InlinedApi")
    fun requestDialerRoleWithLauncher(activityResultLauncher: ActivityResultLauncher<Intent>): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as? RoleManager
            roleManager?.let {
                activityResultLauncher.launch(it.createRequestRoleIntent(RoleManager.ROLE_DIALER))
                true
            } ?: false
        } else {
            val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                context.packageName
            )
            if (intent.resolveActivity(context.packageManager) == null) {
                false
            } else {
                activityResultLauncher.launch(intent)
                true
            }
        }
    }

    open fun setOverlayEnabled(value: Boolean) {
        // Enabling only takes effect while the overlay is active: true without the dialer role
        // stores false and disables the UI. The time is stamped only on switch-on.
        val isSwitchedOn = value && isOverlayActive()
        commonSharedPreferences.inCallUi = isSwitchedOn
        HiyaCallerIdUi.setInCallUiEnabled(context, isSwitchedOn)
        if (isSwitchedOn) {
            commonSharedPreferences.inCallUiEnabledTime = System.currentTimeMillis()
        }
    }

    open fun setPromoEnabled(value: Boolean) {
        // Once this is true, isOverlayDismissed is true and shouldShowPromo stays false.
        commonSharedPreferences.inCallUiPromotionShowed = value
        if (value) {
            commonSharedPreferences.setInCallUiPromotionShowedTime(System.currentTimeMillis())
        }
    }

    fun showInfoPopup(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.incall_ui_infor_popup_message))
            .setPositiveButton(R.string.feedback_dialog_dismiss) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create().show()
        // The screen view is logged as soon as the dialog is shown, before the user dismisses it.
        analyticsManager.logScreenView("incallui_info_popup")
    }

    /** Posted on the sticky bus when the in-call UI promotion has been answered and is not shown again. */
    class DisableIncallUIPromotionEvent
}
