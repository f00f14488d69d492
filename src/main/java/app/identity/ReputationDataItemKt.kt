/*
 * Classifies a ReputationDataItem by its reputation type; the combined check is true for FRAUD or
 * SPAM and false otherwise.
 */
package app.identity

import com.quavidex.stingray.model.ReputationDataItem
import com.quavidex.stingray.model.ReputationType

fun ReputationDataItem.isFraud(): Boolean = reputationType == ReputationType.FRAUD

fun ReputationDataItem.isSpam(): Boolean = reputationType == ReputationType.SPAM

fun ReputationDataItem.isFraudOrSpam(): Boolean = reputationType == ReputationType.FRAUD || reputationType == ReputationType.SPAM
