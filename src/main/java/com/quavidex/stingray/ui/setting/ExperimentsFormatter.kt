/*
 * Turns an experiment value into its remote config name directly followed by the variant in
 * parentheses, as name(variant).
 */
package com.quavidex.stingray.ui.setting

import com.quavidex.stingray.manager.ExperimentManager

object ExperimentsFormatter : (ExperimentManager.ExperimentValue) -> CharSequence {
    override fun invoke(
        experiment: ExperimentManager.ExperimentValue
    ): CharSequence {
        return experiment.experiment.remoteConfigName +
                "(${experiment.variant})"
    }
}
