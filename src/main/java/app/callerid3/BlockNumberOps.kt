package app.callerid3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BlockNumberOps {
    fun blockNumber(number: String, countryCallingCode: Short?, isPartial: Boolean): Completable

    fun isBlocked(number: String, countryCallingCode: Short?): Single<Boolean>
}
