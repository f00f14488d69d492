package com.quavidex.stingray.util

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.service.OnCallOperation.AutoBlockType
import com.quavidex.stingray.util.analytics.Parameters

object CallerIdUtils {

    /**
     * Reports whether a private call was blocked automatically, with the call's direction.
     */
    @JvmStatic
    fun trackAutoBlock(analyticsManager: AnalyticsTracker, direction: CallerIdUtil.CallDirection, type: AutoBlockType) {
        analyticsManager.logEventWithParameters(
            "auto_block",
            Parameters.Builder.create().type(type.name.lowercase()).detail(direction.name.lowercase()).build(),
        )
    }
}
