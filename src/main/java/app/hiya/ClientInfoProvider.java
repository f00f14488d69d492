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

    /** Called before each request reads the providers; providers that read fresh values need nothing here. */
    default void refresh() {
    }
}
