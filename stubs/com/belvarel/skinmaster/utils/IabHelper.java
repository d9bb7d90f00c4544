// Stand-in for the store's billing service, which this build cannot reach. It answers inventory
// queries from the product catalog kept beside it (products.properties: product id = price text)
// and owns no purchase: everything stays unpaid.
package com.belvarel.skinmaster.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class IabHelper {
    private boolean asyncInProgress;

    public IabHelper(Context context) {
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Answers on the main thread, after the caller returns. The details of each asked id found in
     * the catalog go into the inventory; a second query while one runs throws.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("A query is already running");
        }
        asyncInProgress = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                IabResult result;
                Properties catalog = new Properties();
                try (InputStream in = IabHelper.class.getResourceAsStream("products.properties")) {
                    if (in == null) throw new IOException("products.properties is missing");
                    catalog.load(in);
                    if (querySkuDetails && moreItemSkus != null) {
                        for (String sku : moreItemSkus) {
                            String price = catalog.getProperty(sku);
                            if (price != null) inventory.addSkuDetails(new SkuDetails(sku, price));
                        }
                    }
                    result = new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful");
                } catch (IOException e) {
                    result = new IabResult(IabResult.IABHELPER_BAD_RESPONSE, "Catalog not readable");
                }
                asyncInProgress = false;
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }
}
