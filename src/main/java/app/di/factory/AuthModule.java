/*
 * Supplies sign-in and list-related collaborators. Each method wraps its arguments in a concrete
 * implementation and returns it under an interface type, so consumers see SignOutSession,
 * DenyAllowListApi or SpamReportApi rather than the classes. provideSignInService takes a
 * GoogleApiClient, the same type that provideGoogleApiClient builds.
 */
package app.di.factory;

import android.content.Context;

import app.account.data.AuthSession;
import app.account.data.DenyAllowListApi;
import app.account.data.DenyAllowListRepository;
import app.account.data.SignOutManager;
import app.account.data.SignOutSession;
import app.account.data.SpamReportApi;
import app.account.data.SpamReportRepository;
import app.auth.AuthService;
import app.calllog.BlockListMapper;
import app.calllog.SpamReportMapper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.db.RecentItemsRepository;
import com.webascender.callerid.R;
import remote.IngestionApi;
import api.SessionCache;
import api.DenyAllowListRemoteApi;
import api.SessionStore;

public class AuthModule {
    /**
     * Returns a SignOutManager built from the session, the Google client and the auth service.
     */
    SignOutSession provideSignInService(AuthSession authSession, GoogleApiClient googleApiClient, AuthService authService) {
        return new SignOutManager(authSession, googleApiClient, authService);
    }

    DenyAllowListApi provideAuthRepository(DenyAllowListRemoteApi sessionManager, BlockListDao blockListDao, BlockListMapper blockListMapper, Context context) {
        return new DenyAllowListRepository(sessionManager, blockListDao, blockListMapper, context);
    }

    SpamReportApi provideSignInRepository(SessionStore sessionStore, IngestionApi ingestionApi, SessionCache sessionCache, RecentItemsRepository recentItemsRepository, SpamReportMapper spamReportMapper) {
        return new SpamReportRepository(sessionStore, ingestionApi, sessionCache, recentItemsRepository, spamReportMapper);
    }

    /**
     * Configures the client for Google Sign-In using the default sign-in options, plus an ID token
     * request whose server client ID comes from the default_web_client_id string resource, plus
     * the account email. The client is built but not connected here.
     */
    GoogleApiClient provideGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(context.getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build())
                .build();
    }
}
