package app.billing;

import app.json.JsonName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductsConfig {
    /**
     * Starts as an empty list, so an absent "products" key reads back empty, not null.
     */
    @JsonName("products")
    private List<Product> products = CollectionsKt.emptyList();

    public final List<Product> getProducts() {
        return products;
    }
}
