package com.quavidex.stingray.features.onboarding.upsell

/**
 * How one plan option is drawn: its checkbox image and the text styles of its title and subtitle.
 */
data class OptionState(
    val imageResId: Int,
    val titleTextStyleResId: Int,
    val subtitleTextStyleResId: Int
)
