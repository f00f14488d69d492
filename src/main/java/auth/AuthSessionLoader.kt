package auth

import com.quavidex.stingray.manager.AuthTokenManager
import io.reactivex.rxjava3.disposables.a_2
import timber.log.Timber as Logger

/**
 * Each authenticate call starts its own token refetch and reports the result only through the
 * callbacks it was given.
 */
class AuthSessionLoader(
    private val authenticationManager: AuthTokenManager,
) {
    private val disposables = a_2()

    /**
     * Earlier refetches are not cancelled here. Several can be running at once until cancel is
     * called.
     */
    fun authenticate(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = authenticationManager
            .refetchToken()
            .D(3L)
            .H(lf.a_2.b())
            .z(ef.b_2.c())
            .subscribe(
                { notifySuccess(onSuccess) },
                { notifyError(onError, it) }
            )
        disposables.b(disposable)
    }

    fun cancel() {
        disposables.dispose()
    }

    private fun notifySuccess(onSuccess: () -> Unit) {
        onSuccess.invoke()
    }

    /**
     * The error is logged before onError runs, so it is recorded even if the caller ignores it.
     */
    private fun notifyError(onError: (Throwable) -> Unit, throwable: Throwable) {
        Logger.e(throwable)
        onError.invoke(throwable)
    }
}
