/*
 * Shows a single switch that turns the call screener on or off through the injected presenter, and
 * asks for SMS permissions when called through CallScreenerView. The presenter is attached in
 * onCreate, and the switch is bound to its stored state once the view exists. Permission results
 * pass through PermissionHelper, whose callback logs the choice and sets the switch to match.
 * Views are found through a per-id cache that is emptied in onDestroyView, so a rebuilt view
 * hierarchy is looked up fresh.
 */
package com.quavidex.stingray.ui.local.screener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import com.quavidex.stingray.ViewIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.webascender.callerid.R

import com.quavidex.stingray.util.analytics.Parameters

import com.quavidex.stingray.ui.common.BaseFragment

import javax.inject.Inject

import com.quavidex.stingray.util.Permissions.SMS as SMS_PERMISSIONS
import com.quavidex.stingray.util.setupToolbar


class CallScreenerFragment : BaseFragment(), CallScreenerView {

    @Inject
    lateinit var presenter: CallScreenerPresenter

    @Inject
    lateinit var permissionHandler: PermissionHelper

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    override val screenName = "call_screener"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because presenter is a lateinit property and
        // reading it earlier throws.
        fragmentComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_call_screener, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionHandler.handleResult(this, requestCode, permissions, grantResults, object : PermissionHelper.PermissionCallback {
            override fun onSuccess() {
                analyticsManager.logEventWithParameters("user_prompt_action",
                    Parameters.Builder()
                        .screen("call_screener")
                        .put("permission", "sms_read_write_permission_allow")
                        .build())

                // Checking the switch here also fires the listener set in bindScreenerSwitch, but
                // only if the switch was unchecked before, so setScreenerEnabled(true) can run
                // twice.
                presenter.setScreenerEnabled(true)
                (findCachedView(ViewIds.callScreenerSwitch) as SwitchCompat).isChecked = true
            }

            // Unchecking a switch that was on fires the listener, which calls
            // setScreenerEnabled(false); a switch that was already off is left alone.
            override fun onDenied(isMandatory: Boolean) {
                analyticsManager.logEventWithParameters("user_prompt_action",
                    Parameters.Builder()
                        .screen("call_screener")
                        .put("permission", "sms_read_write_permission_deny")
                        .build())

                (findCachedView(ViewIds.callScreenerSwitch) as SwitchCompat).isChecked = false
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindScreenerSwitch()
        setupToolbar()
    }

    /**
     * The prompt-view event is logged right after the request is made, whatever the user later
     * chooses.
     */
    override fun promptForSmsPermission() {
        permissionHandler.requestPermissions(requireActivity(), this, SMS_PERMISSIONS, 6002)

        analyticsManager.logEventWithParameters("user_prompt_view",
            Parameters.Builder()
                .screen("call_screener")
                .put("prompt", "permission_prompt")
                .put("permission", "sms_read_write_permission")
                .build())
    }

    /**
     * The stored state is applied before the listener is attached, so this first assignment does
     * not call setScreenerEnabled.
     */
    private fun bindScreenerSwitch() {
        (findCachedView(ViewIds.callScreenerSwitch) as SwitchCompat).isChecked = presenter.isScreenerEnabled()
        (findCachedView(ViewIds.callScreenerSwitch) as SwitchCompat).setOnCheckedChangeListener { _, isEnabled -> presenter.setScreenerEnabled(isEnabled) }
    }

    private fun setupToolbar() {
        (findCachedView(ViewIds.toolBar) as Toolbar).setupToolbar(
            requireActivity(),
            getString(R.string.call_screener)
        )
    }

    /**
     * Keys are view ids, and values are views from the current view hierarchy.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks views up by id, keeping found ones until the view cache is cleared
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)

            // Ids that are not found are never cached, so each call retries the lookup and returns
            // null while getView() is null.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache drops references to the destroyed views.
        clearViewCache()
    }
}
