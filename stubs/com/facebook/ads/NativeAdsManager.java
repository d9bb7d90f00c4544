// Stand-in for the ad network's native ads manager: it hands out the ads it was made with, in
// order, then null.
package com.facebook.ads;

import java.util.Arrays;
import java.util.Iterator;

public class NativeAdsManager {
    private final Iterator<NativeAd> ads;

    public NativeAdsManager(NativeAd... ads) {
        this.ads = Arrays.asList(ads).iterator();
    }

    public NativeAd nextNativeAd() {
        return ads.hasNext() ? ads.next() : null;
    }
}
