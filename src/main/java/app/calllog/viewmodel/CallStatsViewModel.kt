/*
 * Loads the current user's call logs off the main thread, keeps only blocked calls and condenses
 * them into one CallStats snapshot published through stats. loadStats drives the chain: the
 * manager's stream is cut to its last emission, subscribed on the io scheduler, filtered and
 * aggregated on the computation scheduler, then delivered on the main thread. Dependencies are
 * injected in init, and each subscription goes into the injected CompositeDisposable that
 * onCleared clears. Errors are dropped, so stats keeps whatever value it last had.
 */
package app.calllog.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.model.BlockStatus
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.util.JsonUtils
import app.viewmodel.Injector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.viewmodel.AppSchedulers
import threading.MainThreadSchedulers

class CallStatsViewModel(applicationContext: Application) : AndroidViewModel(applicationContext) {

    @Inject
    internal lateinit var callLogManager: CallLogManager2

    @Inject
    internal lateinit var compositeDisposable: CompositeDisposable

    @Inject
    internal lateinit var userAccountManager: AccountManager

    val stats = MutableLiveData<CallStats>()

    init {
        // Must run before loadStats or onCleared touch the lateinit fields, which would otherwise
        // throw on access.
        Injector.component(applicationContext).inject(this)
    }

    override fun onCleared() {
        // Disposing pending chains stops a late result from being posted after the view model is
        // cleared.
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {

        private fun filterBlockedCalls(callLogs: List<CallLogItem>): List<CallLogItem> {
            return callLogs.filter {
                it.callState == CallState.BLOCKED
            }
        }

        private fun buildCallStats(blockedCallLogs: List<CallLogItem>): CallStats {
            val blockedByDay = blockedCallLogs.groupBy {
                JsonUtils.formatDate(it.utcTimeMillis, true)
            }

            val currentDate = System.currentTimeMillis()
            // Yields exactly 30 counts, index 0 for today and index n for n days ago; a call
            // blocked two days ago lands in element 2, and older calls drop out here but still
            // count in the totals below.
            val blockedCallStats = generateSequence(0L) { it + 1 }.take(30).map {
                val date = JsonUtils.formatDate(currentDate - TimeUnit.DAYS.toMillis(it), true)

                blockedByDay[date]?.size ?: 0
            }.toList()

            return CallStats(
                blockedByDay = blockedCallStats,
                blockedSpam = blockedCallLogs.count { it.reputationDataItem.reputationType == ReputationType.SPAM },
                blockedFraud = blockedCallLogs.count { it.reputationDataItem.reputationType == ReputationType.FRAUD },
                blockedBlockList = blockedCallLogs.count {
                    // Spam and fraud are excluded so a manually blocked spam call is counted once,
                    // under blockedSpam only.
                    it.reputationDataItem.reputationType != ReputationType.SPAM && it.reputationDataItem.reputationType != ReputationType.FRAUD &&
                        it.blockStatus == BlockStatus.MANUAL_BLOCKED
                },
                blockedPrivate = blockedCallLogs.count { JsonUtils.isPrivateNumber(it.phone) },
                recentlyBlocked = blockedCallLogs.sortedWith { o1, o2 ->
                    o2.utcTimeMillis.compareTo(o1.utcTimeMillis)
                }.take(10)
            )
        }

        private fun ignoreError(e: Throwable) {
        }

        private fun publishStats(viewModel: CallStatsViewModel, callStats: CallStats) {
            // LiveData.setValue needs the main thread, which loadStats switches to before calling
            // this.
            viewModel.stats.value = callStats
        }
    }

    fun loadStats() {
        // takeLast(1) emits only after the upstream completes, so a stream that never completes
        // never publishes.
        val subscription = callLogManager.getCallLogs(userAccountManager.getUserId())
            .takeLast(1)
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.computation())
            .map { filterBlockedCalls(it) }
            .map { buildCallStats(it) }
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({ publishStats(this, it) }, { ignoreError(it) })

        // Each call adds another independent subscription, so repeated calls can publish more than
        // once.
        compositeDisposable.add(subscription)
    }

    data class CallStats(
        val blockedByDay: List<Int> = emptyList(),
        val blockedSpam: Int = 0,
        val blockedFraud: Int = 0,
        val blockedBlockList: Int = 0,
        val blockedPrivate: Int = 0,
        val recentlyBlocked: List<CallLogItem> = emptyList()
    )
}
