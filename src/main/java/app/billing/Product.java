/*
 * Holds one product entry that Gson reads from the JSON keys api_key, product_id and package_name.
 * Each field starts as an empty string, so a key missing from the JSON leaves it empty rather than
 * null.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

public final class Product {
    @SerializedName("api_key")
    private String apiKey = "";
    @SerializedName("product_id")
    private String productId = "";
    @SerializedName("package_name")
    private String packageName = "";

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getProductId() {
        return this.productId;
    }
}
