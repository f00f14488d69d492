package com.quavidex.stingray.features.utils

/**
 * A single-choice dialog: its title, the string array of its choices and the choice checked first.
 */
data class ChoicesDialogInfo(val titleRes: Int, val array: Int, val selectedItem: Int)
