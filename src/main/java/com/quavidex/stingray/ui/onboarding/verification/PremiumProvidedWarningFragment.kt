/*
 * Shows a warning screen naming the plan the phone is provided by, with two ways out: open the
 * Play Store subscription pages, or confirm. Both end the host activity with RESULT_OK. Confirm
 * does so at once, while the subscriptions button sets finishOnResume so the activity closes when
 * the user comes back from the store. Each resume reports analytics and asks the view model to
 * load the subscription status, which onSubscriptionsClicked later reads to pick the store link.
 */
package com.quavidex.stingray.ui.onboarding.verification

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.showDialog
import com.webascender.callerid.R
import javax.inject.Inject
import app.logging.Logger2

class PremiumProvidedWarningFragment : BaseFragment() {
    /**
     * Set only by the subscriptions button; once true, the next onResume closes the activity, so
     * coming back from the store skips this screen.
     */
    private var finishOnResume = false

    @Inject
    lateinit var premiumManager: PremiumManager

    @Inject
    lateinit var verificationAnalytics: VerificationAnalytics


    private val viewModel by viewModels<PremiumProvidedViewModel>()

    companion object {
        fun createInstance(): PremiumProvidedWarningFragment {
            return PremiumProvidedWarningFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills premiumManager and verificationAnalytics; this must happen before onResume or a
        // click uses the analytics field.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.provided_premium_warning_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // finish() does not return from this method, so the tracking and loading below still run
        // on this pass.
        if (finishOnResume) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        verificationAnalytics.trackScreenResumed()
        viewModel.loadSubscriptionStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The plan name is formatted into phone_provided_by once, when the view is created.
        requireView().findViewById<TextView>(ResourceIds.providedByText).text =
            getString(R.string.phone_provided_by, viewModel.selectedPlanName)
        requireView().findViewById<Button>(ResourceIds.manageSubscriptionButton).setOnClickListener { view ->
            onSubscriptionsClicked(view)
        }
        requireView().findViewById<Button>(ResourceIds.continueButton).setOnClickListener { view ->
            onConfirmClicked(view)
        }
    }

    private fun onSubscriptionsClicked(view: View) {
        // Set before the launch, so the flag stays true even when no activity handles the intent
        // and the dialog below is shown instead.
        finishOnResume = true
        try {
            verificationAnalytics.trackSubscriptionsClicked()
            // A non-null status is placed in the sku query parameter of the subscriptions page;
            // null falls back to the general account page.
            if (viewModel.subscriptionStatus != null) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=${viewModel.subscriptionStatus}&package=com.webascender.callerid")
                )
                startActivity(intent)
            } else {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account?utm_source=google&utm_medium=account&utm_campaign=my-account")
                )
                startActivity(intent)
            }
        }
        catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles ACTION_VIEW for the link; a dialog is shown
            // and the exception logged.
            ViewUtils.showDialog(AlertDialog.Builder(requireActivity()))
                .create()
                .show()
            Logger2.error(e)
        }
    }

    private fun onConfirmClicked(view: View) {
        // If the fragment is not attached to an activity, nothing runs, analytics included.
        activity?.apply {
            verificationAnalytics.trackConfirmClicked()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
