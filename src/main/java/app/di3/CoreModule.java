/*
 * Holds the Context and ClientInfoProvider handed in by the app and exposes them through provider
 * methods for the generated factories. Most methods pass a provider straight through from
 * ClientInfoProvider. The id, token and user-info methods first check a ProviderOverrides.
 * createSession builds a new JwsTokenProvider from providers resolved elsewhere.
 */
package app.di3;

import android.content.Context;

import app.callerid.TrackerFactory;

import app.hiya.ApiInfoProvider;
import app.hiya.ClientInfoProvider;
import app.hiya.IdProvider;
import app.hiya.JwsTokenProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.TimeoutProfileProvider;
import app.hiya.TokenProvider;
import app.hiya.UserInfoProvider;

import app.select.SelectInfoListener;
import app.select.ProviderOverrides;

public class CoreModule {
    /**
     * Source of every provider that is not overridden. Its getters are called on each request, so
     * nothing is cached in this module.
     */
    private final ClientInfoProvider appInfoProvider;

    private final Context context;

    public CoreModule(Context context, ClientInfoProvider appInfoProvider) {
        this.appInfoProvider = appInfoProvider;
        this.context = context;
    }

    public ClientInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    /**
     * Converts to the application context, so an injected Context never holds on to an Activity or
     * other short-lived Context passed to the constructor.
     */
    Context getContext() {
        return this.context.getApplicationContext();
    }

    /**
     * Each call returns a new ProviderOverrides. Any non-null provider it holds takes precedence in the
     * three methods that take a ProviderOverrides.
     */
    ProviderOverrides createDefaultSettings() {
        return new ProviderOverrides();
    }

    /**
     * Builds a new JwsTokenProvider on every call, and JwsTokenProviderFactory calls it once per
     * get().
     */
    JwsTokenProvider createSession(UserInfoProvider userInfoProvider, ProductionInfoProvider productionInfoProvider, IdProvider idProvider, TrackerFactory trackerFactory) {
        return new JwsTokenProvider(userInfoProvider, productionInfoProvider, idProvider, trackerFactory);
    }

    /**
     * A provider set in ProviderOverrides wins; otherwise the one from ClientInfoProvider is used. The
     * token and user-info providers follow the same rule.
     */
    IdProvider provideIdProvider(ProviderOverrides configuration) {
        return (configuration.getIdProvider() != null) ? configuration.getIdProvider() : this.appInfoProvider.getIdProvider();
    }

    /**
     * Unlike the three override-aware methods, this and the next three return ClientInfoProvider's
     * value with no ProviderOverrides check.
     */
    ApiInfoProvider provideApiInfoProvider() {
        return this.appInfoProvider.getApiInfoProvider();
    }

    SelectInfoListener provideSelectInfoChangeListener() {
        return this.appInfoProvider.getSelectInfoChangeListener();
    }

    ProductionInfoProvider provideProductionInfoProvider() {
        return this.appInfoProvider.getProductionInfoProvider();
    }

    TimeoutProfileProvider provideTimeoutProfileProvider() {
        return this.appInfoProvider.getTimeoutProfileProvider();
    }

    TokenProvider provideTokenProvider(ProviderOverrides configuration) {
        return (configuration.getTokenProvider() != null) ? configuration.getTokenProvider() : this.appInfoProvider.getTokenProvider();
    }

    UserInfoProvider provideUserInfoProvider(ProviderOverrides configuration) {
        return (configuration.getUserInfoProvider() != null) ? configuration.getUserInfoProvider() : this.appInfoProvider.getUserInfoProvider();
    }
}
