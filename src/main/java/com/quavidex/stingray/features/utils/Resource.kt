package com.quavidex.stingray.features.utils

/**
 * The view models' single-use LiveData values go by this name; OneTimeValue is the class.
 */
typealias Resource<T> = OneTimeValue<T>
