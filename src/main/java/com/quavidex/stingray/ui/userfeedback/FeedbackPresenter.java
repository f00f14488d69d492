/*
 * Sends user feedback about a phone number through UserReportSender and reports the outcome. Each
 * send method checks its arguments and subscribes to the request through EventTransformer. On
 * success it tells the attached view via onFeedbackSent. On failure it logs the error and posts an
 * ErrorEvent on the RxEventBus instead. Each handler disposes its own subscription, and the latest
 * subscription is also stored in the disposable field.
 */
package com.quavidex.stingray.ui.userfeedback;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.stingray.manager.UserReportSender;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;

import app.recyclerview.BaseView;
import app.viewmodel.EventTransformer;

import events.ErrorEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import retrofit2.Response;

public class FeedbackPresenter extends BaseView<FeedbackSentListener> {
  private final UserReportSender feedbackApi;
  private final ErrorHandlingHelper errorHandler;
  private final RxEventBus eventBus;

  /**
   * Starts as an empty Disposable so it is never null; each send call overwrites it with its own
   * subscription.
   */
  private Disposable disposable = io.reactivex.rxjava3.disposables.Disposable.empty();

  public FeedbackPresenter(UserReportSender feedbackApi,
                           ErrorHandlingHelper errorHandler, RxEventBus eventBus) {
    this.feedbackApi = feedbackApi;
    this.errorHandler = errorHandler;
    this.eventBus = eventBus;
  }

  public void sendIdentityFeedback(String phoneNumber, String displayName, String newName,
      final boolean notifySent) {
    // The phone number must be non-empty, while both names may be empty but not null; a violation
    // throws IllegalArgumentException before any request is made.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(phoneNumber));
    Preconditions.checkArgument(displayName != null);
    Preconditions.checkArgument(newName != null);
    // Both the success and failure handlers dispose this request's subscription once a result arrives.
    final Disposable[] request = new Disposable[1];
    request[0] = feedbackApi.sendNameCorrection(phoneNumber, displayName, newName)
        .compose(new EventTransformer<>()).subscribe(new Consumer<Response<Void>>() {
          @Override
          public void accept(Response<Void> unused) {
            // With notifySent false, the correction is still sent but the view hears nothing on
            // success.
            if (notifySent) {
              view.onFeedbackSent();
            }
            // request[0] is only assigned after subscribe returns, so a handler that runs during
            // subscribe sees null here and skips the dispose.
            if (request[0] != null) {
              request[0].dispose();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {
            errorHandler.logError(e);
            // The event is tagged with the presenter's runtime class, so a subclass reports as
            // itself.
            eventBus.post(new ErrorEvent(FeedbackPresenter.this.getClass(), "Failed to send feedback for identity", e));
            if (request[0] != null) {
              request[0].dispose();
            }
          }
        });
    disposable = request[0];
  }

  public void sendReputationFeedback(String phoneNumber) {
    Preconditions.checkArgument(!Strings.isNullOrEmpty(phoneNumber));
    final Disposable[] request = new Disposable[1];
    request[0] = feedbackApi.sendUserReport(phoneNumber).compose(new EventTransformer<>())
        .subscribe(new Consumer<Response<Void>>() {
          @Override
          public void accept(Response<Void> voidResponse) {
            // Unlike identity feedback, a reputation report always notifies the view.
            view.onFeedbackSent();
            if (request[0] != null) {
              request[0].dispose();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {
            errorHandler.logError(e);
            eventBus.post(new ErrorEvent(FeedbackPresenter.this.getClass(), "Failed to send feedback for reputation", e));
            if (request[0] != null) {
              request[0].dispose();
            }
          }
        });
    disposable = request[0];
  }
}
