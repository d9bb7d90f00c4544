package com.belvarel.skinmaster.minecraftskinrender;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SkinRender {

    /**
     * False only for a 64x64 skin with 3 px arms: the right arm's back columns x 54-55 (rows
     * 20-31) are all fully transparent while its front (x 44-46) holds opaque pixels. True for
     * every other skin, 64x32 and blank ones included.
     */
    public static boolean isSteveSkin(Bitmap bitmap) {
        if (bitmap.getWidth() != 64 || bitmap.getHeight() != 64) return true;
        for (int y = 20; y < 32; y++) {
            if (Color.alpha(bitmap.getPixel(54, y)) != 0 || Color.alpha(bitmap.getPixel(55, y)) != 0) return true;
        }
        for (int y = 20; y < 32; y++) {
            for (int x = 44; x < 47; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) return false;
            }
        }
        return true;
    }
}
