/*
 * Contract for the signed-in session: current user, an auth token stream, sign-in state, sign-out
 * and user id.
 */
package app.account.data;

import com.google.firebase.auth.FirebaseUser;
import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO;

import io.reactivex.rxjava3.core.Observable;

public interface AuthSession {
  FirebaseUser getFirebaseUser();

  Observable<AuthenticationTokenResponseDTO> getAuthToken();

  boolean isSignedIn();

  void signOut();

  String getUserId();
}
