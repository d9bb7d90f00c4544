/*
 * Looks up ad configuration entries in the shared static list AdsArray.listAds by placement,
 * network, platform, type or priority. Each single-result lookup scans from index 0 and stops at
 * the first match, so list order decides which entry wins when several match. Entry lookups return
 * null when nothing matches, while id lookups return an empty string. getAll instead gathers every
 * placement match into a LanrarioAdsItem.
 */
package com.lanrario;

import com.lanrario.lists.AdsArray;
import com.lanrario.model.ItemAds;

public class LanrarioAds {
    public static String UNITY_ID = "";
    public static String testDevice = "";
    public static String FACEBOOK_INTERSTITIAL = "";
    public static String FACEBOOK_BANNER = "";
    public static String ADMOB_INTERSTITIAL = "";
    public static String ADMOB_BANNER = "";
    public static String INHOUSE_INTERSTITIAL = "";
    public static String INHOUSE_BANNER = "";

    //ads time
    public static long spaceTimeAds = 45 * 1000;
    /**
     * Like spaceTimeAds (45 * 1000 = 45000), this multiplies a second count by 1000, giving
     * 120000.
     */
    public static long spaceTimeAdsAfter = 120 * 1000;
    public static boolean UNITY_MANIFEST = false;

    /**
     * Because equals is called on data.placement, an entry whose placement is null throws
     * NullPointerException rather than being skipped.
     */
    public static ItemAds get(String placement){
        ItemAds item = null;
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.placement.equals(placement)){
                item = data;
                break;
            }
        }
        return item;
    }

    /**
     * Takes appId from the first entry of the network, whatever its type or placement.
     */
    public static String getAppId(String network){
        String appId = "";
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.network.equals(network)){
                appId = data.appId;
                break;
            }
        }
        return appId;
    }

    public static String getAdsIdBanner(String network){
        String adsId = "";
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            // The type must equal "banner" exactly, case included, so "Banner" would not match.
            if(data.network.equals(network) && data.type.equals("banner")){
                adsId = data.adsId;
                break;
            }
        }
        return adsId;
    }

    public static String getAdsIdInterstitial(String network){
        String adsId = "";
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.network.equals(network) && data.type.equals("interstitial")){
                adsId = data.adsId;
                break;
            }
        }
        return adsId;
    }

    /**
     * Never returns null; with no match the wrapper's list is simply empty, and matches keep their
     * listAds order.
     */
    public static LanrarioAdsItem getAll(String placement){
        LanrarioAdsItem item = new LanrarioAdsItem();
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.placement.equals(placement)){
                item.list.add(data);
            }
        }
        return item;
    }

    /**
     * For example, asking for priority 2 skips an earlier priority-1 entry with the same
     * placement.
     */
    public static ItemAds get(String placement, int priority){
        ItemAds item = null;
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.placement.equals(placement) && data.priority == priority){
                item = data;
                break;
            }
        }
        return item;
    }

    public static ItemAds get(String placement, String platform){
        ItemAds item = null;
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.placement.equals(placement) && data.platform.equals(platform)){
                item = data;
                break;
            }
        }
        return item;
    }

    /**
     * All three fields must match; a miss on any one gives null even if the others agree.
     */
    public static ItemAds get(String placement, String platform, int priority){
        ItemAds item = null;
        for(int i = 0; i < AdsArray.listAds.size(); i++){
            ItemAds data = AdsArray.listAds.get(i);
            if(data.placement.equals(placement) && data.platform.equals(platform) && data.priority == priority){
                item = data;
                break;
            }
        }
        return item;
    }
}
