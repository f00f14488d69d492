/*
 * Implements AuthSession on top of FirebaseAuth. User state, user id and sign-out act on the
 * wrapped instance. getAuthToken builds an Observable that, on each subscription, asks the current
 * Firebase user for an ID token. It turns the asynchronous Task outcome into a single DTO followed
 * by completion, or into an error.
 */
package app.account.data;

import com.google.android.gms.tasks.Task;
import com.google.common.base.Strings;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class FirebaseAuthSession implements AuthSession {
    private final FirebaseAuth firebaseAuth;

    public FirebaseAuthSession(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    @Override
    public FirebaseUser getFirebaseUser() {
        return firebaseAuth.getCurrentUser();
    }

    @Override
    public Observable<AuthenticationTokenResponseDTO> getAuthToken() {
        // Observable.create defers the work, so nothing is requested until subscription, and every
        // subscriber triggers its own getIdToken call.
        return Observable.create(FirebaseAuthSession::fetchToken);
    }

    @Override
    public boolean isSignedIn() {
        return getFirebaseUser() != null;
    }

    @Override
    public void signOut() {
        firebaseAuth.signOut();
    }

    @Override
    public String getUserId() {
        if (getFirebaseUser() != null) {
            return getFirebaseUser().getUid();
        }
        // Returns an empty string, not null, when nobody is signed in.
        return "";
    }

    private static void fetchToken(final ObservableEmitter<AuthenticationTokenResponseDTO> emitter) throws Throwable {
        // The user comes from the FirebaseAuth.getInstance() singleton, not from the firebaseAuth
        // field, since this method is static.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            // false means no forced refresh. On failure or cancellation both the complete listener
            // and the specific listener fire, so those paths use tryOnError: the second error is
            // dropped instead of reaching RxJava's global error handler.
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(task -> handleTokenResult(emitter, task))
                    .addOnFailureListener(exception -> handleTokenFailure(emitter, exception))
                    .addOnCanceledListener(() -> handleTokenCancelled(emitter));
        } else {
            emitter.onError(new IllegalStateException("Current User is empty"));
        }
    }

    private static void handleTokenResult(ObservableEmitter<AuthenticationTokenResponseDTO> emitter, Task<GetTokenResult> task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // The message prefers the exception's cause. A cause of class java.io.IOException with
            // message "timeout" yields "class java.io.IOException:timeout", and with neither an
            // exception nor a cause the text stays "Nothing".
            Throwable cause = exception != null ? exception.getCause() : null;
            String error = "Nothing";
            if (cause != null) {
                error = cause.getClass().toString() + ":" + cause.getLocalizedMessage();
            } else if (exception != null) {
                error = exception.getClass().toString() + ":" + exception.getLocalizedMessage();
            }
            emitter.tryOnError(new FirebaseException("Error in retrieving authentication token from the Firebase, Exception:" + error));
            return;
        }

        // A successful task with a null result or an empty token still ends in an error, raised
        // here with onError rather than tryOnError.
        final String token = task.getResult() != null ? task.getResult().getToken() : null;
        if (Strings.isNullOrEmpty(token)) {
            emitter.onError(new FirebaseException("Error in retrieving authentication token from the Firebase. Empty Token!"));
        } else {
            // Only the access token is set on the DTO; no other setter is called.
            AuthenticationTokenResponseDTO dto = new AuthenticationTokenResponseDTO();
            dto.setAccessToken(token);
            emitter.onNext(dto);
            emitter.onComplete();

        }
    }

    private static void handleTokenFailure(ObservableEmitter<AuthenticationTokenResponseDTO> emitter, Exception e) {
        timber.log.Timber.e(e, "Failed to retrieve Firebase user token");
        emitter.tryOnError(e);
    }

    private static void handleTokenCancelled(ObservableEmitter<AuthenticationTokenResponseDTO> emitter) {
        Throwable t = new FirebaseException("Firebase getIdToken cancelled");
        timber.log.Timber.e(t);
        emitter.tryOnError(t);
    }
}
