/*
 * Writes an experiment value as the remote config name with its variant in trailing parentheses.
 */
package com.quavidex.stingray.ui.setting

import com.quavidex.stingray.manager.ExperimentManager

object ExperimentsFormatter2 : (ExperimentManager.ExperimentValue) -> CharSequence {
    override fun invoke(it: ExperimentManager.ExperimentValue): CharSequence {
        return "${it.experiment.remoteConfigName}(${it.variant})"
    }
}
