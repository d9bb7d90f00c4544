package com.belvarel.skinmaster.user;

public interface PurchaseCallback
{
    /**
     * purchaseId is the chosen pack id from PurchaseCoin.purchaseId.
     */
    void purchase_click(String purchaseId);
    void cancel();
}
