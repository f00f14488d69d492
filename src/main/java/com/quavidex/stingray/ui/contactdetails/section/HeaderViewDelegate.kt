/*
 * Provides the "is this spam?" prompt section of contact details. createViewHolder inflates the
 * prompt layout, and bindViewHolder wires the yes and no buttons to handlers for the bound item's
 * phone. Both handlers collapse the row, clear the spam status on the io scheduler and log a
 * user_prompt_action event. After that, yes opens ReportActivity and no sends a user report. Every
 * subscription goes into the CompositeDisposable passed in, so disposing them is left to its
 * owner.
 */
package com.quavidex.stingray.ui.contactdetails.section

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.UserReportSender
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType
import com.quavidex.stingray.ui.submitreport.ReportActivity
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.viewmodel.AppSchedulers as Schedulers
import retrofit2.Response
import timber.log.Timber
import app.spam.SpamReportChecker

class HeaderViewDelegate internal constructor(
    private val analyticsManager: AnalyticsTracker,
    private val userReportsExperiment: SpamReportChecker,
    private val userFeedbackManager: UserReportSender,
    private val compositeDisposable: CompositeDisposable
) : ContactDetailsSection {

    /**
     * This is assigned from outside. While it is null, a yes answer still hides the prompt and
     * clears the status, but opens no screen.
     */
    var activity: Activity? = null

    private fun handleSpamYes(delegate: HeaderViewDelegate, callLogItem: CallLogItem, hide: () -> Unit, view: View) {
        // The report screen is started only from the clearSpamStatus callbacks, so it opens on the
        // main thread after the clear finishes.
        val startReport = {
            hide.invoke()
            delegate.activity?.let { act ->
                val intent = ReportActivity.newIntent(act, callLogItem.phone)
                // CLEAR_TOP finishes any activities above an existing ReportActivity in its task,
                // so that instance is reused instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                act.startActivity(intent)
            }
        }
        compositeDisposable.add(
            userReportsExperiment.clearSpamStatus(callLogItem.phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success and failure both lead to the report screen; a failure is also
                    // logged.
                    startReport.invoke()
                }, { error ->
                    startReport.invoke()
                    Timber.e(error)
                })
        )
        // The event is logged at click time, without waiting for the clear to finish.
        analyticsManager.logEventWithParameters(
            "user_prompt_action",
            Parameters.Builder.create()
                .value("is_spam_yes")
                .key("is_spam").build()
        )
    }

    private fun handleSpamNo(hide: () -> Unit, delegate: HeaderViewDelegate, callLogItem: CallLogItem, view: View) {
        // Unlike the yes path, the prompt is hidden at once, not after a network result.
        hide.invoke()
        // The report and the clear run as two independent subscriptions that don't wait for each
        // other. Their successful results are ignored and their errors are only logged.
        compositeDisposable.add(
            userFeedbackManager.sendUserReport(callLogItem.phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response<Void> ->
                }) { error: Throwable ->
                    Timber.e(error)
                })
        compositeDisposable.add(
            userReportsExperiment.clearSpamStatus(callLogItem.phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }) { error: Throwable ->
                    Timber.e(error)
                })
        analyticsManager.logEventWithParameters(
            "user_prompt_action",
            Parameters.Builder.create()
                .value("is_spam_no")
                .key("is_spam").build()
        )
    }

    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // A null parent throws at the !!. The layout is inflated with attachToRoot false, since
        // RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.is_spam_detail, parent, false)
        return HeaderViewViewHolder(view)
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder?,
        callLogItem: CallLogItem,
        detailDisplayType: DetailDisplayType
    ) {
        // A holder of any other class fails this cast. Besides hiding the prompt layout, hide sets
        // the item's own height to 0, so the row takes no space in the list.
        with(viewHolder as HeaderViewViewHolder) {
            // Collapses the prompt once the user has answered it.
            val hide: () -> Unit = {
                itemView.findViewById<LinearLayout>(ResourceIds.spamPromptLayout).visibility = View.GONE
                with(itemView) { layoutParams = layoutParams.apply { height = 0 } }
            }
            // Each bind replaces the listeners, so a recycled holder acts on the callLogItem it
            // was last bound with.
            itemView.findViewById<AppCompatButton>(ResourceIds.spamYesButton).setOnClickListener { view -> handleSpamYes(this@HeaderViewDelegate, callLogItem, hide, view) }
            itemView.findViewById<AppCompatButton>(ResourceIds.spamNoButton).setOnClickListener { view -> handleSpamNo(hide, this@HeaderViewDelegate, callLogItem, view) }
        }
    }

    internal class HeaderViewViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
