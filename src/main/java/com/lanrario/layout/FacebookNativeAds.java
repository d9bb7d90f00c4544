/*
 * Holds five int ids for a layout and its icon, title, body and call-to-action views; the fields
 * are private with no setters, so the values are fixed at construction and read back only through
 * getters.
 */
package com.lanrario.layout;

public class FacebookNativeAds {

    private int layout_facebook;
    private int native_ad_icon;
    private int native_ad_title;
    private int native_ad_body;
    private int native_ad_call_to_action;

    /**
     * All five parameters are plain ints stored in the order given, so swapping two arguments goes
     * unnoticed by the compiler.
     */
    public FacebookNativeAds(int layout_facebook, int native_ad_icon, int native_ad_title, int native_ad_body,
            int native_ad_call_to_action) {
        this.layout_facebook = layout_facebook;
        this.native_ad_icon = native_ad_icon;
        this.native_ad_title = native_ad_title;
        this.native_ad_body = native_ad_body;
        this.native_ad_call_to_action = native_ad_call_to_action;
    }

    public int getLayoutFacebookId() {
        return layout_facebook;
    }

    public int getNativeAdIconId() {
        return native_ad_icon;
    }

    public int getNativeAdTitleId() {
        return native_ad_title;
    }

    public int getNativeAdBodyId() {
        return native_ad_body;
    }
    public int getNativeAdCallToAction(){
        return native_ad_call_to_action;
    }
}
