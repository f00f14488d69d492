/*
 * Handles uncaught exceptions from the ViewModel's activateCcf coroutine by ending the loading
 * state, navigating to the activation error dialog and logging the throwable.
 */
package com.quavidex.stingray.features.activateCallScreener

import com.quavidex.stingray.features.utils.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logger2

class ActivateCcfExceptionHandler constructor(
    private val model: CallScreenerActivationViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler
) {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Cleared here because activateCcf sets loading to true before launching, and the failed
        // job will not clear it.
        model.loadingState.value = Resource(false)
        model.navigationEvents.value =
            Resource(SetDefaultPhoneAppDialogFragmentDirections.actionToActivationErrorDialog())
        Logger2.e(throwable)
    }
}
