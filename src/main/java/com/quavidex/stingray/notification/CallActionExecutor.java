/*
 * Runs the two asynchronous actions triggered from notifications: blocking a number through the
 * block list, and fetching a call log item for a number so a NotificationActionHandler can act on
 * it. Both read the current user id from the account manager, pass through EventTransformer, and
 * store their Disposable in the one shared subscription field, so each new request replaces the
 * reference to the one before it.
 */
package com.quavidex.stingray.notification;

import android.content.Context;
import android.widget.Toast;

import com.google.common.base.Preconditions;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.disposables.Disposable;
import app.viewmodel.EventTransformer;

import java.util.Collections;

import app.logging.Logger2;

public class CallActionExecutor {

  /**
   * Context given to handlers in handleNotificationAction; blockNumber takes its own context for
   * the toast instead.
   */
  private final Context context;
  private final BlockListManager blacklistRepository;
  private final CallLogManager2 callLogRepository;
  private final AccountManager accountRepository;
  // Holds the latest request; it is disposed once that request finishes.
  private Disposable subscription = Disposable.disposed();

  public CallActionExecutor(
      Context context,
      BlockListManager blacklistRepository,
      CallLogManager2 callLogRepository,
      AccountManager accountRepository
  ) {
    this.context = context;
    this.blacklistRepository = blacklistRepository;
    this.callLogRepository = callLogRepository;
    this.accountRepository = accountRepository;
  }

  public void blockNumber(String phoneNumber, Context context) {
    // A null number throws IllegalArgumentException before any request starts.
    Preconditions.checkArgument(phoneNumber != null);
    subscription = blacklistRepository
        .blockNumbers(
            accountRepository.getUserId(),
            Collections.singletonList(phoneNumber),
            ManualBlockDialog.ManualDialogType.FULL_NUMBER)
        .compose(new EventTransformer<>())
        .subscribe(response -> {
          // The toast shows the formatted number, while the request sent the raw one.
          Toast.makeText(context, context.getString(R.string.added_to_blacklist, PhoneNumberFormatter2.format(phoneNumber)), Toast.LENGTH_LONG).show();
          dispose();
        }, throwable -> {
          Logger2.logFormattedError(throwable, "Failed to block from notification");
          dispose();
        });
  }

  private void dispose() {
    subscription.dispose();
  }

  public void handleNotificationAction(String phoneNumber, String action, NotificationActionHandler handler) {
    // Same check as in blockNumber: a null number stops here, before any lookup.
    Preconditions.checkArgument(phoneNumber != null);
    subscription = callLogRepository.getCallLogsForNumber(phoneNumber, 1, accountRepository.getUserId())
        .compose(new EventTransformer<>())
        .subscribe(callLogItems -> {
          // Success, empty result and error all dispose the subscription once their single
          // callback fires; before the handler runs, since its request (blockNumber) takes its place.
          dispose();
          // A null or empty list is logged with the action name and no handler runs, so that
          // handler's clearState is skipped as well.
          if (callLogItems != null && !callLogItems.isEmpty()) {
            handler.handle(context, callLogItems.get(0), action);
          } else {
            Logger2.logError(new IllegalStateException(String.format("Unable to find call log item for phone. Action: %s", action)));
          }
        }, throwable -> {
          Logger2.logFormattedError(throwable, "Failed to get last call log item for notification");
          dispose();
        });
  }
}
