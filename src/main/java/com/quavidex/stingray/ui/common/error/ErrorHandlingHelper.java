/*
 * Subscribes to one event class on an event bus and turns each event into either an error alert or
 * a permission prompt on the given fragment manager. Events are bound to the activity lifecycle,
 * throttled to one per second and delivered on the main thread. For error events, resolveAction
 * and toApiErrorType reduce the throwable to an action and an error type, and
 * ErrorAlertDialogFactory turns these into the dialog. logError uses the same two helpers for
 * logging.
 */
package com.quavidex.stingray.ui.common.error;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.common.base.Preconditions;
import com.quavidex.api.data.LibApiConstants.GENERIC_ACTIONS;
import com.quavidex.api.exception.HiyaRetrofitException;
import com.quavidex.api.exception.RetrofitException;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.stingray.exception.HiyaDbException;
import com.quavidex.marlin.exception.HiyaGenericException;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.select.Named;
import errors.ApiErrorProvider;
import events.ErrorEvent;
import events.LoadResult;
import app.logging.Logger2;

/**
 * Shows error and permission dialogs for events posted to a {@link RxEventBus}.
 */

public class ErrorHandlingHelper {

    private final Context context;
    private final ErrorAlertDialogFactory alertFactory;

    public ErrorHandlingHelper(final Context context,
                               final ErrorAlertDialogFactory alertFactory) {
        this.context = context;
        this.alertFactory = alertFactory;
    }

    /**
     * Only the three exception types that carry an action are asked for it. Anything else,
     * including null, resolves to GENERIC_ACTIONS.UNDEFINED.
     */
    private Named resolveAction(Throwable throwable) {
        Named actionType = GENERIC_ACTIONS.UNDEFINED;

        if (throwable instanceof HiyaRetrofitException) {
            actionType = ((HiyaRetrofitException) throwable).getAction();
        } else if (throwable instanceof HiyaGenericException) {
            HiyaGenericException exception = (HiyaGenericException) throwable;
            actionType = exception.getAction();
        } else if (throwable instanceof HiyaDbException) {
            HiyaDbException exception = (HiyaDbException) throwable;
            actionType = exception.getAction();
        }
        return actionType;
    }

    /**
     * An ApiErrorProvider is checked first, so its own type wins even if it is also a
     * RetrofitException. For a RetrofitException, NETWORK kind gives NETWORK_ERROR and UNEXPECTED
     * kind keeps UNKNOWN_ERROR. Any other kind maps the HTTP status through ApiErrorType.get, or
     * gives IMPOSSIBLE_ERROR when there is no response. Null and all other throwables give
     * UNKNOWN_ERROR.
     */
    public ApiErrorType toApiErrorType(Throwable throwable) {
        ApiErrorType errorType = ApiErrorType.UNKNOWN_ERROR;
        if (throwable instanceof ApiErrorProvider) {
            errorType = ((ApiErrorProvider) throwable).getErrorType();
        } else if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getKind() == RetrofitException.Kind.NETWORK) {
                errorType = ApiErrorType.NETWORK_ERROR;
            } else if (retrofitException.getKind() != RetrofitException.Kind.UNEXPECTED) {
                if (retrofitException.getResponse() != null) {
                    errorType = ApiErrorType.get(retrofitException.getResponse().code());
                } else {
                    errorType = ApiErrorType.IMPOSSIBLE_ERROR;
                }
            }
        }
        return errorType;
    }

    /**
     * Logs the throwable with its resolved action and the getErrorCodeCode value of its mapped
     * error type.
     */
    public void logError(Throwable throwable) {
        ApiErrorType errorType = toApiErrorType(throwable);
        Logger2.error(throwable, "API call %s failed. The Api Error code was %d", resolveAction(throwable), errorType.getErrorCodeCode());
    }

    /**
     * This handles a rxError with an error dialog
     *
     * @param eventBus      the event bus to watch for errors
     * @param lifecycleSource      the lifecycle events that decide when to attach/detach from the subsequent observable chain
     * @param fragmentManager the fm to add the error dialog to
     * @param dialogTag       the tag to associate with the error dialog
     * @param errorType       the event class to observe on the event bus
     * @return the Disposable for the subscription
     */
    public Disposable showErrorDialog(final RxEventBus eventBus,
                               final Observable lifecycleSource,
                               final FragmentManager fragmentManager,
                               final String dialogTag,
                               final Class errorType) {
        // Only the bus is checked; the other arguments are used as given.
        Preconditions.checkState(eventBus != null);

        // bindActivity ends the subscription at the activity event that matches the one current at
        // subscription, for example DESTROY for CREATE. throttleLast then passes on only the
        // latest event of each one-second window. For example, three errors within one second show
        // a single dialog, for the last of them. Dialogs are shown on the main thread, as fragment
        // transactions require.
        return eventBus.observe(errorType)
                .compose(RxLifecycleAndroid.bindActivity(lifecycleSource))
                .throttleLast(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadResult>() {
                    @Override
                    public void accept(LoadResult result) {
                        Throwable throwable = result.a();

                        // The action is resolved for every event but is only used in the error
                        // branch.
                        Named actionType = resolveAction(throwable);

                        // Error events show the alert under dialogTag.
                        if (result instanceof ErrorEvent) {
                            ApiErrorType error = toApiErrorType(throwable);

                            alertFactory.create(error, actionType, throwable)
                                    .show(fragmentManager, dialogTag);

                        } else { // anything other than an error event is treated as a denied permission
                            // Calls clear on the bus for the observed class, then shows a
                            // non-dismissible prompt for the optional permissions under the same
                            // tag.
                            eventBus.clear(errorType);
                            PermissionNeededDialog.newInstance(
                                    false,
                                    context.getString(R.string.permissions_prompt),
                                    PermissionHelper.getOptionalPermissions()
                            ).show(fragmentManager, dialogTag);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Failures in the stream are only logged. An error ends the subscription,
                        // so later events on the bus are no longer handled.
                        Logger2.error(t, "Uierrorhandlinghelper error with class: %s and message: %s"
                                , t.getClass(), t.getMessage());
                    }
                });
    }
}
