package com.belvarel.skinmaster.minecraftskinrender;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinRenderTest {

    /**
     * A skin whose right arm front (x 44-46, rows 20-31) is opaque; backRow >= 0 also fills
     * x 55 of that row.
     */
    private static Bitmap arm(int height, int backRow) {
        Bitmap b = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
        for (int y = 20; y < 32; y++) {
            for (int x = 44; x < 47; x++) b.setPixel(x, y, Color.RED);
        }
        if (backRow >= 0) b.setPixel(55, backRow, Color.RED);
        return b;
    }

    @Test
    public void slimOnlyFor64x64WithEmptyBackColumns() {
        assertFalse(SkinRender.isSteveSkin(arm(64, -1)));
        // classic: one opaque back pixel, even in the last row
        assertTrue(SkinRender.isSteveSkin(arm(64, 31)));
        assertTrue(SkinRender.isSteveSkin(arm(32, -1)));
        assertTrue(SkinRender.isSteveSkin(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
    }
}
