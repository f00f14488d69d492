/*
 * Builds a deny-list entity from a deny number, taking the normalized number from the caller.
 */
package app.model.mapper

import app.translation.DenyNumber
import db.DenyNumberEntity

fun DenyNumber.toRecord(normalized: String) = DenyNumberEntity(
    phoneNumber = phoneNumber,
    normalized = normalized,
    createdTimeMillis = createdTimeMillis,
    isExactNumber = isPartial,
    countryCallingCode = countryCallingCode
)
