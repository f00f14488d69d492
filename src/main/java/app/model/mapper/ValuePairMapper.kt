/*
 * Copies a translation's key and text into a stored value-pair record.
 */
package app.model.mapper

import app.translation.Translation
import db.ValuePairRecord

fun Translation.toValuePairRecord() = ValuePairRecord(
    key = key,
    translation = translation
)
