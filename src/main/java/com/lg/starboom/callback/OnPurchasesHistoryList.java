/*
 * Receives Play Billing purchase-history records, or an error code passed as a String.
 */
package com.lg.starboom.callback;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface OnPurchasesHistoryList {
    void onPurchaseHistoryResponse(List<PurchaseHistoryRecord> purchaseHistoryRecordList);

    void onError(String code);
}
