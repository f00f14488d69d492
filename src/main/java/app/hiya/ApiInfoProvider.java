package app.hiya;

import com.quavidex.api.di.provider.data.HiyaApiType;

import java.util.Map;

import app.config.AuthConfig;

public interface ApiInfoProvider {
    String getApiKey();

    Map<HiyaApiType, AuthConfig> getApiConfigs();

    /** The same endpoints, under the name the header and tracing code reads them by. */
    default Map<HiyaApiType, AuthConfig> getApiEndpoints() {
        return getApiConfigs();
    }
}
