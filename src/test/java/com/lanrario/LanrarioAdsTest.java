/*
 * Fills the shared static AdsArray.listAds with five ad records before each test and clears it
 * after, since the list outlives each test. The tests expect LanrarioAds lookups to scan that list
 * in order and return the first record matching every given field. When none match, they expect
 * null or an empty list, and the id lookups an empty string for an unknown network.
 */
package com.lanrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrario.lists.AdsArray;
import com.lanrario.model.ItemAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class LanrarioAdsTest {
    private ItemAds homeAdmob, homeFbBanner, homeFbHigh, detailFbInterstitial, detailAdmobBanner;

    private static ItemAds ad(String placement, String network, String platform, String type, int priority, String appId, String adsId) {
        ItemAds ad = new ItemAds();
        ad.placement = placement;
        ad.network = network;
        ad.platform = platform;
        ad.type = type;
        ad.priority = priority;
        ad.appId = appId;
        ad.adsId = adsId;
        return ad;
    }

    @Before
    public void fillList() {
        // homeAdmob is typed "Banner" with a capital, and homeFbHigh alone is ios with priority 2,
        // so lookups by platform or priority can pick it out.
        homeAdmob = ad("home", "admob", "android", "Banner", 1, "admob-app-1", "admob-home");
        homeFbBanner = ad("home", "facebook", "android", "banner", 1, "fb-app-1", "fb-home");
        homeFbHigh = ad("home", "facebook", "ios", "banner", 2, "fb-app-2", "fb-home-ios");
        detailFbInterstitial = ad("detail", "facebook", "android", "interstitial", 2, "fb-app-3", "fb-detail");
        detailAdmobBanner = ad("detail", "admob", "android", "banner", 1, "admob-app-2", "admob-detail");
        AdsArray.listAds.addAll(Arrays.asList(homeAdmob, homeFbBanner, homeFbHigh, detailFbInterstitial, detailAdmobBanner));
    }

    @After
    public void clearList() {
        AdsArray.listAds.clear();
    }

    @Test
    public void getGivesFirstRecordMatchingEveryField() {
        assertSame(homeAdmob, LanrarioAds.get("home"));
        // Priority 2 skips the first two home records, which have priority 1.
        assertSame(homeFbHigh, LanrarioAds.get("home", 2));
        assertSame(homeFbHigh, LanrarioAds.get("home", "ios"));
        // Two home records are android; the first in list order wins.
        assertSame(homeAdmob, LanrarioAds.get("home", "android"));
        assertSame(detailAdmobBanner, LanrarioAds.get("detail", "android", 1));

        assertNull(LanrarioAds.get("splash"));
        assertNull(LanrarioAds.get("detail", 3));
        assertNull(LanrarioAds.get("detail", "ios"));
        // No record is home, ios and priority 1 together, so a match on only some fields gives
        // null.
        assertNull(LanrarioAds.get("home", "ios", 1));
    }

    @Test
    public void getAllKeepsListOrderAndIsEmptyWhenNothingMatches() {
        LanrarioAdsItem home = LanrarioAds.getAll("home");
        assertEquals(Arrays.asList(homeAdmob, homeFbBanner, homeFbHigh), home.list);
        assertSame(homeAdmob, home.getItem("home"));
        assertNull(home.getItem("detail"));

        assertTrue(LanrarioAds.getAll("splash").list.isEmpty());
    }

    @Test
    public void idLookupsTakeFirstRecordOfNetworkAndExactType() {
        assertEquals("fb-app-1", LanrarioAds.getAppId("facebook"));
        // An unknown network gives an empty string rather than null.
        assertEquals("", LanrarioAds.getAppId("unity"));

        // The admob record typed "Banner" does not count as a banner.
        assertEquals("admob-detail", LanrarioAds.getAdsIdBanner("admob"));
        assertEquals("fb-home", LanrarioAds.getAdsIdBanner("facebook"));
        assertEquals("", LanrarioAds.getAdsIdBanner("unity"));

        assertEquals("fb-detail", LanrarioAds.getAdsIdInterstitial("facebook"));
        // No admob record is typed interstitial, so the result is empty.
        assertEquals("", LanrarioAds.getAdsIdInterstitial("admob"));
    }
}
