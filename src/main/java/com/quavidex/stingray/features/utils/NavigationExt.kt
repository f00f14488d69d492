package com.quavidex.stingray.features.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation helpers for the screens of a nav graph: move to a destination, and hand a value back
 * to the previous screen through its back stack entry.
 */
fun Fragment.navigateFrom(directions: NavDirections) {
    NavHostFragment.findNavController(this).navigate(directions)
}

@JvmName("navigateFromFragmentOf")
fun navigateFrom(fragment: Fragment, directions: NavDirections) = fragment.navigateFrom(directions)

fun navigateFromFragment(fragment: Fragment, directions: NavDirections) = fragment.navigateFrom(directions)

fun Fragment.navigateFromDialog(directions: NavDirections) = navigateFrom(directions)

fun Fragment.navigateTo(directions: NavDirections) = navigateFrom(directions)

/** Delivers each value the next screen sets under key while this screen's view lives. */
fun <T> Fragment.observeBackStackData(key: String, onChanged: (T) -> Unit) {
    NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
        ?.getLiveData<T>(key)
        ?.observe(viewLifecycleOwner, Observer { onChanged(it) })
}

/** Sets key on the previous screen's back stack entry, which observeBackStackData there receives. */
fun <T> Fragment.setBackStackData(key: String, value: T) {
    NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, value)
}

@JvmName("setBackStackDataOf")
fun <T> setBackStackData(fragment: Fragment, key: String, value: T) = fragment.setBackStackData(key, value)
