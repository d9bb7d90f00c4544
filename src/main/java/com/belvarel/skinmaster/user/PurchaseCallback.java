package com.belvarel.skinmaster.user;

public interface PurchaseCallback
{
    /**
     * purchase_str is the chosen pack id from PurchaseCoin.purchaseId.
     */
    void purchase_click(String purchase_str);
    void cancel();
}
