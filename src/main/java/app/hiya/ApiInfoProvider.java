package app.hiya;

import com.quavidex.api.di.provider.data.HiyaApiType;

import java.util.Map;

import app.config.AuthConfig;

public interface ApiInfoProvider {
    String getApiKey();

    Map<HiyaApiType, AuthConfig> getApiConfigs();
}
