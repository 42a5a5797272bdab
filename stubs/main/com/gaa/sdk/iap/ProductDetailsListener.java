// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(IapResult result, List<ProductDetail> productDetails);
}
