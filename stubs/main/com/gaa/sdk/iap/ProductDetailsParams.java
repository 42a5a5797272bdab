// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

import java.util.List;

public class ProductDetailsParams {
    List<String> productIdList;

    public static ProductDetailsParams newBuilder() {
        return new ProductDetailsParams();
    }

    public ProductDetailsParams setProductIdList(List<String> productIdList) {
        this.productIdList = productIdList;
        return this;
    }

    /**
     * The type is ignored here, unlike the SDK's query.
     */
    public ProductDetailsParams setProductType(String productType) {
        return this;
    }

    public ProductDetailsParams build() {
        return this;
    }
}
