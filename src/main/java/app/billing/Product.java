package app.billing;

import app.json.JsonName;

public final class Product {
    /**
     * All fields default to empty strings, so missing keys read back as "" rather than null.
     */
    @JsonName("api_key")
    private String apiKey = "";
    @JsonName("product_id")
    private String productId = "";
    @JsonName("package_name")
    private String packageName = "";

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getProductId() {
        return this.productId;
    }
}
