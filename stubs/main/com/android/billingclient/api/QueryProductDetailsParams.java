// Stand-in for Google Play Billing.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<String> productIds;

    /**
     * Plain ids without a product type, unlike Play Billing's builder of Product entries.
     */
    public QueryProductDetailsParams(List<String> productIds) {
        this.productIds = productIds;
    }
}
