/*
 * Static helper that obtains the error dialog factory from ErrorHandlerModule and rejects a null
 * result with NullPointerException.
 */
package app.di.factory;

import com.quavidex.stingray.ui.common.error.ErrorAlertDialogFactory;
import dagger.internal.Preconditions;

public final class ErrorHandlerFactory {
  public static ErrorAlertDialogFactory provideErrorHandler(ErrorHandlerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createErrorHandler());
  }
}
