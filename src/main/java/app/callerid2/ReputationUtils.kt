/*
 * Classes FRAUD and SPAM as high risk; every other level is not.
 */
package app.callerid2

import com.quavidex.client.model.ReputationLevel

internal fun ReputationLevel.isHighRisk() = (this == ReputationLevel.FRAUD || this == ReputationLevel.SPAM)
