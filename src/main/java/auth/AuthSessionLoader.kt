/*
 * Refreshes the auth token on an IO thread and delivers the result to callbacks on the main
 * thread. Every subscription goes into one CompositeDisposable that cancel empties.
 */
package auth

import com.quavidex.stingray.manager.AuthTokenManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class AuthSessionLoader(
    private val authenticationManager: AuthTokenManager,
) {
    private val disposables = CompositeDisposable()

    fun authenticate(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = authenticationManager
            .refetchToken()
            .retry(3L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { notifySuccess(onSuccess) },
                { notifyError(onError, it) }
            )
        disposables.add(disposable)
    }

    fun cancel() {
        // clear disposes pending work but, unlike dispose, leaves the container usable for later
        // authenticate calls.
        disposables.clear()
    }

    private fun notifySuccess(onSuccess: () -> Unit) {
        onSuccess.invoke()
    }

    private fun notifyError(onError: (Throwable) -> Unit, throwable: Throwable) {
        Timber.e(throwable)
        onError.invoke(throwable)
    }
}
