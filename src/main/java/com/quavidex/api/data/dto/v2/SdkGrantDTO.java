package com.quavidex.api.data.dto.v2;

/**
 * A grant naming the app and the API key it is configured with.
 */
public class SdkGrantDTO extends GrantDTO {
    private final String packageName;

    private final String apiKey;

    public SdkGrantDTO(String packageName, String apiKey) {
        super("CompanionSDKTokenGrant");
        this.packageName = packageName;
        this.apiKey = apiKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApiKey() {
        return apiKey;
    }
}
