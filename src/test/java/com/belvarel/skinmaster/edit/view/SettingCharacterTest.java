/*
 * Checks SettingCharacter against skins from EditorToolsTest.skin, whose expected colour at each
 * point is px(x, y). Faces must read from and write back to the same skin positions, and a fill
 * must stay on one face. isSameSkin must notice a single changed pixel, and createCopy must take a
 * snapshot. Every check reads results through saved, so getBitmap with all four flags set is the
 * one export path these tests use.
 */
package com.belvarel.skinmaster.edit.view;

import static com.belvarel.skinmaster.edit.view.EditorToolsTest.px;
import static com.belvarel.skinmaster.edit.view.EditorToolsTest.skin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the editor rests on: the skin layout, fill, history comparison and copies.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCharacterTest {

    private static Bitmap saved(SettingCharacter character) {
        return character.getBitmap(true, true, true, true);
    }

    @Test
    public void getBitmapWritesEveryFaceBackWhereLoadSkinReadIt() {
        // height, armStyle, pixels of the skin layout the faces cover
        int[][] cases = {{64, 1, 3264}, {64, 0, 3136}, {32, 1, 1568}, {32, 0, 1536}};
        for (int[] c : cases) {
            Bitmap out = saved(new SettingCharacter(skin(c[0]), "s", c[1]));
            assertEquals(c[0], out.getHeight());
            int written = 0;
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < c[0]; y++) {
                    // A zero pixel counts as not written. A face written to the wrong spot fails
                    // the colour check with its coordinates, and a dropped face fails the total.
                    if (out.getPixel(x, y) == 0) continue;
                    written++;
                    assertEquals("height " + c[0] + " arms " + c[1] + " at " + x + "," + y, px(x, y), out.getPixel(x, y));
                }
            }
            assertEquals("height " + c[0] + " arms " + c[1], c[2], written);
        }
    }

    @Test
    public void fillReplacesOnlyTheOldColourOnThatFace() {
        Bitmap skin = skin(64);
        int old = 0xFF123456;
        skin.setPixel(60, 52, old); // left overlay arm back, first and last cell
        skin.setPixel(63, 63, old);
        skin.setPixel(44, 52, old); // base arm back, same cell
        SettingCharacter character = new SettingCharacter(skin, "s", 1);
        // Cell (0, 0) of this face is skin pixel (60, 52). Red must reach the far corner (63, 63),
        // while (61, 52) and the same-coloured base pixel (44, 52) stay. So the fill matches by
        // colour within this one face only.
        character.setLArm2Back(0, 0, Color.RED, true);
        Bitmap out = saved(character);
        assertEquals(Color.RED, out.getPixel(60, 52));
        assertEquals(Color.RED, out.getPixel(63, 63));
        assertEquals(px(61, 52), out.getPixel(61, 52));
        assertEquals(old, out.getPixel(44, 52));
    }

    @Test
    public void isSameSkinComparesEveryFace() {
        SettingCharacter a = new SettingCharacter(skin(64), "a", 1);
        SettingCharacter b = new SettingCharacter(skin(64), "b", 1);
        assertTrue(a.isSameSkin(b));
        // Changing one jacket pixel is enough, and checking both directions catches a comparison
        // that walks only one side's faces.
        b.setJacketBack(11, 7, 0, false);
        assertFalse(a.isSameSkin(b));
        assertFalse(b.isSameSkin(a));
    }

    @Test
    public void copiesKeepTheirStateThroughLaterEdits() {
        SettingCharacter character = new SettingCharacter(skin(64), "s", 1);
        SettingCharacter first = character.createCopy();
        character.setHeadFront(0, 0, Color.RED, false);
        SettingCharacter second = character.createCopy();
        // If createCopy shared pixel storage with the original, second would read blue at (8, 8)
        // after this edit.
        character.setHeadFront(0, 0, Color.BLUE, false);
        SettingCharacter third = character.createCopy();

        assertTrue(new SettingCharacter(skin(64), "s", 1).isSameSkin(first));
        assertEquals(Color.RED, saved(second).getPixel(8, 8));
        assertEquals(Color.BLUE, saved(third).getPixel(8, 8));
        // Head front cell (0, 0) is skin pixel (8, 8), and the hat pixel at (40, 8) must not
        // change with it.
        assertEquals(px(40, 8), saved(second).getPixel(40, 8));
    }
}
