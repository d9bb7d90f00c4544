// Stand-in for the ad network's native ad, which this build cannot load: an ad made with its
// texts and icon, the members the adapters call, and the view it is registered on.
package com.facebook.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class NativeAd {
    private final String title, body, callToAction;
    private final Image icon;
    private View registeredView;

    public NativeAd(String title, String body, String callToAction, Image icon) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public static class Image {
        private final Bitmap bitmap;

        public Image(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Shows the image in the view; the stand-in's images are already in memory.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) imageView.setImageBitmap(image.bitmap);
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public View getRegisteredView() {
        return registeredView;
    }
}
