/*
 * Reports whether number verification is on, read from a boolean app resource.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.webascender.callerid.R

class NumberVerificationManager(private val context: Context) {
    fun isNumberVerificationEnabled(): Boolean =
        context.resources.getBoolean(R.bool.numberVerification)
}
