package com.belvarel.skinmaster;

import android.graphics.Bitmap;

import com.belvarel.skinmaster.lib.GetTheme;

/**
 * Shows a sent skin: its name and its front view built from the "image" extra (Base64 PNG).
 */
public class Detail3D extends Detail {

    @Override
    protected Bitmap picture(String image) {
        return GetTheme.getFront(image, null, false);
    }
}
