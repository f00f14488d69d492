package com.quavidex.stingray.manager;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.account.data.SignOutSession;

import io.reactivex.rxjava3.core.Completable;

/**
 * Holds details about the currently signed-in user, such as the user id and sign-in state, and signs the user out.
 */
public class AccountManager {
	private final SignOutSession authRepository;
	private final UserSettingsManager sessionStore;

	public AccountManager(SignOutSession authRepository,
						  UserSettingsManager sessionStore) {
		this.authRepository = authRepository;
		this.sessionStore = sessionStore;
	}

	public boolean isLoggedIn() {
		return authRepository.isSignedIn();
	}

	/**
	 * A signed-out user gets an empty string, and authRepository.getUserId is not called.
	 */
	public String getUserId() {
		return isLoggedIn() ? authRepository.getUserId() : "";
	}

	public Completable signOut(ResultCallback<Status> callback) {
		// The session flags are reset by clearSessionFlags once the Completable from
		// authRepository.signOut completes.
		return authRepository.signOut(callback)
				.doOnComplete(this::clearSessionFlags);
	}

	/**
	 * Sets both analytics and usage reporting to false.
	 */
	private void clearSessionFlags() throws Throwable {
		sessionStore.setAnalyticsEnabled(false);
		sessionStore.setUsageReportingEnabled(false);
	}
}
