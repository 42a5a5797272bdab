/*
 * Receives the gaa library's product detail list, or an int code and a message.
 */
package com.lg.starboom.callback;

import com.gaa.sdk.iap.ProductDetail;

import java.util.List;

public interface QueryOneStoreSkuDetailsInterface {
    void succ(List<ProductDetail> skuDetailsList);

    void fail(int code, String msg);
}
