package app.hiya;

import app.select.SelectInfoListener;

/**
 * What the app hands the caller-ID engine about itself: API endpoints, ids, product, user,
 * token and timeouts.
 */
public interface ClientInfoProvider {
    ApiInfoProvider getApiInfoProvider();

    IdProvider getIdProvider();

    ProductionInfoProvider getProductionInfoProvider();

    TokenProvider getTokenProvider();

    UserInfoProvider getUserInfoProvider();

    TimeoutProfileProvider getTimeoutProfileProvider();

    SelectInfoListener getSelectInfoChangeListener();
}
