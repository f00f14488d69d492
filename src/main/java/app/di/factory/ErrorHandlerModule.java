/*
 * Creates a new ErrorAlertDialogFactory, built with false, on each call to createErrorHandler.
 */
package app.di.factory;

import com.quavidex.stingray.ui.common.error.ErrorAlertDialogFactory;

public class ErrorHandlerModule {

    ErrorAlertDialogFactory createErrorHandler() {
        return new ErrorAlertDialogFactory(false);
    }
}
