package com.lanrario;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the store's install referrer, URL-encoded so it travels as one parameter value.
 */
public class ReferrerBuilder {
    private String campaignSource;

    public void setCampaignSource(String campaignSource) {
        this.campaignSource = campaignSource;
    }

    public String makeReferrer() {
        try {
            return URLEncoder.encode("utm_source=" + campaignSource, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
