/*
 * Loads subscription prices and refreshes premium state in the background, and handles the results
 * on the main thread for the attached BasicPlanView. Both outcomes of a price load end by reading
 * one price from PremiumManager and showing it. A refresh ends by hiding the loading state and
 * reporting a failed restore unless the user is now premium. The stopped flag, set through
 * setStopped, drops callbacks that arrive after the screen stops, and stopping also clears the
 * shared disposables.
 */
package com.quavidex.stingray.ui.premium

import background.BackgroundSchedulers
import com.quavidex.stingray.manager.HolidayPromoManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PremiumManagerError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.Logger2 as Logger
import threading.MainThreadSchedulers
import app.recyclerview.BaseView
import java.util.concurrent.TimeUnit

class PremiumPricePresenter(private val premiumManager: PremiumManager,
                            private val compositeDisposable: CompositeDisposable,
                            private val holidayPromoPremiumManager: HolidayPromoManager)
    : BaseView<BasicPlanView>() {

    private var stopped: Boolean = false

    fun loadPrices() {
        // retry(2) re-subscribes up to twice after an error, so there are at most three attempts
        // before the timeout or the error reaches onLoadFailed.
        val disposable = premiumManager.getPrices().retry(2).timeout(4000, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(BackgroundSchedulers.background())
                .subscribe({ onLoadTimeout() }, { e -> onLoadFailed(e) })
        compositeDisposable.add(disposable)
    }

    fun refreshPrices() {
        view.setLoading(true)
        val disposable = premiumManager.refreshPremiumState().subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread()).subscribe({ onRefreshSucceeded() }, { e -> onRefreshFailed(e) })
        compositeDisposable.add(disposable)
    }

    private fun onLoadTimeout() {
        showPriceIfAvailable()
    }

    private fun onLoadFailed(e: Throwable) {
        Logger.logErrorFormat(e, "Failed to load products: %s",
                e.localizedMessage ?: "")
        showPriceIfAvailable()
    }

    private fun showPriceIfAvailable() {
        if (stopped) {
            return
        }
        // Picks the holiday promo subscription while the promo is available and the monthly one
        // otherwise; a null price leaves the view unchanged.
        val price = premiumManager.getPrice(if (holidayPromoPremiumManager.isPromoAvailable())
            PremiumManager.Subscription.HIYA_PREMIUM_MONTHLY_HOLIDAY_PROMO
        else
            PremiumManager.Subscription.MONTHLY_PRICE_INC) ?: return
        view.showPrice(price)
    }

    private fun onRefreshSucceeded() {
        handleLoadError(null)
    }

    private fun onRefreshFailed(e: Throwable) {
        Logger.logError(e)
        handleLoadError(e as PremiumManagerError)
    }

    private fun handleLoadError(e: PremiumManagerError?) {
        if (stopped) {
            return
        }
        view.setLoading(false)
        // A refresh that succeeds but leaves the user without premium is also shown as a failed
        // restore.
        if (e != null || !premiumManager.isPremium()) {
            view.showRestoreFailed()
        }
    }

    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
        if (stopped) {
            // clear disposes the pending subscriptions but keeps the container usable, so loads
            // started after setStopped(false) can still be added.
            compositeDisposable.clear()
        }
    }
}
