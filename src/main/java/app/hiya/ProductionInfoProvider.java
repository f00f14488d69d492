package app.hiya;

public interface ProductionInfoProvider {
    String getProductId();

    String getProductName();

    String getProductVersion();

    String getProductVersionCode();

    String getSubproductName();

    String getExternalVersion();

    String getSamsungSalesCode();

    String getProductAarVersion();
}
