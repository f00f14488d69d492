package app.account.data;

import com.google.android.gms.common.api.Status;

import io.reactivex.rxjava3.core.Completable;

import y3.g_2;

/**
 * Sign-out that also reports a Google API status through the callback.
 */
public interface SignOutSession {
  boolean isSignedIn();

  Completable signOut(g_2<Status> cb);

  String getUserId();
}
