/*
 * Exercises GetTheme's bitmap, theme, device-id and options-file helpers under Robolectric, taking
 * skin and png from SkinViewsTest as inputs. Theme checks go from a number to style and colour
 * ids, resolve those styles' attributes through ContextThemeWrapper, and then start real
 * activities with InitClass.theme set. InitClass.theme is static shared state, so resetTheme puts
 * it back to 0 after every test. optionsFile writes under the external storage directory and needs
 * the minecraftpe folder to be absent when it starts.
 */
package com.belvarel.skinmaster.lib;

import static com.belvarel.skinmaster.lib.SkinViewsTest.png;
import static com.belvarel.skinmaster.lib.SkinViewsTest.skin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;
import android.view.View;

import com.belvarel.skinmaster.Detail;
import com.belvarel.skinmaster.Detail3D;
import com.belvarel.skinmaster.InitClass;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetThemeTest {
    /**
     * The application context supplies the colours, the assets and the content resolver that holds
     * the device id.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void resetTheme() {
        InitClass.theme = 0;
    }

    @Test
    public void changeBitmap64KeepsUpperRegionsAndBuildsLeftLimbs() {
        Bitmap old = skin(32, false);
        // The 32-high input has no left limbs of its own, so the 64-high result must keep the
        // upper regions and derive the left limbs from the right ones.
        Bitmap out = GetTheme.changeBitmap64(old);
        assertEquals(64, out.getHeight());
        // {x, y, w, h} upper regions copied in place
        int[] same = {40, 0, 16, 8, 32, 8, 32, 8, 8, 0, 16, 8, 0, 8, 32, 8, 20, 16, 16, 4, 16, 20, 24, 12,
                44, 16, 4, 4, 40, 20, 16, 12, 4, 16, 4, 4, 0, 20, 16, 12};
        // Each group of four is one rectangle. For example, {20, 16, 16, 4} covers x 20-35 and y
        // 16-19, and every pixel there must match the old bitmap.
        for (int r = 0; r < same.length; r += 4) {
            for (int x = same[r]; x < same[r] + same[r + 2]; x++) {
                for (int y = same[r + 1]; y < same[r + 1] + same[r + 3]; y++) {
                    assertEquals(x + "," + y, old.getPixel(x, y), out.getPixel(x, y));
                }
            }
        }
        // {x, y, source x, source y, w, h, mirrored}: arm and leg bottoms, left leg, left arm
        int[] built = {48, 16, 48, 16, 4, 4, 1, 8, 16, 8, 16, 4, 4, 1,
                20, 48, 4, 16, 4, 4, 1, 24, 48, 8, 16, 4, 4, 0, 16, 52, 8, 20, 4, 12, 0,
                20, 52, 4, 20, 4, 12, 1, 24, 52, 0, 20, 4, 12, 1, 28, 52, 12, 20, 4, 12, 1,
                36, 48, 44, 16, 4, 4, 1, 40, 48, 48, 16, 4, 4, 0, 32, 52, 48, 20, 4, 12, 0,
                36, 52, 44, 20, 4, 12, 1, 40, 52, 40, 20, 4, 12, 1, 44, 52, 52, 20, 4, 12, 1};
        for (int r = 0; r < built.length; r += 7) {
            for (int i = 0; i < built[r + 4]; i++) {
                for (int j = 0; j < built[r + 5]; j++) {
                    // A mirrored group reads its source columns right to left. For {20, 48, 4, 16,
                    // 4, 4, 1}, i = 0 writes column 20 from source x 4 + 4 - 1 - 0 = 7, and i = 3
                    // reads x 4. An unmirrored group reads source x + i.
                    int sx = built[r + 6] == 1 ? built[r + 2] + built[r + 4] - 1 - i : built[r + 2] + i;
                    assertEquals(r + ":" + i + "," + j, old.getPixel(sx, built[r + 3] + j), out.getPixel(built[r] + i, built[r + 1] + j));
                }
            }
        }
        // unused corners, the overlay layers and the left overlay limbs stay empty
        for (int[] p : new int[][]{{0, 0}, {60, 20}, {20, 40}, {4, 52}, {52, 52}, {60, 60}}) {
            assertEquals(0, out.getPixel(p[0], p[1]));
        }
    }

    @Test
    public void helpers() {
        Bitmap two = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888);
        // Scaling 2x2 to 6x4 must repeat each source pixel as a 3-by-2 block with no blended
        // colours. getPixels fills the array row by row with stride 6, so the first six entries
        // are the top row r r r g g g.
        Bitmap big = GetTheme.getResizedBitmap(two, 6, 4);
        int[] pixels = new int[24];
        big.getPixels(pixels, 0, 6, 0, 0, 6, 4);
        int r = Color.RED, g = Color.GREEN, b = Color.BLUE, w = Color.WHITE;
        assertArrayEquals(new int[]{r, r, r, g, g, g, r, r, r, g, g, g, b, b, b, w, w, w, b, b, b, w, w, w}, pixels);

        Bitmap flipped = GetTheme.flipHorizontalBitmap(two);
        // The flip swaps columns only: the top row red, green becomes green, red, and the rows
        // keep their order.
        assertEquals(g, flipped.getPixel(0, 0));
        assertEquals(r, flipped.getPixel(1, 0));
        assertEquals(w, flipped.getPixel(0, 1));

        assertEquals(64, GetTheme.getBitmapFromAsset(app, "char2.png").getHeight());
        // A missing asset must give null rather than throw.
        assertNull(GetTheme.getBitmapFromAsset(app, "missing.png"));

        assertEquals(app.getColor(R.color.colorOrange), GetTheme.getAttrColor(new ContextThemeWrapper(app, R.style.AppTheme_Orange)));

        // getDeviceId must return the stored Settings.Secure.ANDROID_ID unchanged.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", GetTheme.getDeviceId(app));
    }

    private static int attr(Context themed, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final colour, or a
        // nonzero value when a boolean such as windowActionBar is true.
        themed.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void themeNumbersInRangeAndOut() {
        int[][] want = {
                {R.style.AppTheme_Yellow, R.style.AppTheme_Yellow_NoActionBar, R.color.colorLogo, R.color.colorLogoDark, R.color.colorYellowLight, R.color.colorLogoChooser},
                {R.style.AppTheme_Green, R.style.AppTheme_Green_NoActionBar, R.color.colorGreen, R.color.colorGreenDark, R.color.colorGreenLight, R.color.colorGreenChooser},
                {R.style.AppTheme_Primary, R.style.AppTheme_Primary_NoActionBar, R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorPrimaryChooser},
                {R.style.AppTheme_Purple, R.style.AppTheme_Purple_NoActionBar, R.color.colorPurple, R.color.colorPurpleDark, R.color.colorPurpleLight, R.color.colorPurpleChooser},
                {R.style.AppTheme_Orange, R.style.AppTheme_Orange_NoActionBar, R.color.colorOrange, R.color.colorOrangeDark, R.color.colorOrangeLight, R.color.colorOrangeChooser},
                {R.style.AppTheme_Pink, R.style.AppTheme_Pink_NoActionBar, R.color.colorAccent, R.color.colorPink, R.color.colorPinkLight, R.color.colorPinkChooser}};
        // -1, 0, 6 and 100 lie outside 1-5 and must fall back to row 0, the yellow theme. For
        // example, n = 4 picks the orange row and n = 100 the yellow one.
        for (int n : new int[]{-1, 0, 1, 2, 3, 4, 5, 6, 100}) {
            int[] got = {GetTheme.getTheme(n), GetTheme.getThemeNoActionBar(n), GetTheme.getColor(n),
                    GetTheme.getColorDark(n), GetTheme.getColorLight(n), GetTheme.getColorChooser(n)};
            assertArrayEquals("number " + n, want[n >= 1 && n <= 5 ? n : 0], got);
            // both styles of a number carry that number's colours
            for (int style : new int[]{got[0], got[1]}) {
                Context themed = new ContextThemeWrapper(app, style);
                assertEquals(app.getColor(got[2]), attr(themed, R.attr.colorPrimary));
                assertEquals(app.getColor(got[3]), attr(themed, R.attr.colorPrimaryDark));
                assertEquals(app.getColor(got[4]), attr(themed, R.attr.colorAccent));
                // Only the style from getTheme may have windowActionBar set; the NoActionBar style
                // must resolve it to 0.
                assertEquals(style == got[0], attr(themed, R.attr.windowActionBar) != 0);
            }
        }
    }

    @Test
    public void activitiesShowThemeOfInitClass() throws Exception {
        String skin = png(skin(64, false));
        Intent[] intents = {Launcher.launcherIntent(), new Intent(app, Detail3D.class).putExtra("image", skin),
                new Intent(app, Detail.class).putExtra("image", skin)};
        int[] themes = {3, 1, 0};
        for (int i = 0; i < intents.length; i++) {
            // InitClass.theme is set before Launcher.start, because each activity is checked for
            // the theme of the number stored there.
            InitClass.theme = themes[i];
            Activity activity = Launcher.start(intents[i]);
            int primary = app.getColor(GetTheme.getColor(themes[i]));
            assertEquals(primary, GetTheme.getAttrColor(activity));
            // the action bar is drawn in that colour
            View bar = activity.findViewById(R.id.action_bar_container);
            Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
            bar.draw(new Canvas(shot));
            // A pixel 3 in from the bar's top-right corner is sampled as the bar's background.
            assertEquals(primary, shot.getPixel(bar.getWidth() - 3, 3));
        }
    }

    @Test
    public void optionsFile() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe");
        File file = new File(folder, "options.txt");
        // missing folder: nothing is written
        assertFalse(GetTheme.checkOptionsFile("Ann", true));
        assertFalse(folder.getParentFile().getParentFile().exists());

        // missing file: created with the name first and the slim skin type
        assertTrue(folder.mkdirs());
        // slim true must produce the Standard_CustomSlim values at list indexes 9 and 10.
        assertTrue(GetTheme.checkOptionsFile("Ann", true));
        List<String> made = Files.readAllLines(file.toPath());
        assertEquals("mp_username:Ann", made.get(0));
        assertEquals("game_skintypefull:Standard_CustomSlim", made.get(9));
        assertEquals("game_lastcustomskinnew:Standard_CustomSlim", made.get(10));

        // existing file: lines 1 and 10-11 rewritten, every other line kept
        made.set(1, "game_difficulty_new:3");
        Files.write(file.toPath(), made);
        // slim false must switch both skin entries to Standard_Custom and the name to Bob, and the
        // full-list comparison catches any other change.
        assertTrue(GetTheme.checkOptionsFile("Bob", false));
        List<String> now = Files.readAllLines(file.toPath());
        made.set(0, "mp_username:Bob");
        made.set(9, "game_skintypefull:Standard_Custom");
        made.set(10, "game_lastcustomskinnew:Standard_Custom");
        assertEquals(made, now);
    }
}
