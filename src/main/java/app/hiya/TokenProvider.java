package app.hiya;

import io.reactivex.rxjava3.core.Observable;

public interface TokenProvider {
    boolean isAuthenticated();

    /**
     * May be null when there is no token source.
     */
    Observable<String> getAccessToken();
}
