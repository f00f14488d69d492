/*
 * Handles uncaught exceptions from the ViewModel's registerTwilio coroutine by navigating to the
 * error screen that offers a disable option and logging the throwable.
 */
package com.quavidex.stingray.features.activateCallScreener

import com.quavidex.stingray.features.utils.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logger2

class RegisterTwilioExceptionHandler constructor(
    private val model: CallScreenerActivationViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler
) {
    /**
     * Also reached when ecsSettingsUpdateUseCase.update throws after a successful registration, so
     * this event replaces the success navigation already posted.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        model.navigationEvents.value =
            Resource(
                SetDefaultPhoneAppDialogFragmentDirections.actionToActivationErrorWithDisableOptionFragment()
            )
        Logger2.e(throwable)
    }
}
