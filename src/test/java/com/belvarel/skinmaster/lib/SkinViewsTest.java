package com.belvarel.skinmaster.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * The face previews. Views are read by canvas cell: the 16-wide figure is padded by 2 cells and
 * scaled 3.75, so cell (cx, cy) is the output pixel at ((cx + 2.5) * 3.75, (cy + 2.5) * 3.75).
 */
@RunWith(RobolectricTestRunner.class)
public class SkinViewsTest {

    public static int c(int x, int y) {
        return Color.rgb(x * 4, y * 4, 99);
    }

    /**
     * Every skin pixel (x, y) has its own colour c(x, y); the overlay layers are opaque only where
     * x + y is even (elsewhere the base shows through); a slim skin leaves x 54-55 of the arm rows
     * empty.
     */
    public static Bitmap skin(int height, boolean slim) {
        Bitmap b = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < height; y++) {
                boolean overlay = y < 16 ? x >= 32 : y >= 32 && (y < 48 || x < 16 || x >= 48);
                boolean empty = slim && x >= 54 && x < 56 && y >= 20 && y < 32;
                if (!empty && !(overlay && (x + y) % 2 == 1)) b.setPixel(x, y, c(x, y));
            }
        }
        return b;
    }

    public static String png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Per group {cx, cy, sx, sy}: cell (cx, cy) of the view shows skin pixel (sx, sy); sx -1 means
     * transparent.
     */
    static void cells(Bitmap view, int... g) {
        for (int i = 0; i < g.length; i += 4) {
            int shown = view.getPixel((int) ((g[i] + 2.5f) * 3.75f), (int) ((g[i + 1] + 2.5f) * 3.75f));
            assertEquals("cell " + g[i] + "," + g[i + 1], g[i + 2] < 0 ? 0 : c(g[i + 2], g[i + 3]), shown);
        }
    }

    static void size(Bitmap view, int height) {
        assertEquals(75, view.getWidth());
        assertEquals(height, view.getHeight());
    }

    @Test
    public void classicSkinViews() {
        String s = png(skin(64, false));
        Bitmap front = GetTheme.getFront(s, null, false);
        size(front, 135);
        // head, hat, right arm (4 px) and its overlay, body, jacket, left arm and overlay, legs
        cells(front, 0, 0, -1, 0, 5, 0, 9, 8, 4, 0, 40, 8, 0, 9, 44, 21, 0, 8, 44, 36, 3, 10, 47, 22,
                5, 8, 21, 20, 4, 8, 20, 36, 12, 9, 36, 53, 12, 8, 52, 52,
                4, 21, 4, 21, 4, 20, 4, 36, 8, 21, 20, 53, 8, 20, 4, 52);
        Bitmap back = GetTheme.getBack(s, null, false);
        size(back, 135);
        cells(back, 5, 0, 25, 8, 4, 0, 56, 8, 12, 9, 52, 21, 12, 8, 52, 36, 5, 8, 33, 20, 4, 8, 32, 36,
                0, 9, 44, 53, 0, 8, 60, 52, 4, 21, 28, 53, 4, 20, 12, 52, 8, 21, 12, 21, 8, 20, 12, 36);
        Bitmap left = GetTheme.getLeft(s, null, false);
        size(left, 135);
        cells(left, 5, 0, 17, 8, 4, 0, 48, 8, 6, 9, 40, 53, 6, 8, 56, 52, 6, 21, 24, 53, 6, 20, 8, 52);
        Bitmap right = GetTheme.getRight(s, false);
        size(right, 135);
        cells(right, 5, 0, 1, 8, 4, 0, 32, 8, 6, 9, 40, 21, 6, 8, 40, 36, 6, 21, 0, 21, 6, 20, 0, 36);
        Bitmap top = GetTheme.getTop(s, null, false);
        size(top, 75);
        cells(top, 5, 4, 9, 0, 4, 4, 40, 0, 0, 7, 44, 17, 0, 6, 44, 32, 12, 7, 36, 49, 12, 6, 52, 48);
        Bitmap bottom = GetTheme.getBottom(s, null, false);
        size(bottom, 75);
        // head and hat bottoms upside down, then arms and legs (each overlay over its base) on row 6
        cells(bottom, 4, 4, 16, 7, 5, 4, 49, 7, 0, 7, 48, 17, 0, 6, 48, 32, 12, 7, 40, 49, 12, 6, 56, 48,
                4, 7, 8, 17, 4, 6, 8, 32, 8, 7, 24, 49, 8, 6, 8, 48);

        Bitmap outlined = GetTheme.getFront(s, null, true);
        assertTrue(outlined.getPixel(30, 7) == Color.GRAY || outlined.getPixel(30, 8) == Color.GRAY);
        for (int x = 0; x < 75; x++) {
            for (int y = 0; y < 135; y++) assertTrue(front.getPixel(x, y) != Color.GRAY);
        }
    }

    @Test
    public void slimSkinViews() {
        String s = png(skin(64, true));
        // 3-px arms, the right one from x 1, the left one up to x 14
        cells(GetTheme.getFront(s, null, false), 0, 9, -1, 0, 1, 9, 44, 21, 3, 9, 46, 21, 14, 9, 38, 53, 15, 9, -1, 0);
        // with a base the arms stay 4 px wide
        cells(GetTheme.getFront(s, "base", false), 0, 9, 44, 21, 3, 10, 47, 22);
        // the left overlay arm's side starts at x 55, the base arm's at 39
        cells(GetTheme.getLeft(s, null, false), 6, 9, 55, 53, 6, 10, 39, 54);
    }

    @Test
    public void skin64x32ViewsMirrorRightLimbs() {
        String s = png(skin(32, false));
        cells(GetTheme.getFront(s, null, false), 5, 0, 9, 8, 0, 9, 44, 21, 12, 9, 47, 21, 15, 9, 44, 21,
                4, 20, 4, 20, 8, 20, 7, 20, 11, 20, 4, 20);
        cells(GetTheme.getBack(s, null, false), 0, 9, 55, 21, 12, 9, 52, 21, 8, 20, 12, 20, 4, 20, 15, 20);
        cells(GetTheme.getLeft(s, null, false), 6, 9, 40, 21, 6, 20, 0, 20);
        cells(GetTheme.getRight(s, false), 6, 9, 40, 21, 6, 20, 0, 20);
        cells(GetTheme.getTop(s, null, false), 0, 6, 44, 16, 12, 6, 47, 16);
        cells(GetTheme.getBottom(s, null, false), 0, 6, 48, 16, 12, 6, 51, 16, 4, 6, 8, 16, 8, 6, 8, 16);
        // the outline's left arm edge is vertical; no line crosses the body at row 11
        Bitmap outlined = GetTheme.getFront(s, null, true);
        assertTrue(outlined.getPixel(7, 60) == Color.GRAY || outlined.getPixel(8, 60) == Color.GRAY);
        assertTrue(outlined.getPixel(40, 82) != Color.GRAY && outlined.getPixel(40, 83) != Color.GRAY);
    }
}
