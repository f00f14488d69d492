/*
 * Wraps the JSON "products" array as a list of Product entries. The list starts empty, so a
 * missing key yields an empty list rather than null.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductsConfig {
    @SerializedName("products")
    private List<Product> products = CollectionsKt.emptyList();

    public final List<Product> getProducts() {
        return products;
    }
}
