/*
 * Narrow sign-out contract: sign-in state, a Completable sign-out that reports Google status to a
 * callback, and the user id.
 */
package app.account.data;

import com.google.android.gms.common.api.Status;

import io.reactivex.rxjava3.core.Completable;

import com.google.android.gms.common.api.ResultCallback;

public interface SignOutSession {
  boolean isSignedIn();

  Completable signOut(ResultCallback<Status> cb);

  String getUserId();
}
