/*
 * Stores numbers in a deny list and checks whether a number is denied. Each database call is
 * wrapped so that it runs only when subscribed. Both saving and lookup build their key through
 * getE164Phone, so the two keys match. A lookup first tries an exact match and then treats partial
 * entries as prefixes.
 */
package app.callerid3

import android.telephony.PhoneNumberUtils
import app.hiya.data.DenyNumberRepository
import app.translation.DenyNumber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException

class BlockNumberRepository(private val blockNumberDbOp: DenyNumberRepository) :
    BlockNumberOps {

    override fun blockNumber(
        number: String,
        countryCallingCode: Short?,
        isPartial: Boolean
    ): Completable {
        // This check runs when blockNumber is called, so an empty number throws at once rather
        // than as a Completable error.
        require(number.isNotEmpty())
        return Completable.fromAction { pSaveBlocked(number, isPartial, countryCallingCode) }
    }

    override fun isBlocked(number: String, countryCallingCode: Short?): Single<Boolean> {
        require(number.isNotEmpty())
        return Single.fromCallable { isBlocked2(number, countryCallingCode) }
    }

    @Throws(IOException::class)
    private fun pSaveBlocked(number: String, isPartial: Boolean, countryCallingCode: Short?) {
        val denyNumber =
            DenyNumber(number, System.currentTimeMillis(), isPartial, countryCallingCode)
        val insertedRowId = blockNumberDbOp.insertDenyNumber(
            denyNumber,
            getE164Phone(number, countryCallingCode)
        )
        // A row id below 1 counts as a failed insert, and the IOException reaches subscribers as
        // onError.
        if (insertedRowId < 1) {
            throw IOException("Failed to add to deny list")
        }
    }

    private fun isBlocked2(number: String, countryCallingCode: Short?): Boolean {
        val e164Number = getE164Phone(number, countryCallingCode)
        val queriedNumber = blockNumberDbOp.getDenyNumber(e164Number)
        // With no exact match, the second element of each partial entry acts as a prefix: a
        // partial "+1555" blocks "+15551234567".
        if (queriedNumber != null) return true

        // handle partial matches
        return blockNumberDbOp.getAllDenyNumbers().filterNotNull().filter { it.first?.isPartial == true }
            .mapNotNull { it.second }
            .find { e164Number.startsWith(it) } != null
    }

    /**
     * A number starting with "+" is returned unnormalized. Other numbers are normalized and then
     * prefixed with "+" and any calling code, so "(555) 123-4567" with code 1 becomes
     * "+15551234567".
     */
    private fun getE164Phone(number: String, countryCallingCode: Short?): String {
        return if (number.startsWith("+")) number else
            if (countryCallingCode == null) "+" + PhoneNumberUtils.normalizeNumber(number) else
                "+" + countryCallingCode + PhoneNumberUtils.normalizeNumber(number)
    }

}
