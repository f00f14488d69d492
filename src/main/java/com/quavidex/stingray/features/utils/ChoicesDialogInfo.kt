package com.quavidex.stingray.features.utils

/**
 * A single-choice dialog: its title, the string array of its choices and the choice checked first.
 * With a positive label the choice is applied only when that button is pressed; the negative
 * label closes the dialog without a choice.
 */
data class ChoicesDialogInfo(
    val titleRes: Int,
    val array: Int,
    val selectedItem: Int,
    val positiveLabel: Int? = null,
    val negativeLabel: Int? = null
)
