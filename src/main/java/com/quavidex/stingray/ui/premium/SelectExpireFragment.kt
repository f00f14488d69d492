/*
 * Shows the expired-select screen with a dismiss button and a subscribe button, and marks the
 * screen as seen each time it resumes. Dismiss finishes the host activity with OK at once;
 * subscribe opens the upsell for a result under request code 102, and the reply to that also
 * closes the host. Injection runs in both onAttach and onCreate.
 */
package com.quavidex.stingray.ui.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.webascender.callerid.R
import javax.inject.Inject

class SelectExpireFragment : BaseFragment() {

    @Inject
    lateinit var selectManager: SelectManager
    @Inject
    lateinit var paywallManager: PaywallManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Repeats the injection from onAttach; either way, selectManager is set before onResume
        // reads it.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.premium_select_expired_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(ResourceIds.dismissButton).setOnClickListener(this::closeWithResult)
        requireView().findViewById<Button>(ResourceIds.subscribeButton).setOnClickListener(this::openUpsellForResult)
    }

    private fun closeWithResult(view: View) {
        // activity is null once the fragment is detached, so the safe calls turn a late click into
        // a no-op.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun openUpsellForResult(view: View) {
        val context = view.context
        // Starting from the fragment routes the reply to this fragment's onActivityResult rather
        // than only the host's.
        startActivityForResult(SubscriptionUpsellActivity.newIntent(context, SubscriptionUpsellFragmentImpl.Source.SELECT_EXPIRE), 102)
    }

    // Whatever the upsell returns, this screen closes with an OK result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, not only the first, so the flag stays true after any showing.
        selectManager.setShowedSelectExpiredView(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
